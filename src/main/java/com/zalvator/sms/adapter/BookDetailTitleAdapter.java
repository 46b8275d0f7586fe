/*
 * Renders a BookDetailSectionBean as a title row that shows only its name. It keeps no state and
 * takes no listener, unlike BookDetailSectionAdapter, which binds the same bean type with a
 * divider and taps.
 */
package com.zalvator.sms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookDetailSectionBean;

import me.drakeet.multitype.ItemViewBinder;

public class BookDetailTitleAdapter extends ItemViewBinder<BookDetailSectionBean, BookDetailTitleAdapter.TitleViewHolder> {


    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleViewHolder(inflater.inflate(2131558540, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder viewHolder, @NonNull BookDetailSectionBean bookDetailSectionBean) {
        // Only the text changes per item, so a recycled holder needs nothing else reset.
        viewHolder.titleView.setText(bookDetailSectionBean.getName());
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
        }
    }


}
