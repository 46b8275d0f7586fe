/*
 * Binds chapter rows with a name, a selection icon and a divider. A row whose section test count
 * is zero is drawn grey with the unselected icon, whatever its selected flag. Other rows are blue
 * with the selected icon when selected, and black with the choose icon otherwise.
 */
package com.zalvator.sms.exercise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ItemChooseChapterBinding;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public class ChooseChapterAdapter extends BaseRvAdapter<ExerciseSettingSelectBean, ItemChooseChapterBinding> {

    @Override
    protected void bindItem(List<ExerciseSettingSelectBean> data, BaseViewHolder<ItemChooseChapterBinding> holder, int position) {
        ExerciseSettingSelectBean bean = data.get(position);
        holder.binding.name.setText(bean.getName());

        // A zero test count takes priority over isSelected: a selected chapter with 0 tests still
        // shows grey.
        if (bean.getSectionTestNum() == 0) {
            holder.binding.select.setImageResource(R.mipmap.ic_un_select);
            holder.binding.name.setTextColor(context.getResources().getColor(R.color.gray_CCCCCC));
        } else {
            if (bean.isSelected()) {
                holder.binding.name.setTextColor(context.getResources().getColor(R.color.blue_0084FF));
            } else {
                holder.binding.name.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            holder.binding.select.setImageResource(bean.isSelected() ? R.mipmap.ic_select : R.mipmap.ic_choose);
        }

        // INVISIBLE hides only the last row's divider but keeps its space, so every row keeps the
        // same height.
        if (position == data.size() - 1) {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ItemChooseChapterBinding createBinding(ViewGroup parent) {
        return ItemChooseChapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
