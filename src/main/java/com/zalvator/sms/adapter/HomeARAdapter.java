package com.zalvator.sms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.databinding.ItemHomeArBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class HomeARAdapter extends BaseRvAdapter<ResourceBean, ItemHomeArBinding> {
    @Override
    protected void bindItem(List<ResourceBean> list, BaseViewHolder<ItemHomeArBinding> holder, int i) {
        ResourceBean resourceBean = list.get(i);
        holder.binding.name.setText(resourceBean.getResourceName());


        String author = resourceBean.getRightCopyrightGroup();
        if (!TextUtils.isEmpty(author)) {
            holder.binding.author.setText(String.format(context.getString(R.string.author), author));
        } else {
            holder.binding.author.setText("");
        }

        String dsc = resourceBean.getResourceDescription();
        holder.binding.dsc.setText(dsc);

        String coverPhoto = resourceBean.getCoverPhoto();
        // A cover path is loaded through the shared image loader, with the default image as
        // placeholder and error image. With no path, the default image is set directly.
        if (!TextUtils.isEmpty(coverPhoto)) {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(coverPhoto));
            request.error(2131231130);
            request.placeholder(2131231130);
            request.into(holder.binding.photo);
        } else {
            holder.binding.photo.setImageResource(2131231130);
        }

    }

    @Override
    protected ItemHomeArBinding createBinding(ViewGroup viewGroup) {
        return ItemHomeArBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
