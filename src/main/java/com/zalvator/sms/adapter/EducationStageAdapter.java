/*
 * Shows each education stage entry as a single text row holding its label name, using the same row
 * layout as the major and school lists.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.databinding.ItemMajorBinding;

import java.util.List;

public class EducationStageAdapter extends BaseRvAdapter<EduAndMajorBean, ItemMajorBinding> {
    @Override
    protected void bindItem(List<EduAndMajorBean> list, BaseViewHolder<ItemMajorBinding> holder, int i) {
        EduAndMajorBean organBean = list.get(i);
        holder.binding.name.setText(organBean.getLabelName());
    }

    @Override
    protected ItemMajorBinding createBinding(ViewGroup viewGroup) {
        // Inflated with attachToParent set to false because the RecyclerView attaches the row
        // itself.
        return ItemMajorBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
