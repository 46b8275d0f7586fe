/*
 * Shows AR resource thumbnails, loading them with Glide directly. For each row it resolves the
 * image URL from the bean through ResourceUrlUtil. A non-empty URL is loaded as a bitmap, with a
 * listener that switches the ImageView's scale type according to the outcome. An empty URL clears
 * the view instead.
 */
package com.zalvator.sms.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.BookResARBean;
import com.zalvator.sms.databinding.ItemBookArBinding;
import com.zalvator.sms.util.ResourceUrlUtil;

import java.util.List;

public class BookResARAdapter extends BaseRvAdapter<BookResARBean, ItemBookArBinding> {

    @Override
    protected void bindItem(List<BookResARBean> datas, BaseViewHolder<ItemBookArBinding> holder, int pos) {
        BookResARBean data = datas.get(pos);
        String res1 = ResourceUrlUtil.getFileUrl(data.getResMultipleBasicFile());
        // TextUtils.isEmpty treats null as empty, so a missing URL also takes the clear branch.
        if (!TextUtils.isEmpty(res1)) {
            RequestBuilder<Bitmap> req = Glide.with(context).asBitmap();
            req.load(res1);
            // Both callbacks return false, so Glide still delivers the bitmap or its error
            // handling to the target. They only set the scale type: FIT_XY on failure and
            // CENTER_INSIDE on success.
            req.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    holder.binding.photo.setScaleType(ImageView.ScaleType.FIT_XY);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    holder.binding.photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    return false;
                }
            });
            req.into(holder.binding.photo);
        } else {
            // Clearing cancels any pending load on this reused view, so a late result from a
            // previous row cannot appear here.
            Glide.with(context).clear(holder.binding.photo);
            holder.binding.photo.refreshDrawableState();
        }
    }

    @Override
    protected ItemBookArBinding createBinding(ViewGroup parent) {
        return ItemBookArBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
