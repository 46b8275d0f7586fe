/*
 * Binds live-session cards with a title, a presenter name, a cover picture, a status badge, and a
 * bottom line. The status switch picks the badge background, icon and label, and decides whether
 * the bottom line shows the start time or a view count.
 */
package com.zalvator.sms.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.databinding.ItemHomeLiveBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class HomeLiveAdapter extends BaseRvAdapter<LiveBean, ItemHomeLiveBinding> {
    /**
     * Suppresses the lint hint for calling Resources.getDrawable directly, which the badge
     * backgrounds below do.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<LiveBean> list, BaseViewHolder<ItemHomeLiveBinding> holder, int position) {
        LiveBean liveBean = list.get(position);
        holder.binding.name.setText(liveBean.getLiveTitle());
        holder.binding.author.setText(liveBean.getRealName());

        String livePicture = liveBean.getLivePicture();
        // An empty picture path skips the network load and shows the default image.
        if (TextUtils.isEmpty(livePicture)) {
            holder.binding.photo.setImageResource(2131231131);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(livePicture));
            request.error(2131231131);
            request.placeholder(2131231131);
            request.into(holder.binding.photo);
        }

        // Status 0 shows the scheduled start time, and 1 and 3 show the live watcher count. Status
        // 2 and every other value fall to the default branch and show the recorded video watch
        // count; for example, a status of 5 is bound exactly like the default case.
        switch (liveBean.getLiveStatus()) {
            case 0://待开播
                holder.binding.bgState.setBackground(context.getResources().getDrawable(2131230921));
                holder.binding.ivState.setImageResource(2131231165);
                holder.binding.tvState.setText("待开播");

                holder.binding.ivBottom.setImageResource(2131231166);
                holder.binding.tvBottom.setText(liveBean.getLiveStartTime());
                break;
            case 1://直播中
                holder.binding.bgState.setBackground(context.getResources().getDrawable(2131230920));
                holder.binding.ivState.setImageResource(2131231163);
                holder.binding.tvState.setText("直播中");

                holder.binding.ivBottom.setImageResource(2131231168);
                // The count is converted with String.valueOf because setText given a bare int
                // would treat it as a string resource id.
                holder.binding.tvBottom.setText(String.valueOf(liveBean.getWatchUserCount()));
                break;
            case 3://直播中断
                holder.binding.bgState.setBackground(context.getResources().getDrawable(2131230919));
                holder.binding.ivState.setImageResource(2131231164);
                holder.binding.tvState.setText("直播中断");

                holder.binding.ivBottom.setImageResource(2131231168);
                holder.binding.tvBottom.setText(String.valueOf(liveBean.getWatchUserCount()));
                break;
            default://已结束
                holder.binding.bgState.setBackground(context.getResources().getDrawable(2131230919));
                holder.binding.ivState.setImageResource(2131231162);
                holder.binding.tvState.setText("已结束");

                holder.binding.ivBottom.setImageResource(2131231167);
                holder.binding.tvBottom.setText(String.valueOf(liveBean.getRecordVideoWatchCount()));
                break;
        }
    }

    @Override
    protected ItemHomeLiveBinding createBinding(ViewGroup viewGroup) {
        return ItemHomeLiveBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
