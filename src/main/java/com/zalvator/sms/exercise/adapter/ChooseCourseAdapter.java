/*
 * Binds course rows showing the resource name. The row whose id equals the id given at
 * construction is marked selected, and the divider is hidden on the last row.
 */
package com.zalvator.sms.exercise.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.databinding.ItemChooseCourseBinding;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public class ChooseCourseAdapter extends BaseRvAdapter<ExerciseSettingSelectBean, ItemChooseCourseBinding> {

    /**
     * Set only in the constructor, with no setter here, so the highlighted row stays the same for
     * the adapter's lifetime.
     */
    private String selectedId;

    public ChooseCourseAdapter(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void bindItem(List<ExerciseSettingSelectBean> data, BaseViewHolder<ItemChooseCourseBinding> holder, int position) {

        ExerciseSettingSelectBean exerciseSettingSelectBean = data.get(position);
        holder.binding.name.setText(exerciseSettingSelectBean.getResourceName());
        // A null or empty selectedId selects no row. Calling equals on selectedId means a bean
        // with a null id simply compares false. The selected state drives the name view's
        // state-based styling.
        holder.binding.name.setSelected(!TextUtils.isEmpty(selectedId) && selectedId.equals( exerciseSettingSelectBean.getId()));

        if (position == data.size() - 1) {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ItemChooseCourseBinding createBinding(ViewGroup parent) {
        return ItemChooseCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
