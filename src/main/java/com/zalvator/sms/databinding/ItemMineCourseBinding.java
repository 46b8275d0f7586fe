/*
 * Gives typed access to the item_mine_course layout: a CardView root with a nested CardView, five
 * TextView children and one ImageView. Both inflate overloads produce the tree and then call bind.
 * bind resolves the seven ids one by one and builds the binding only when all are present.
 * Otherwise it throws an exception naming the first view it could not find.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemMineCourseBinding implements ViewBinding {
  /**
   * The root cast to CardView; it differs from cv unless the root itself has the cv id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final TextView lastTimeDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView teacherDesc;

  /**
   * Private, so every instance comes from bind with all seven children confirmed.
   */
  private ItemMineCourseBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull TextView lastTime, @NonNull TextView lastTimeDesc, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull TextView teacher, @NonNull TextView teacherDesc) {
    this.rootView = rootView;
    this.cv = cv;
    this.lastTime = lastTime;
    this.lastTimeDesc = lastTimeDesc;
    this.name = name;
    this.photo = photo;
    this.teacher = teacher;
    this.teacherDesc = teacherDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so LayoutParams follow parent's type; attaching below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // Checks run cv, lastTime, lastTimeDesc, name, photo, teacher, teacherDesc; with teacher and
    // lastTimeDesc both missing, the message reads "Missing required view with ID: lastTimeDesc".
    missingId: {
      missingName = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingName = "lastTime";
      TextView lastTime = rootView.findViewById(R.id.lastTime);
      if (lastTime == null) {
        break missingId;
      }

      missingName = "lastTimeDesc";
      TextView lastTimeDesc = rootView.findViewById(R.id.lastTimeDesc);
      if (lastTimeDesc == null) {
        break missingId;
      }

      missingName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingName = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      missingName = "teacher";
      TextView teacher = rootView.findViewById(R.id.teacher);
      if (teacher == null) {
        break missingId;
      }

      missingName = "teacherDesc";
      TextView teacherDesc = rootView.findViewById(R.id.teacherDesc);
      if (teacherDesc == null) {
        break missingId;
      }

      // If the root is not a CardView, this cast throws ClassCastException even though all seven
      // lookups succeeded.
      return new ItemMineCourseBinding((CardView) rootView, cv, lastTime, lastTimeDesc, name, photo,
          teacher, teacherDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
