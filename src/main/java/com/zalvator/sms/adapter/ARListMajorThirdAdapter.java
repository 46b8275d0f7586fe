/*
 * Binds third-level MajorBean rows into the shared item layout. A selected row is marked only by a
 * thicker text stroke, and the row background is left alone. A bean whose id is the string "-1"
 * gets a visible icon, and every other row hides it.
 */
package com.zalvator.sms.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.databinding.ItemArListMajorBinding;

import java.util.List;

public class ARListMajorThirdAdapter extends BaseRvAdapter<EduAndMajorBean.MajorBean, ItemArListMajorBinding> {

    public ARListMajorThirdAdapter(List<EduAndMajorBean.MajorBean> datas) {
        super(datas);
    }

    @Override
    protected void bindItem(List<EduAndMajorBean.MajorBean> datas, BaseViewHolder<ItemArListMajorBinding> holder, int pos) {
        EduAndMajorBean.MajorBean item = datas.get(pos);
        holder.binding.name.setText(item.getLabelName());
        holder.binding.name.setSelected(item.isSelect());
        holder.binding.name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The constant comes first in equals, so a null id falls through to the hidden-icon
        // branch. GONE removes the icon from layout instead of only hiding it.
        if ("-1".equals(item.getId())) {
            holder.binding.icon.setImageResource(2131231124);
            holder.binding.icon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.icon.setVisibility(View.GONE);
        }
        // The stroke is set in both branches because a FILL_AND_STROKE paint with a leftover width
        // would keep a reused row looking bold.
        if (item.isSelect()) {
            holder.binding.name.getPaint().setStrokeWidth(0.7f);
        } else {
            holder.binding.name.getPaint().setStrokeWidth(0);
        }
    }

    @Override
    protected ItemArListMajorBinding createBinding(ViewGroup parent) {
        return ItemArListMajorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
