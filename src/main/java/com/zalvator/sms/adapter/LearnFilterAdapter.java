/*
 * Shows filter options as text chips and highlights the one whose type equals the type fixed at
 * construction.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.LearnFilterBean;
import com.zalvator.sms.databinding.ItemLearnCourseFilterBinding;

import java.util.List;

public class LearnFilterAdapter extends BaseRvAdapter<LearnFilterBean, ItemLearnCourseFilterBinding> {

    /**
     * Set once in the constructor and never changed here, so the highlight can only move if a new
     * adapter is built.
     */
    private int selectedType;


    public LearnFilterAdapter(int selectedType, List<LearnFilterBean> list) {
        super(list);
        this.selectedType = selectedType;
    }

    @Override
    protected void bindItem(List<LearnFilterBean> list, BaseViewHolder<ItemLearnCourseFilterBinding> holder, int index) {
        LearnFilterBean filterBean = list.get(index);
        holder.binding.name.setText(filterBean.getName());
        // Both selected state and background are set in each branch so a recycled chip never keeps
        // another chip's highlight. The numbers are colour resource ids.
        if (selectedType == filterBean.getType()) {
            holder.binding.name.setSelected(true);
            holder.binding.name.setBackgroundColor(context.getResources().getColor(2131099751));
        } else {
            holder.binding.name.setSelected(false);
            holder.binding.name.setBackgroundColor(context.getResources().getColor(2131099759));
        }
    }

    @Override
    protected ItemLearnCourseFilterBinding createBinding(ViewGroup viewGroup) {
        return ItemLearnCourseFilterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
