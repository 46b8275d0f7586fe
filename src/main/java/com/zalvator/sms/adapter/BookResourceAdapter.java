/*
 * Renders the resources of a chapter section as a list of names. Each name is coloured by its
 * selected flag, and extra bottom spacing is added under the final row only. The list is handed in
 * through the constructor, and bindItem reads it at each position.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.BookInfoChapterBean;
import com.zalvator.sms.databinding.ItemBookInfoResourceBinding;
import com.zalvator.sms.util.SpannableUtils;

import java.util.List;

public class BookResourceAdapter extends BaseRvAdapter<BookInfoChapterBean.SectionBean.ResourceBean, ItemBookInfoResourceBinding> {
    public BookResourceAdapter(List<BookInfoChapterBean.SectionBean.ResourceBean> list) {
        super(list);
    }

    @Override
    protected void bindItem(List<BookInfoChapterBean.SectionBean.ResourceBean> list, BaseViewHolder<ItemBookInfoResourceBinding> holder, int i) {
        BookInfoChapterBean.SectionBean.ResourceBean resourceBean = list.get(i);


        String name = resourceBean.getName();
        TextView bookInfoResourceName = holder.binding.bookInfoResourceName;
        bookInfoResourceName.setText(name);
        // Both branches set a colour so a recycled row never keeps the other state's colour. Both
        // numbers are colour resource ids passed to getColor.
        if (resourceBean.isSelected()) {
            bookInfoResourceName.setTextColor(context.getResources().getColor(2131099754));
        } else {
            bookInfoResourceName.setTextColor(context.getResources().getColor(2131099704));
        }


        // Every other row resets the margin to zero because rows are reused: a view that once held
        // the last item would otherwise keep its 8 dp gap. The cast assumes the item view sits in
        // a RecyclerView.
        if (i == list.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = SpannableUtils.dpToPx(8.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }


    }

    @Override
    protected ItemBookInfoResourceBinding createBinding(ViewGroup viewGroup) {
        return ItemBookInfoResourceBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
