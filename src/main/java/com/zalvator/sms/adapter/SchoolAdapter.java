/*
 * Shows each organisation entry as a plain text row with its name, reusing the major row layout.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.databinding.ItemMajorBinding;

import java.util.List;

public class SchoolAdapter extends BaseRvAdapter<OrganBean, ItemMajorBinding> {
    @Override
    protected void bindItem(List<OrganBean> list, BaseViewHolder<ItemMajorBinding> holder, int i) {
        OrganBean organBean = list.get(i);
        // Only the name is bound, so a recycled row just has its text overwritten.
        holder.binding.name.setText(organBean.getName());
    }

    @Override
    protected ItemMajorBinding createBinding(ViewGroup viewGroup) {
        return ItemMajorBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
