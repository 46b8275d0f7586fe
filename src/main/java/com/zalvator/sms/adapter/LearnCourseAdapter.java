/*
 * Lists course entries with a name, a last-learned line, a progress bar with a percentage, and a
 * cover image, hiding the divider under the last row. Long presses are reported by adapter
 * position to a listener set from outside. resetProgress clears one entry's progress and rebinds
 * only that row.
 */
package com.zalvator.sms.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.databinding.ItemLearnCourseBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class LearnCourseAdapter extends BaseRvAdapter<LearnSelfBean, ItemLearnCourseBinding> {


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<LearnSelfBean> list, final BaseViewHolder<ItemLearnCourseBinding> holder, int index) {

        LearnSelfBean learnSelfBean = list.get(index);
        holder.binding.name.setText(learnSelfBean.getResourceName());

        String lastLearnResName = learnSelfBean.getLastLearnResName();
        // When there is no name, the last-learned line is hidden rather than emptied, so the row
        // collapses.
        if (TextUtils.isEmpty(lastLearnResName)) {
            holder.binding.lastLearn.setVisibility(View.GONE);
        } else {
            holder.binding.lastLearn.setVisibility(View.VISIBLE);
            holder.binding.lastLearn.setText(String.format(context.getString(R.string.last_learn), lastLearnResName));
        }

        // One value drives both the bar and the label: a percentage of 40 sets the bar's progress
        // to 40 and is passed as the format argument of learn_percent.
        int coursePercentage = learnSelfBean.getCoursePercentage();
        holder.binding.pb.setProgress(coursePercentage);
        holder.binding.percent.setText(String.format(context.getResources().getString(R.string.learn_percent), coursePercentage));

        String coverPhoto = learnSelfBean.getCoverPhoto();
        if (TextUtils.isEmpty(coverPhoto)) {
            holder.binding.photo.setImageResource(2131231131);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(coverPhoto));
            request.error(2131231131);
            request.placeholder(2131231131);
            request.into(holder.binding.photo);
        }


        // Compares the holder's adapter position, not the index argument, against the current data
        // size.
        holder.binding.divider.setVisibility(holder.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is read at press time, so it stays current after inserts or
                // removals that skip a rebind. Returning true consumes the long press.
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(holder.getAdapterPosition());
                }
                return true;
            }
        });


    }

    @Override
    protected ItemLearnCourseBinding createBinding(ViewGroup viewGroup) {
        return ItemLearnCourseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }


    /**
     * An empty name hides the last-learned line and zero empties the bar on the rebind. The
     * position must be a valid index into the data.
     */
    public void resetProgress(int position) {
        LearnSelfBean bean = getData().get(position);
        bean.setLastLearnResName("");
        bean.setCoursePercentage(0);
        notifyItemChanged(position);
    }

    private OnItemLongClickListener longClickListener;

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
