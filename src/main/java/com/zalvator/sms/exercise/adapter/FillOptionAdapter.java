/*
 * Binds fill-in-the-blank answer fields in one of two modes chosen by the viewType passed in. A
 * viewType of 20 shows the stored answer read-only, coloured by correctness, and any other value
 * gives an editable field. Typed text is cached per adapter position so it survives rebinding. The
 * text-change listener hears of edits only while the field has focus, which keeps bind-time text
 * changes from reaching it.
 */
package com.zalvator.sms.exercise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.FillOptionBean;

import com.orhanobut.logger.Logger;
import me.drakeet.multitype.ItemViewBinder;

public class FillOptionAdapter extends ItemViewBinder<FillOptionBean, FillOptionAdapter.FillOptionViewHolder> {

    protected final Activity activity;

    /**
     * A value of 20 selects read-only display; the one-argument constructor uses 0, which is
     * editable.
     */
    private final int viewType;

    /**
     * Latest text per adapter position. It is written on every text change and preferred over the
     * bean's content when a row is rebound.
     */
    private final SparseArray<String> contents = new SparseArray<>();
    private final SparseArray<TextWatcher> watchers = new SparseArray<>();
    private OnTextChangedListener textChangedListener;

    public FillOptionAdapter (Activity activity) {
        this.activity = activity;
        viewType = 0;
    }

    public FillOptionAdapter (Activity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }

    public void setOnTextChangedListener (OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    @NonNull
    @Override
    protected FillOptionViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FillOptionViewHolder(inflater.inflate(R.layout.item_exercise_fill_option_layout, parent, false));
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder (@NonNull FillOptionViewHolder holder, FillOptionBean item) {
        // The tag records the position at bind time and is the index reported to the listener.
        holder.editText.setTag(holder.getAdapterPosition());
        // Because focus is cleared before the setText calls below, the watcher sees no focus.
        // Bind-time text changes are therefore cached but not reported.
        holder.editText.clearFocus();
        holder.editText.setTextColor(activity.getResources().getColor(R.color.color_101010));
        // Read-only mode: show the answer, coloured by correctness when selected
        if (20 == viewType) {
            holder.editText.setEnabled(false);
            holder.editText.setFocusable(false);
            holder.container.setBackground(AppConfig.getAppContext().getResources().getDrawable(R.drawable.bg_exercise_selector_examination_option));
            String content = item.getContent();
            if (content == null) content = "";
            // Only a selected answer gets a right or wrong colour; an unselected one keeps the
            // default set above.
            if (item.isSelect()) {
                if (item.isRight()) {
                    holder.editText.setTextColor(activity.getResources().getColor(R.color.color_FF0FAC00));
                } else {
                    holder.editText.setTextColor(activity.getResources().getColor(R.color.color_EA2B3E));
                }
            }

            holder.editText.setText(content);
        } else {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_exercise_selector_fill_option));
            holder.editText.setEnabled(true);
            holder.editText.setFocusable(true);
            // The hint shows a 1-based blank number, so index 0 gives 1.
            holder.editText.setHint(String.format(activity.getString(R.string.hint_exercise_edit_fill), item.getIndex() + 1));
            // Input is capped at 10 characters.
            holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            // A cached edit wins over the bean's content, so text typed before scrolling is
            // restored. With neither, the field is cleared.
            String content = contents.get(holder.getAdapterPosition());
            if (content == null) {
                content = item.getContent();
            }

            if (!TextUtils.isEmpty(content)) {
                holder.editText.setText(content);
                // Puts the cursor after the restored text.
                holder.editText.setSelection(content.length());
            } else {
                content = "";
                holder.editText.setText(content);
            }
            // The container's selected state marks a filled blank, and afterTextChanged keeps it
            // in step.
            holder.container.setSelected(!TextUtils.isEmpty(content));

            // SparseArray.get returns the supplied new watcher when no entry exists for the
            // position.
            TextWatcher watcher = watchers.get(holder.getAdapterPosition(), new TextWatcher() {

                @Override
                public void beforeTextChanged (CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged (CharSequence s, int start, int before, int count) {
                    // The clear button is shown only when the field has text and focus; the focus
                    // listener below applies the same rule.
                    holder.clearButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(holder.editText.getText().toString()) && holder.editText.hasFocus()) {
                        if (holder.clearButton != null) {
                            holder.clearButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void afterTextChanged (Editable s) {
                    // The text is cached under the holder's current position, while the listener
                    // receives the position tagged at bind.
                    contents.put(holder.getAdapterPosition(), s.toString());
                    holder.container.setSelected(!TextUtils.isEmpty(s));
                    if (textChangedListener != null && holder.editText.hasFocus()) {
                        Logger.t("FillOptionAdapter").d((Object) ("onTextChanged position=" + holder.getAdapterPosition()));
                        textChangedListener.onTextChanged((Integer) holder.editText.getTag(), s.toString());
                    }
                }
            });

            // Removing the holder's previous watcher first keeps a recycled field from carrying
            // one watcher per past bind, each writing to the cache.
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.watcher = watcher;
            holder.editText.addTextChangedListener(watcher);
            holder.editText.setOnFocusChangeListener((v, hasFocus) -> {
                holder.clearButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(holder.editText.getText().toString()) && holder.editText.hasFocus()) {
                    if (holder.clearButton != null) {
                        holder.clearButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Clearing the text runs the watcher, which caches the empty string, deselects the
            // container and reports the change if the field still has focus.
            holder.clearButton.setOnClickListener(v -> holder.editText.setText(""));
        }
    }

    static class FillOptionViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        EditText editText;
        ImageView clearButton;
        TextWatcher watcher;

        FillOptionViewHolder (View view) {
            super(view);
            container = view.findViewById(R.id.rl_exercise_fill_container);
            editText = view.findViewById(R.id.et_exercise_fill_option);
            clearButton = view.findViewById(R.id.iv_exercise_fill_delete);
        }
    }

    /**
     * Receives the blank's tagged position and its new text.
     */
    public interface OnTextChangedListener {
        void onTextChanged (int i, String str);
    }
}
