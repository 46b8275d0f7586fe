/*
 * Lists the chosen chapters by name, each with a delete button. A tap reports the row's id to the
 * listener, if one is set, then removes the row from the adapter's own data and animates the
 * removal.
 */
package com.zalvator.sms.exercise.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.databinding.ItemSelectedChapterBinding;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public class SelectedChapterAdapter extends BaseRvAdapter<ExerciseSettingSelectBean, ItemSelectedChapterBinding> {

    /**
     * Optional. Without a listener, a tap still removes the row.
     */
    private OnItemDeleteListener deleteListener;

    public interface OnItemDeleteListener {
        void onItemDelete(String id);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    protected void bindItem(List<ExerciseSettingSelectBean> data, BaseViewHolder<ItemSelectedChapterBinding> holder, int position) {
        ExerciseSettingSelectBean exerciseSettingSelectBean = data.get(position);

        holder.binding.chapterName.setText(exerciseSettingSelectBean.getName());

        holder.binding.delete.setOnClickListener(v -> {

            if (deleteListener != null) {
                // The id is read before removal, because afterwards that position holds the next
                // chapter.
                deleteListener.onItemDelete(getData().get(position).getId());
            }

            getData().remove(position);
            notifyItemRemoved(position);
            // Rebinding from the removed position onward refreshes the rows that moved up after
            // the removal.
            notifyItemRangeChanged(position, getItemCount());
        });
    }

    @Override
    protected ItemSelectedChapterBinding createBinding(ViewGroup parent) {
        return ItemSelectedChapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
