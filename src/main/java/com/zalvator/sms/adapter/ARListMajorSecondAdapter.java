/*
 * Binds second-level MajorBean rows into the same item layout as the first-level list, but leaves
 * the icon as it is. Each bind sets the label and the selected state. A selected row is drawn with
 * a 0.7 stroke on a FILL_AND_STROKE paint (faux bold) and gets one background color. An unselected
 * row resets the stroke to 0 and gets the other color.
 */
package com.zalvator.sms.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.databinding.ItemArListMajorBinding;

import java.util.List;

public class ARListMajorSecondAdapter extends BaseRvAdapter<EduAndMajorBean.MajorBean, ItemArListMajorBinding> {

    public ARListMajorSecondAdapter(List<EduAndMajorBean.MajorBean> datas) {
        super(datas);
    }

    @Override
    protected void bindItem(List<EduAndMajorBean.MajorBean> datas, BaseViewHolder<ItemArListMajorBinding> holder, int pos) {
        EduAndMajorBean.MajorBean item = datas.get(pos);
        holder.binding.name.setText(item.getLabelName());
        holder.binding.name.setSelected(item.isSelect());
        holder.binding.name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Both branches set the stroke and the background, so a reused holder never keeps the
        // previous row's look.
        if (item.isSelect()) {
            holder.binding.name.getPaint().setStrokeWidth(0.7f);
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131099759));
        } else {
            holder.binding.name.getPaint().setStrokeWidth(0);
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131099740));
        }
    }

    @Override
    protected ItemArListMajorBinding createBinding(ViewGroup parent) {
        return ItemArListMajorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
