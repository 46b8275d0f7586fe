/*
 * Binds course cards with a name, a description, a formatted learner count, and a cover image.
 * When no cover path is present, a default image is used instead.
 */
package com.zalvator.sms.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.databinding.ItemLearnRecommendBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class LearnRecommendAdapter extends BaseRvAdapter<LearnCourseBean, ItemLearnRecommendBinding> {

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<LearnCourseBean> list, BaseViewHolder<ItemLearnRecommendBinding> holder, int position) {

        LearnCourseBean learnCourseBean = list.get(position);
        holder.binding.name.setText(learnCourseBean.getResourceName());

        String dsc = learnCourseBean.getResourceDescription();
        holder.binding.dsc.setText(dsc);

        // The learner count is substituted into the learn_person format resource, so the
        // surrounding wording comes from resources.
        holder.binding.person.setText(String.format(context.getResources().getString(R.string.learn_person), learnCourseBean.getLearnSum()));

        String coverPhoto = learnCourseBean.getCoverPhoto();
        // An empty cover path sets the default image directly. Otherwise the loader fetches the
        // full URL, using the same default as both placeholder and error image.
        if (TextUtils.isEmpty(coverPhoto)) {
            holder.binding.photo.setImageResource(2131231131);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(coverPhoto));
            request.error(2131231131);
            request.placeholder(2131231131);
            request.into(holder.binding.photo);
        }

    }

    @Override
    protected ItemLearnRecommendBinding createBinding(ViewGroup viewGroup) {
        // Inflated with attachToParent set to false because the RecyclerView attaches the row
        // itself.
        return ItemLearnRecommendBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }
}
