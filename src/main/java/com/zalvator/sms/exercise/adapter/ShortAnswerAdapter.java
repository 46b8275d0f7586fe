/*
 * Binds each short-answer entry to a row with a text box and an optional attached image. In mode
 * 20 the row is read-only: it shows the stored content and, if there is an image, a preview that
 * can be tapped. In any other mode the box is editable, typed text is cached by adapter position
 * so it survives rebinding, and edits, image deletion and edit-button taps are reported through
 * ShortAnswerChangeListener. Each holder keeps one TextWatcher that is reused across binds. Focus
 * is cleared before any text is set, so only typing reaches the listener.
 */
package com.zalvator.sms.exercise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ShortAnswerBean;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.preview.ImageInfo;
import com.zalvator.sms.preview.ImagePreviewActivity;
import com.zalvator.sms.util.UrlUtils;
import com.gyf.immersionbar.ImmersionBar;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class ShortAnswerAdapter extends ItemViewBinder<ShortAnswerBean, ShortAnswerAdapter.ShortAnswerViewHolder> {


    protected final Activity activity;
    private final int mode;
    /**
     * Holds the latest text for each adapter position. The watcher writes to it on every change,
     * including text set during binding. When a row is bound again, its entry is used before the
     * bean's content; typing never updates the bean here.
     */
    private final SparseArray<String> textCache = new SparseArray<>();
    private ShortAnswerChangeListener listener;

    public ShortAnswerAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ShortAnswerAdapter(Activity activity) {
        this.activity = activity;
        mode = 0;
    }

    public void setOnClickListener(ShortAnswerChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ShortAnswerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShortAnswerViewHolder(inflater.inflate(R.layout.short_answer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortAnswerViewHolder holder, ShortAnswerBean t) {
        // The tag fixes, at bind time, the position the listener is told about, while the cache
        // key is read again on each change.
        holder.editText.setTag(holder.getAdapterPosition());
        // The watcher only reports while the box has focus. Clearing focus here keeps the setText
        // calls below, which an already attached watcher sees, from reaching the listener.
        holder.editText.clearFocus();
        // Mode 20 shows the answer read-only
        if (20 == mode) {
            holder.editText.setEnabled(false);
            holder.editText.setFocusable(false);
            holder.editText.setHint("");
            holder.editText.setText(t.getContent());
            String image = t.getImage();
            // With no image the content layout is hidden. With an image, the edit and delete
            // buttons are hidden and only the preview remains.
            if (TextUtils.isEmpty(image)) {
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                String imageUrl = UrlUtils.getFullUrl(image);
                ImageLoaderManager.getInstance().newRequest(imageUrl).into(holder.imagePreview);
                holder.imagePreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<ImageInfo> infoList = new ArrayList<>();
                        int[] loc = new int[2];
                        // The preview receives the thumbnail's screen position and size, with y
                        // moved up by the status bar height. A thumbnail at y 500 under a 72 px
                        // bar is passed as y 428.
                        holder.imagePreview.getLocationOnScreen(loc);
                        int x = loc[0];
                        int y = loc[1] - ImmersionBar.getStatusBarHeight(activity);
                        int height = holder.imagePreview.getHeight();
                        int width = holder.imagePreview.getWidth();
                        ImageInfo info = new ImageInfo(x, y, height, width, imageUrl, imageUrl);
                        infoList.add(info);
                        Intent intent = new Intent(activity, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", infoList);
                        bundle.putInt("CURRENT_ITEM", 0);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                });
            }
        } else {
            holder.editText.setEnabled(true);
            holder.editText.setFocusable(true);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.editText.setHint(activity.getResources().getString(R.string.input_answer_here));
            // The filter also applies to setText, so stored content longer than 400 characters is
            // cut when it is shown.
            holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            // Cached text comes before the bean's content, which is used only if this position was
            // never cached. An empty cached string still counts and clears the box.
            String s2 = textCache.get(holder.getAdapterPosition());
            if (s2 == null) {
                s2 = t.getContent();
            }
            if (!TextUtils.isEmpty(s2)) {
                holder.editText.setText(s2);
                holder.editText.setSelection(s2.length());
            } else {
                holder.editText.setText("");
            }
            // The watcher is created on the first editable bind and reused after that. It reads
            // the holder's position each time the text changes, so it follows the holder to
            // whatever item it is bound to next.
            TextWatcher watcher = holder.watcher != null ? holder.watcher : new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every change, whether set by code or typed, updates the cache at the
                    // holder's current position.
                    textCache.put(holder.getAdapterPosition(), editable.toString());
                    // The reported position is the tag from the last bind, not the current adapter
                    // position.
                    if (null != listener && holder.editText.hasFocus()) {
                        Logger.t("ShortAnswerAdapter").d((Object) ("onTextChanged position=" + holder.getAdapterPosition()));
                        listener.onTextChanged((int) holder.editText.getTag(), editable.toString());
                    }
                }
            };
            holder.watcher = watcher;
            // Removing before adding keeps exactly one copy of the watcher attached, however often
            // the holder is rebound.
            holder.editText.removeTextChangedListener(watcher);
            holder.editText.addTextChangedListener(watcher);
            String image = t.getImage();
            // With no image the edit button is offered. With an image, the preview and its delete
            // button take its place.
            if (TextUtils.isEmpty(image)) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.imageContainer.setVisibility(View.GONE);
            } else {
                holder.editButton.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                String imageUrl = UrlUtils.getFullUrl(image);
                ImageLoaderManager.getInstance().newRequest(imageUrl).into(holder.imagePreview);
                holder.imagePreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<ImageInfo> infoList = new ArrayList<>();
                        int[] loc = new int[2];
                        holder.imagePreview.getLocationOnScreen(loc);
                        int x = loc[0];
                        int y = loc[1] - ImmersionBar.getStatusBarHeight(activity);
                        int height = holder.imagePreview.getHeight();
                        int width = holder.imagePreview.getWidth();
                        ImageInfo info = new ImageInfo(x, y, height, width, imageUrl, imageUrl);
                        infoList.add(info);
                        Intent intent = new Intent(activity, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", infoList);
                        bundle.putInt("CURRENT_ITEM", 0);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                });
                // Clears the bean's image and reports an empty string at the bound position. It
                // then rebinds the row, which takes the no-image branch and shows the edit button
                // again.
                holder.deleteButton.setOnClickListener(v -> {
                    t.setImage("");
                    if (null != listener) {
                        listener.onTextChanged((int) holder.editText.getTag(), "");
                    }
                    getAdapter().notifyItemChanged(getPosition(holder));
                });
            }
            // Focus is cleared before the listener hears of the tap, so text set while the tap is
            // handled fails the watcher's focus check.
            holder.editButton.setOnClickListener(v -> {
                holder.editText.clearFocus();
                if (null != listener) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * onTextChanged receives the bound position and the full text, or an empty string after an
     * image is deleted. onItemClick receives the adapter position read at tap time.
     */
    public interface ShortAnswerChangeListener {
        void onTextChanged(int position, String text);

        void onItemClick(int position);
    }

    static class ShortAnswerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentLayout;
        EditText editText;
        ImageView editButton;
        FrameLayout imageContainer;
        ImageView deleteButton;
        ImageView imagePreview;
        /**
         * The single watcher attached to editText, kept here so later binds reuse it instead of
         * adding more.
         */
        TextWatcher watcher;

        ShortAnswerViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            editText = itemView.findViewById(R.id.edittext);
            editButton = itemView.findViewById(R.id.edit_button);
            imageContainer = itemView.findViewById(R.id.image_container);
            deleteButton = itemView.findViewById(R.id.delete_button);
            imagePreview = itemView.findViewById(R.id.image_preview);
        }
    }

}
