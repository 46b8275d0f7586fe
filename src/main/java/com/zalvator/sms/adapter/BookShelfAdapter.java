/*
 * Backs a bookshelf in which book entries and an entry flagged as an add tile share one list.
 * Replacing or appending data first drops any existing add tile, so the incoming data decides
 * where one appears. An edit mode shows selection markers on book entries. Clicks are passed on by
 * position to a listener set from outside.
 */
package com.zalvator.sms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.sms.databinding.ItemBookshelfBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class BookShelfAdapter extends BaseRvAdapter<BookshelfBean, ItemBookshelfBinding> {

    /**
     * Receives the row index on click. It may be null, in which case clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    /**
     * For each id, this removes the first matching entry the scan finds and then stops that scan.
     * Afterwards the whole list is redrawn, and a null or empty id list only triggers the redraw.
     * Entry ids are compared with equals, so each scanned entry needs a non-null id.
     */
    public void removeByIds(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids) {
                for (int i = 0; i < getData().size() - 1; i++) {
                    BookshelfBean bookshelfBean = getData().get(i);
                    if (bookshelfBean.getId().equals(id)) {
                        getData().remove(bookshelfBean);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<BookshelfBean> data) {
        if (getData().size() > 0) {
            removeAddItem();
        }
        super.setData(data);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 0 is normal mode and 1 shows selection markers. Any other value hides the markers like 0
     * does, but it does not clear the selections.
     */
    private int editMode = 0;

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears the select flags, so a later edit session starts with nothing
        // selected.
        if (editMode == 0) {
            for (int i = 0; i < getData().size() - 1; i++) {
                getData().get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    private void removeAddItem() {
        // Searches from the end and removes only the first add tile it finds.
        for (int i = getData().size() - 1; i >= 0; i--) {
            BookshelfBean bookshelfBean = getData().get(i);
            if (bookshelfBean.isAdd()) {
                getData().remove(bookshelfBean);
                break;
            }
        }
    }

    @Override
    public void addData(List<BookshelfBean> data) {
        // Without this removal, the old add tile would stay in place ahead of the appended
        // entries.
        removeAddItem();
        super.addData(data);
    }

    @Override
    protected void bindItem(List<BookshelfBean> list, final BaseViewHolder<ItemBookshelfBinding> holder, final int index) {

        BookshelfBean bookshelfBean = list.get(index);
        if (bookshelfBean.isAdd()) {
            holder.binding.add.setVisibility(View.VISIBLE);
            holder.binding.book.setVisibility(View.GONE);
        } else {
            holder.binding.add.setVisibility(View.GONE);
            holder.binding.book.setVisibility(View.VISIBLE);

            holder.binding.name.setText(bookshelfBean.getResName());

            // Any competence value other than 1 gets the no-auth badge image and label.
            if (bookshelfBean.getCompetence() != 1) {
                holder.binding.permissionBg.setImageResource(2131230833);
                holder.binding.permission.setText(context.getString(R.string.no_auth));
            } else {
                holder.binding.permissionBg.setImageResource(2131230834);
                holder.binding.permission.setText(context.getString(R.string.auth));
            }

            // A missing cover sets the default image directly instead of starting a load. The same
            // image serves as both the placeholder and the error fallback.
            if (TextUtils.isEmpty(bookshelfBean.getResCoverPhoto())) {
                holder.binding.photo.setImageResource(2131231130);
            } else {
                ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(bookshelfBean.getResCoverPhoto()));
                request.error(2131231130);
                request.placeholder(2131231130);
                request.into(holder.binding.photo);
            }
        }

        // In edit mode the add tile is hidden entirely, while a book entry shows a checked or
        // unchecked marker taken from its select flag.
        if (editMode == 1) {
            if (bookshelfBean.isAdd()) {
                holder.binding.add.setVisibility(View.GONE);
            } else {
                holder.binding.select.setVisibility(View.VISIBLE);
                holder.binding.select.setImageResource(bookshelfBean.isSelect() ? 2131230823 : 2131230849);
            }
        } else {
            holder.binding.select.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still fires.
        // The index passed on is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            }
        });

    }

    @Override
    protected ItemBookshelfBinding createBinding(ViewGroup viewGroup) {
        return ItemBookshelfBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
