/*
 * Lists downloaded textbooks with cover, name and download count, and supports a select mode for
 * choosing several at once. In selectMode 1 each row shows a check icon, and selected rows get a
 * tinted background. setSelectMode switches the mode and clears every isSelect flag on the way
 * back to 0. removeTextbooks and isAllSelected both work on the base adapter's data list.
 */
package com.zalvator.sms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ItemBookDownloadListBinding;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class BookDownloadListAdapter extends BaseRvAdapter<TextBookDownloadEntity, ItemBookDownloadListBinding> {
    /**
     * 0 is normal display and 1 is select mode; bindItem treats any other value like 0.
     */
    private int selectMode = 0;

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode clears the flags, so the next entry into mode 1 starts with nothing
        // chosen.
        if (selectMode == 0) {
            //初始化
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(List<TextBookDownloadEntity> datas, BaseViewHolder<ItemBookDownloadListBinding> holder, int pos) {
        TextBookDownloadEntity data = datas.get(pos);
        // An empty cover path shows the same default image that serves as placeholder and error
        // image for covers that do load.
        if (TextUtils.isEmpty(data.textbookImg)) {
            holder.binding.photo.setImageResource(2131231130);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(data.textbookImg));
            request.error(2131231130);
            request.placeholder(2131231130);
            request.into(holder.binding.photo);
        }
        if (!TextUtils.isEmpty(data.textbookName)) {
            holder.binding.name.setText(data.textbookName);
        } else {
            holder.binding.name.setText("暂无书名");
        }
        holder.binding.count.setText(String.format(context.getString(R.string.download_count), data.downloadNum));
        if (selectMode == 1) {
            holder.binding.select.setVisibility(View.VISIBLE);
            holder.binding.select.setImageResource(data.isSelect ? 2131230823 : 2131230849);
            // The background is set in both branches so reused rows don't keep a selected tint.
            holder.itemView.setBackgroundColor(data.isSelect ? context.getResources().getColor(2131099718) : context.getResources().getColor(2131099762));
        } else {
            holder.binding.select.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131099762));
        }
    }

    @Override
    protected ItemBookDownloadListBinding createBinding(ViewGroup parent) {
        return ItemBookDownloadListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public void removeTextbooks(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            // For each id, only the first matching row is removed before the scan moves on to the
            // next id, and ids with no match are ignored. For example, ids [b,x] on rows [a,b,c]
            // leave [a,c].
            for (String id : ids) {
                for (int i = 0; i < getData().size(); i++) {
                    TextBookDownloadEntity data = getData().get(i);
                    if (data.textbookId.equals(id)) {
                        getData().remove(data);
                        break;
                    }
                }
            }
        }
        // Runs even for null or empty ids, which just rebinds the list.
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no row is unselected.
     */
    public boolean isAllSelected() {
        boolean select = true;
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelect) {
                select = false;
                break;
            }
        }
        return select;
    }
}
