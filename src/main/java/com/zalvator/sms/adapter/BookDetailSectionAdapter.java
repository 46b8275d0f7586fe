/*
 * Binds a BookDetailSectionBean into a list row through the multitype ItemViewBinder contract,
 * showing the bean's name and deciding whether a divider under it is shown. Taps on the row are
 * forwarded, with the bound bean, to a SectionClickListener set through setOnItemClickListener.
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

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BookDetailSectionAdapter extends ItemViewBinder<BookDetailSectionBean, BookDetailSectionAdapter.SectionViewHolder> {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are bound
     * still gets taps; while it is null, taps do nothing.
     */
    private SectionClickListener clickListener;

    public void setOnItemClickListener(SectionClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    protected SectionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SectionViewHolder(inflater.inflate(2131558538, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SectionViewHolder viewHolder, @NonNull BookDetailSectionBean bookDetailSectionBean) {
        viewHolder.titleView.setText(bookDetailSectionBean.getName());
        List<BookDetailSectionBean.ResourceBean> resourceList = bookDetailSectionBean.getResourceList();
        // A section with resources always hides the divider; one without hides it only on the
        // adapter's last row, e.g. with 5 items position 4 hides it and positions 0 to 3 show it.
        // Every branch sets visibility so a recycled holder drops its old state.
        if(resourceList != null && !resourceList.isEmpty()) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            if(viewHolder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        // Set again on every bind so the tap reports the bean now shown, not the one a recycled
        // holder showed before.
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSectionClick(bookDetailSectionBean);
            }
        });
    }


    public interface SectionClickListener {
        void onSectionClick(BookDetailSectionBean sectionBean);
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final View divider;

        /**
         * Views are looked up once per holder so later binds reuse them without searching the view
         * tree.
         */
        SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_item_divider1);
            titleView = itemView.findViewById(R.id.tv_item_name);
        }

    }
}
