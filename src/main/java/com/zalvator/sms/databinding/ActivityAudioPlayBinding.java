/*
 * Binds the activity_audio_play layout, rooted in a LinearLayout, to typed final fields: play and
 * back images, a centre image, a title bar, a SeekBar with its row, a status view, and text views
 * for name, size, duration, play time and total time. inflate creates the views and delegates to
 * bind, which resolves all twelve children by id in order and passes them to the private
 * constructor. The object only holds references to the views; reading or updating them is left to
 * callers.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSb;

  @NonNull
  public final ImageView lvAudioCentre;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * A SeekBar field; the binding sets up no listener or range on it, so progress handling stays
   * with the code using the binding.
   */
  @NonNull
  public final SeekBar skbProgress;

  /**
   * Declared as a plain View rather than a specific widget type, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioSize;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvSumTime;

  private ActivityAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudioPlay,
      @NonNull ImageView ivBack, @NonNull LinearLayout llSb, @NonNull ImageView lvAudioCentre,
      @NonNull RelativeLayout rlTitleBar, @NonNull SeekBar skbProgress, @NonNull View statusView,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioName,
      @NonNull TextView tvAudioSize, @NonNull TextView tvPlayTime, @NonNull TextView tvSumTime) {
    this.rootView = rootView;
    this.ivAudioPlay = ivAudioPlay;
    this.ivBack = ivBack;
    this.llSb = llSb;
    this.lvAudioCentre = lvAudioCentre;
    this.rlTitleBar = rlTitleBar;
    this.skbProgress = skbProgress;
    this.statusView = statusView;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioName = tvAudioName;
    this.tvAudioSize = tvAudioSize;
    this.tvPlayTime = tvPlayTime;
    this.tvSumTime = tvSumTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then receives no container layout
    // parameters and must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to parent only when asked. A null parent
    // together with attachToParent true fails at addView with a NullPointerException. The result
    // is always run through bind, so inflating and binding cannot get out of step.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records the view's name in missingId, then breaks out of the labelled
    // block if findViewById returns null. The exception therefore names the first missing view,
    // for example tvAudioSize if it is absent, even when a later view such as tvSumTime is also
    // missing.
    missingId: {
      missingId = "ivAudioPlay";
      ImageView ivAudioPlay = rootView.findViewById(R.id.iv_audio_play);
      if (ivAudioPlay == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "llSb";
      LinearLayout llSb = rootView.findViewById(R.id.ll_sb);
      if (llSb == null) {
        break missingId;
      }

      missingId = "lvAudioCentre";
      ImageView lvAudioCentre = rootView.findViewById(R.id.lv_audio_centre);
      if (lvAudioCentre == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "skbProgress";
      SeekBar skbProgress = rootView.findViewById(R.id.skb_progress);
      if (skbProgress == null) {
        break missingId;
      }

      missingId = "statusView";
      View statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tvAudioDuration";
      TextView tvAudioDuration = rootView.findViewById(R.id.tv_audio_duration);
      if (tvAudioDuration == null) {
        break missingId;
      }

      missingId = "tvAudioName";
      TextView tvAudioName = rootView.findViewById(R.id.tv_audio_name);
      if (tvAudioName == null) {
        break missingId;
      }

      missingId = "tvAudioSize";
      TextView tvAudioSize = rootView.findViewById(R.id.tv_audio_size);
      if (tvAudioSize == null) {
        break missingId;
      }

      missingId = "tvPlayTime";
      TextView tvPlayTime = rootView.findViewById(R.id.tv_play_time);
      if (tvPlayTime == null) {
        break missingId;
      }

      missingId = "tvSumTime";
      TextView tvSumTime = rootView.findViewById(R.id.tv_sum_time);
      if (tvSumTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      // Argument order must match the constructor's parameters, since several share the type
      // ImageView or TextView and a swap would still compile.
      return new ActivityAudioPlayBinding((LinearLayout) rootView, ivAudioPlay, ivBack, llSb,
          lvAudioCentre, rlTitleBar, skbProgress, statusView, tvAudioDuration, tvAudioName,
          tvAudioSize, tvPlayTime, tvSumTime);
    }
    // Reached only after a break, so no partly bound object escapes. Every public field of a
    // returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
