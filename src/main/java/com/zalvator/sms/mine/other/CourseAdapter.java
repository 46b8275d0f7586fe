/*
 * Binds each course to a row that shows its name, end time, teacher and cover picture. The cover
 * is loaded through the app's image loader from a full URL that UrlUtils builds from the stored
 * path. The base adapter calls createBinding for new rows and bindItem for each position.
 */
package com.zalvator.sms.mine.other;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.databinding.ItemMineCourseBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.List;

public class CourseAdapter extends BaseRvAdapter<CourseBean, ItemMineCourseBinding> {
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<CourseBean> items, BaseViewHolder<ItemMineCourseBinding> holder, int position) {
        CourseBean info = items.get(position);
        holder.binding.name.setText(info.getBkcourseName());
        holder.binding.lastTime.setText(info.getEndtime());
        holder.binding.teacher.setText(info.getTeacherName());
        String coverPhoto = info.getCoverPhoto();
        // An empty or null cover path skips the image request and sets the default picture
        // directly.
        if (TextUtils.isEmpty(coverPhoto)) {
            holder.binding.photo.setImageResource(R.drawable.default_bk);
        } else {
            // The default picture is both the placeholder and the error image, so a reused row
            // shows it until the new cover arrives or fails.
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(coverPhoto));
            request.error(R.drawable.default_bk);
            request.placeholder(R.drawable.default_bk);
            request.into(holder.binding.photo);
        }
    }

    @Override
    protected ItemMineCourseBinding createBinding(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return ItemMineCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
