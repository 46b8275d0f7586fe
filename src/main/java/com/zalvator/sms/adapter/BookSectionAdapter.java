/*
 * Binds a chapter's SectionBean as a row with its name and, when it has resources, a nested
 * vertical RecyclerView listing them through a BookResourceAdapter. Section taps report the row's
 * adapter position and resource taps report the tapped ResourceBean, both through
 * BookSectionClickListener with auto set to false. Nested adapters are cached in adapterMap so
 * rebinding the same section reuses its adapter. The bean's last, parent-last and index values
 * decide the row's background and divider.
 */
package com.zalvator.sms.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookInfoChapterBean;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class BookSectionAdapter extends ItemViewBinder<BookInfoChapterBean.SectionBean, BookSectionAdapter.BookSectionViewHolder> {


    // Resource adapters cached by section name and resource list
    private Map<String, BookResourceAdapter> adapterMap = new ArrayMap<>();
    private BookSectionClickListener clickListener;
    /**
     * Needed to build the nested layout manager and to resolve color resources during binding.
     */
    private Context context;

    public BookSectionAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(BookSectionClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    protected BookSectionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new BookSectionViewHolder(inflater.inflate(2131558545, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BookSectionViewHolder itemViewHolder, @NonNull BookInfoChapterBean.SectionBean sectionBean) {
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than captured at bind time, so it
                // follows the holder's current place in the list.
                if (clickListener != null) {
                    clickListener.onSectionClick(itemViewHolder.getAdapterPosition(), false);
                }
            }
        });
        List<BookInfoChapterBean.SectionBean.ResourceBean> bookResourceList = sectionBean.getBookResourceList();
        if (bookResourceList != null && bookResourceList.size() > 0) {
            itemViewHolder.resourceRecyclerView.setVisibility(View.VISIBLE);
            itemViewHolder.resourceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Key is the name plus the list's identity hash, e.g. section "A" with hash 123 gives
            // "A@123"; rebinding with the same list instance hits the cache, while a different
            // list object under the same name gets a new adapter even if its contents are equal.
            String adapterKey = sectionBean.getName() + "@" + System.identityHashCode(bookResourceList);
            BaseRvAdapter resourceAdapter = adapterMap.get(adapterKey);
            if (resourceAdapter == null) {
                resourceAdapter = new BookResourceAdapter(sectionBean.getBookResourceList());
                adapterMap.put(adapterKey, (BookResourceAdapter) resourceAdapter);
            }
            itemViewHolder.resourceRecyclerView.setAdapter(resourceAdapter);
            // Replaced on every bind, even for a cached adapter, so the lambda refers to the bean
            // now shown; the position is looked up in that bean's resource list at tap time.
            resourceAdapter.setBaseOnItemClickListener(position -> {
                if (clickListener != null) {
                    clickListener.onResourceClick(sectionBean.getBookResourceList().get(position), false);
                }
            });
        } else {
            // Hidden for a null or empty list so a recycled holder does not keep showing the
            // previous section's resources.
            itemViewHolder.resourceRecyclerView.setVisibility(View.GONE);
        }

        // The divider is visible only for a last section whose getParentLast() is true. The
        // background differs from the non-last case only when a last section has no resources:
        // then index 1 and other indexes each get their own drawable, while a last section with
        // resources looks like a non-last one.
        if (sectionBean.isLast()) {
            if (sectionBean.getParentLast()) {
                itemViewHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.dividerView.setVisibility(View.GONE);
            }
            if (sectionBean.getBookResourceList() != null && sectionBean.getBookResourceList().size() > 0) {
                if (1 == sectionBean.getIndex()) {
                    itemViewHolder.nameView.setBackgroundResource(2131230868);
                } else {
                    itemViewHolder.nameView.setBackgroundColor(context.getResources().getColor(2131099734));
                }
            } else {
                if (1 == sectionBean.getIndex()) {
                    itemViewHolder.nameView.setBackgroundResource(2131230867);
                } else {
                    itemViewHolder.nameView.setBackgroundResource(2131230869);
                }
            }
        } else {
            itemViewHolder.dividerView.setVisibility(View.GONE);
            if (1 == sectionBean.getIndex()) {
                itemViewHolder.nameView.setBackgroundResource(2131230868);
            } else {
                itemViewHolder.nameView.setBackgroundColor(context.getResources().getColor(2131099734));
            }
        }

        itemViewHolder.nameView.setText(sectionBean.getName());

        // Both colors are set explicitly so a recycled holder never keeps the other selection
        // state's color.
        if (sectionBean.isSelected()) {
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(2131099754));
        } else {
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(2131099704));
        }
    }

    static class BookSectionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RecyclerView resourceRecyclerView;
        private View dividerView;

        BookSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_name);
            resourceRecyclerView = itemView.findViewById(R.id.rv_resource);
            dividerView = itemView.findViewById(R.id.v_item_divider3);
        }
    }

    /**
     * Both callbacks carry an auto flag; this binder passes false in each call.
     */
    public interface BookSectionClickListener {
        void onSectionClick(int position, boolean auto);

        void onResourceClick(BookInfoChapterBean.SectionBean.ResourceBean resourceBean, boolean auto);
    }

}
