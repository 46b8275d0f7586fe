/*
 * Shows each major nested in an education stage entry as a single text row holding its label name.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.databinding.ItemMajorBinding;

import java.util.List;

public class MajorAdapter extends BaseRvAdapter<EduAndMajorBean.MajorBean, ItemMajorBinding> {
    @Override
    protected void bindItem(List<EduAndMajorBean.MajorBean> list, BaseViewHolder<ItemMajorBinding> holder, int i) {
        // Rows are bound by index into the list the base adapter passes in. No click handling is
        // set in this adapter.
        EduAndMajorBean.MajorBean majorBean = list.get(i);
        holder.binding.name.setText(majorBean.getLabelName());
    }

    @Override
    protected ItemMajorBinding createBinding(ViewGroup viewGroup) {
        return ItemMajorBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
