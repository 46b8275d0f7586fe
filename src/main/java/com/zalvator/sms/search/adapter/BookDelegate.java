/*
 * Binds search results that carry a non-empty id as book rows. Each row shows the title with the
 * keyword highlighted, an author line, a description and a cover. A click opens the book detail
 * screen with the name and the id.
 */
package com.zalvator.sms.search.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.ar.BookInfoActivity;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.databinding.ItemHomeArBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.UrlUtils;

public class BookDelegate<V extends ItemHomeArBinding> implements ResultDelegate<ItemHomeArBinding> {

   private SearchActivity activity;
   /**
    * The activity is used to start the detail screen.
    */
   public BookDelegate(SearchActivity activity){
      this.activity=activity;
   }

    /**
     * 搜索关键字，列表中部分位置需要高亮显示
     */
    private String keyword;

    /**
     * SearchActivity sets this before each search, and binding reads it, so rows bound afterwards
     * highlight the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean matches(SearchResultBean bean) {
        // This is the complement of LiveDelegate.matches, so every bean fits exactly one of the
        // two.
        return !TextUtils.isEmpty(bean.getId());
    }

    @Override
    public BaseViewHolder<ItemHomeArBinding> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeArBinding itemBinding = ItemHomeArBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseViewHolder<ItemHomeArBinding>(itemBinding);
    }

    @Override
    public void bindViewHolder(BaseViewHolder<ItemHomeArBinding> holder, int position, SearchResultBean bean, int size) {
        SpannableString itemTitle = SpannableUtils.createClickableSpans(bean.getResourceName(), new String[]{keyword}, AppConfig.getAppContext().getResources().getColor(2131099754), null);
        holder.binding.name.setText(itemTitle);
        // 作者 版权
        String author = bean.getRightCopyrightGroup();
        // Rows are recycled, so an empty author clears the text instead of leaving the previous
        // row's author.
        if (!TextUtils.isEmpty(author)) {
            holder.binding.author.setText(String.format(AppConfig.getAppContext().getString(R.string.author), author));
        } else {
            holder.binding.author.setText("");
        }
        // 描述
        holder.binding.dsc.setText(bean.getResourceDescription());
        //封面
        String photoUrl = bean.getCoverPhoto();
        // With no cover path the default image is set directly; otherwise the path is expanded to
        // a full URL, and the same image serves as placeholder and error.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(photoUrl));
            request.error(2131231130);
            request.placeholder(2131231130);
            request.into(holder.binding.photo);
        } else {

            holder.binding.photo.setImageResource(2131231130);
        }
        // The listener captures this bean, so it is set again on every bind.
        holder.itemView.setOnClickListener(view -> {
            Intent intent=new Intent(activity,BookInfoActivity.class);
            intent.putExtra("textbook_name",bean.getResourceName());
            intent.putExtra("textbook_id",bean.getId());
            activity.startActivity(intent);
        });
    }
}
