/*
 * Binds a BookInfoChapterBean as a chapter row with its name, an open or closed icon and a
 * divider. A chapter with sections acts as a toggle: a tap flips the bean's open flag, updates
 * icon and divider in place and calls onSectionToggle with the row position. A chapter without
 * sections calls onChapterClick instead. The bean's open, last and selected flags and whether its
 * section list is non-empty decide every visual state.
 */
package com.zalvator.sms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookInfoChapterBean;

import me.drakeet.multitype.ItemViewBinder;

public class ChapterAdapter extends ItemViewBinder<BookInfoChapterBean, ChapterAdapter.ChapterViewHolder> {

    private ChapterClickListener clickListener;
    /**
     * Used only to resolve the text colors.
     */
    private Context context;

    public ChapterAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ChapterClickListener listener) {
        this.clickListener = listener;
    }


    @NonNull
    @Override
    protected ChapterAdapter.ChapterViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ChapterAdapter.ChapterViewHolder(layoutInflater.inflate(2131558542, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChapterAdapter.ChapterViewHolder itemViewHolder, @NonNull BookInfoChapterBean bookInfoChapterBean) {
        // With sections, the divider is hidden and the icon shows one drawable when open and
        // another when closed; without sections, the icon is INVISIBLE, keeping its space, and the
        // divider shows unless the chapter is last.
        if (bookInfoChapterBean.isOpen()) {
            if (bookInfoChapterBean.getBookSectionList() != null && !bookInfoChapterBean.getBookSectionList().isEmpty()) {
                itemViewHolder.dividerView.setVisibility(View.GONE);
                itemViewHolder.iconView.setVisibility(View.VISIBLE);
                itemViewHolder.iconView.setImageResource(2131231094);
            } else {
                itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                itemViewHolder.iconView.setVisibility(View.INVISIBLE);
            }
        } else {
            itemViewHolder.dividerView.setVisibility(View.VISIBLE);
            if (bookInfoChapterBean.getBookSectionList() != null && !bookInfoChapterBean.getBookSectionList().isEmpty()) {
                itemViewHolder.dividerView.setVisibility(View.GONE);
                itemViewHolder.iconView.setVisibility(View.VISIBLE);
                itemViewHolder.iconView.setImageResource(2131231095);
            } else {
                itemViewHolder.iconView.setVisibility(View.INVISIBLE);
            }
        }

        // Chosen per bind from whether sections exist, replacing whatever listener a recycled
        // holder carried.
        if (bookInfoChapterBean.getBookSectionList() != null && bookInfoChapterBean.getBookSectionList().size() > 0) {
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The flag is flipped before the listener is called, so onSectionToggle sees
                    // the new open state; flip and view updates happen only while a listener is
                    // set. Example: a closed chapter with sections becomes open, its divider hides
                    // and the icon switches to the open drawable.
                    bookInfoChapterBean.setOpen(!bookInfoChapterBean.isOpen());
                    if (bookInfoChapterBean.isOpen()) {
                        if (bookInfoChapterBean.getBookSectionList() != null && !bookInfoChapterBean.getBookSectionList().isEmpty()) {
                            itemViewHolder.dividerView.setVisibility(View.GONE);
                        } else {
                            itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                        }
                        itemViewHolder.iconView.setImageResource(2131231094);
                    } else {
                        // On collapse the last chapter keeps its divider hidden, matching the rule
                        // applied at the end of binding.
                        if (bookInfoChapterBean.isLast()) {
                            itemViewHolder.dividerView.setVisibility(View.GONE);
                        } else {
                            itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                        }
                        itemViewHolder.iconView.setImageResource(2131231095);
                    }
                    clickListener.onSectionToggle(itemViewHolder.getAdapterPosition());
                }
            });
        } else {
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onChapterClick(itemViewHolder.getAdapterPosition());
                }
            });
        }

        // Applied after all other divider logic, so within a bind the last chapter ends with no
        // divider whatever its open state or sections.
        if (bookInfoChapterBean.isLast()) {
            if (itemViewHolder.dividerView.getVisibility() == View.VISIBLE) {
                itemViewHolder.dividerView.setVisibility(View.GONE);
            }
        }

        itemViewHolder.nameView.setText(bookInfoChapterBean.getName());

        // Set in both branches so recycled rows do not carry over a previous selection color.
        if (bookInfoChapterBean.isSelected()) {
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(2131099754));
        } else {
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(2131099704));
        }
    }

    /**
     * onSectionToggle is used for chapters whose section list was non-empty at bind time,
     * onChapterClick for the rest; both receive the adapter position read at tap time.
     */
    public interface ChapterClickListener {
        void onChapterClick(int position);
        void onSectionToggle(int position);
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView iconView;
        private View dividerView;

        ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_name);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            dividerView = itemView.findViewById(R.id.v_item_divider2);
        }

    }
}
