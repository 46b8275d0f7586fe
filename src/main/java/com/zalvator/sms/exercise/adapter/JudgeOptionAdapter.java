/*
 * Binds true/false answer options in one of two modes chosen by the viewType passed in. A viewType
 * of 20 shows results read-only, and any other value makes options selectable. In selectable mode
 * a tap only reports the position to the registered listener. The highlight comes from the bean's
 * selected flag, so it changes only when beans are updated and rows are rebound.
 */
package com.zalvator.sms.exercise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.JudgeOptionBean;

import me.drakeet.multitype.ItemViewBinder;

public class JudgeOptionAdapter extends ItemViewBinder<JudgeOptionBean, JudgeOptionAdapter.JudgeOptionViewHolder> {

    protected final Activity activity;

    /**
     * A value of 20 means read-only review; the one-argument constructor uses 0.
     */
    private final int viewType;
    private OnOptionClickListener optionClickListener;

    public JudgeOptionAdapter (Activity activity) {
        this.activity = activity;
        this.viewType = 0;
    }

    public JudgeOptionAdapter (Activity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }

    public void setOnOptionClickListener (OnOptionClickListener listener) {
        this.optionClickListener = listener;
    }

    @NonNull
    @Override
    protected JudgeOptionViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new JudgeOptionViewHolder(inflater.inflate(R.layout.item_exercise_judge_option_layout, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder (@NonNull JudgeOptionViewHolder holder, JudgeOptionBean item) {
        holder.text.setText(item.getName());
        // Read-only mode: mark the selected option as right or wrong
        if (20 == viewType) {
            // Only the chosen option shows right or wrong; unchosen options get the neutral review
            // background.
            if (item.isSelect()) {
                if (item.isRight()) {
                    holder.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_exercise_right_option));
                } else {
                    holder.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_exercise_failed_option));
                }
            } else {
                holder.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_exercise_selector_examination_option));
            }
        } else {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_exercise_selector_fill_option));
            // The selector background draws the chosen state from this flag.
            holder.container.setSelected(item.isSelect());
            // Read-only rows set no click listener, so a tap there does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (optionClickListener != null) {
                    // Reports the holder's current adapter position, which may differ from the one
                    // at bind time after list changes.
                    optionClickListener.onOptionClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick (int position);
    }

    static class JudgeOptionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView text;
        ImageView icon;

        JudgeOptionViewHolder (View view) {
            super(view);
            container = view.findViewById(R.id.ll_exercise_judge_option_container);
            text = view.findViewById(R.id.tv_exercise_judge_text);
            icon = view.findViewById(R.id.iv_exercise_judge_icon);
        }
    }
}
