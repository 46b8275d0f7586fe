/*
 * Binds each resource entry of a list into a row that shows its name, an icon chosen from its type
 * and subtype, and a divider that is hidden under the final row so the list has no trailing line.
 */
package com.zalvator.sms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.BookResBean;
import com.zalvator.sms.databinding.ItemBookResBinding;
import com.zalvator.sms.util.ResourceIcons;

import java.util.List;

public class BookResAdapter extends BaseRvAdapter<BookResBean, ItemBookResBinding> {


    @Override
    protected void bindItem(List<BookResBean> list, BaseViewHolder<ItemBookResBinding> holder, int i) {
        BookResBean bookResBean = list.get(i);
        String resourceName = bookResBean.getResourceName();
        // An empty or null name is written as an empty string on purpose, so a recycled row never
        // keeps the previous item's name.
        if (!TextUtils.isEmpty(resourceName)) {
            holder.binding.name.setText(resourceName);
        } else {
            holder.binding.name.setText("");
        }

        holder.binding.divider.setVisibility(i == list.size() - 1 ? View.GONE : View.VISIBLE);

        holder.binding.photo.setImageResource(ResourceIcons.getIconRes(bookResBean.getResourceType(), bookResBean.getResourceSubType()));
    }

    @Override
    protected ItemBookResBinding createBinding(ViewGroup viewGroup) {
        return ItemBookResBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
