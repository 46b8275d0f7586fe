/*
 * Binds search results with an empty id as live rows. Each row shows the live title with the
 * keyword highlighted, the host name, a cover, a status badge and a bottom line whose content
 * depends on the live status. Tapping a row opens an in-app web page for that live, keyed by its
 * live code and titled with the live title.
 */
package com.zalvator.sms.search.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.databinding.ItemHomeLiveBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.webview.WebViewActivity;

public class LiveDelegate<V extends ItemHomeLiveBinding> implements ResultDelegate<ItemHomeLiveBinding> {

   private SearchActivity activity;
   public LiveDelegate(SearchActivity activity){
      this.activity=activity;
   }

    /**
     * 搜索关键字，列表中部分位置需要高亮显示
     */
    private String keyword;

    /**
     * SearchActivity sets this before each search, and it takes effect for rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean matches(SearchResultBean bean) {
        // Matches exactly the beans that BookDelegate rejects.
        return TextUtils.isEmpty(bean.getId());
    }

    @Override
    public BaseViewHolder<ItemHomeLiveBinding> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeLiveBinding itemBinding = ItemHomeLiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseViewHolder<ItemHomeLiveBinding>(itemBinding);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bindViewHolder(BaseViewHolder<ItemHomeLiveBinding> holder, int position, SearchResultBean bean, int size) {
        holder.binding.name.setText(SpannableUtils.createClickableSpans(bean.getLiveTitle(), new String[]{keyword}, AppConfig.getAppContext().getResources().getColor(2131099754), null));
        holder.binding.author.setText(bean.getRealName());
        String photoUrl = bean.getLivePicture();
        // Uses the same fallback as the book rows, but with the live default image.
        if (TextUtils.isEmpty(photoUrl)) {
            holder.binding.photo.setImageResource(2131231131);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(photoUrl));
            request.error(2131231131);
            request.placeholder(2131231131);
            request.into(holder.binding.photo);

        }
        // 直播状态 0未开始 1直播中 3直播中断 其余为已结束
        int status = bean.getLiveStatus();
        // Every branch sets all five status views, because recycled rows would otherwise keep the
        // previous row's badge. Example: status 0 shows the start time, 1 and 3 show the current
        // watcher count, and 4 or any unlisted value shows the recorded-video watch count.
        switch (status) {
            case 0:
                holder.binding.bgState.setBackground(activity.getResources().getDrawable(2131230921));
                holder.binding.ivState.setImageResource(2131231165);
                holder.binding.tvState.setText("待开播");
                holder.binding.ivBottom.setImageResource(2131231166);
                holder.binding.tvBottom.setText(bean.getLiveStartTime());
                break;
            case 1:
                holder.binding.bgState.setBackground(activity.getResources().getDrawable(2131230920));
                holder.binding.ivState.setImageResource(2131231163);
                holder.binding.tvState.setText("直播中");
                holder.binding.ivBottom.setImageResource(2131231168);
                holder.binding.tvBottom.setText(String.valueOf(bean.getWatchUserCount()));
                break;
            case 3:
                holder.binding.bgState.setBackground(activity.getResources().getDrawable(2131230919));
                holder.binding.ivState.setImageResource(2131231164);
                holder.binding.tvState.setText("直播中断");
                holder.binding.ivBottom.setImageResource(2131231168);
                holder.binding.tvBottom.setText(String.valueOf(bean.getWatchUserCount()));
                break;
            case 4:
            default:
                holder.binding.bgState.setBackground(activity.getResources().getDrawable(2131230919));
                holder.binding.ivState.setImageResource(2131231162);
                holder.binding.tvState.setText("已结束");
                holder.binding.ivBottom.setImageResource(2131231167);
                holder.binding.tvBottom.setText(String.valueOf(bean.getRecordVideoWatchCount()));
                break;
        }
        holder.itemView.setOnClickListener(view -> {
            // The page address is built by appending the live code as the id query value.
            String pageUrl = "https://live.portal.example/exam/smsVisitorsLoginRedirect?id=" + bean.getLiveCode();
            WebViewActivity.openWebViewActivity(activity,pageUrl,true,true,bean.getLiveTitle());
        });
    }


}
