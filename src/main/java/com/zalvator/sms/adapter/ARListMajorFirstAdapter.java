/*
 * Binds the first-level major list, where every row shows its label, a visible icon and either a
 * selected or an unselected look. The base adapter inflates the shared item layout through
 * createBinding and then calls bindItem for each position. bindItem reads the bean's select flag
 * to choose the icon, the text stroke weight and the row background color. A row whose label
 * equals the all_major string keeps one fixed icon in both states.
 */
package com.zalvator.sms.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.databinding.ItemArListMajorBinding;

import java.util.List;

public class ARListMajorFirstAdapter extends BaseRvAdapter<EduAndMajorBean, ItemArListMajorBinding> {

    public ARListMajorFirstAdapter(List<EduAndMajorBean> datas) {
        super(datas);
    }

    @Override
    protected void bindItem(List<EduAndMajorBean> datas, BaseViewHolder<ItemArListMajorBinding> holder, int pos) {
        EduAndMajorBean item = datas.get(pos);
        String txt = item.getLabelName();
        holder.binding.name.setText(txt);
        // setSelected lets any selected-state color or drawable on the name view follow the bean's
        // flag.
        holder.binding.name.setSelected(item.isSelect());
        holder.binding.icon.setVisibility(View.VISIBLE);
        // FILL_AND_STROKE makes the stroke width set below thicken the glyphs, so a stroke of 0.7
        // draws selected text in a faux bold and a stroke of 0 restores normal weight.
        holder.binding.name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // the "all" entry shows the same icon whether selected or not
        if (item.isSelect()) {
            if (context.getString(R.string.all_major).equals(txt)) {
                holder.binding.icon.setImageResource(2131230827);
            } else {
                holder.binding.icon.setImageResource(2131230830);
            }
            holder.binding.name.getPaint().setStrokeWidth(0.7f);
            // Each branch sets the stroke, the icon and the background, so a reused holder keeps
            // nothing of the row it showed before.
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131099740));
        } else {
            if (context.getString(R.string.all_major).equals(txt)) {
                holder.binding.icon.setImageResource(2131230827);
            } else {
                holder.binding.icon.setImageResource(2131230829);
            }
            holder.binding.name.getPaint().setStrokeWidth(0);
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131099735));
        }
    }

    @Override
    protected ItemArListMajorBinding createBinding(ViewGroup parent) {
        return ItemArListMajorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
