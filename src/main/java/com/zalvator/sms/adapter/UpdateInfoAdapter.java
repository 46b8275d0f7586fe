/*
 * Lists update text lines, one string per row, taken from the list given at construction.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.databinding.ItemUpdateContentBinding;

import java.util.List;

public class UpdateInfoAdapter extends BaseRvAdapter<String, ItemUpdateContentBinding> {
    public UpdateInfoAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void bindItem(List<String> list, BaseViewHolder<ItemUpdateContentBinding> holder, int index) {
        // Each element is shown as it is, and a null element leaves the row's text blank.
        String update = list.get(index);
        holder.binding.tv.setText(update);
    }

    @Override
    protected ItemUpdateContentBinding createBinding(ViewGroup viewGroup) {
        return ItemUpdateContentBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
