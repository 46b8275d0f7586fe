/*
 * Shows book reviews: the reviewer's name with a fallback, the review text, the date part of the
 * creation time, an avatar and a five-star score. bindItem sets every view in both branches, so
 * reused rows keep nothing from before. It then parses the score and passes it to setStars, which
 * fills the five star views.
 */
package com.zalvator.sms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.databinding.ItemBookInfoEvaluationBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BookInfoEvaluationAdapter extends BaseRvAdapter<BookInfoEvaluationBean, ItemBookInfoEvaluationBinding> {

    public BookInfoEvaluationAdapter() {
        // The no-argument form starts with an empty ArrayList, so rows can be added later.
        this(new ArrayList<>());
    }

    public BookInfoEvaluationAdapter(List<BookInfoEvaluationBean> datas) {
        super(datas);
    }

    @Override
    protected void bindItem(List<BookInfoEvaluationBean> datas, BaseViewHolder<ItemBookInfoEvaluationBinding> holder, int pos) {
        BookInfoEvaluationBean data = datas.get(pos);

        String dName = data.getRealName();
        if (TextUtils.isEmpty(dName)) {
            dName = "暂无名称";
        }
        holder.binding.name.setText(dName);

        String content = data.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.binding.content.setText(content);
        } else {
            holder.binding.content.setText("");
        }

        String createTime = data.getCreatedTime();
        if (!TextUtils.isEmpty(createTime)) {
            // Keeps the first ten characters, which leaves just the date for a timestamp that
            // begins with a year-month-day date.
            String date = createTime.substring(0, 10);
            holder.binding.create.setText(date);
        } else {
            holder.binding.create.setText("");
        }

        String photoUrl = data.getPhoto();
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(photoUrl));
            request.placeholder(2131230957);
            request.error(2131230957);
            request.into(holder.binding.photo);
        } else {
            holder.binding.photo.setImageResource(2131230957);
        }

        // A score that doesn't parse as an integer has its stack trace printed and setStars is
        // skipped, so the star images are not updated for this bind.
        try {
            int score = Integer.parseInt(data.getScore());
            setStars(holder, score);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the stars left to right, with index i filled when i < score. For example, score 3
     * fills the first three and empties the last two; a score of 0 or less empties all, and 5 or
     * more fills all.
     */
    private void setStars(BaseViewHolder<ItemBookInfoEvaluationBinding> holder, int score) {
        List<ImageView> views = new ArrayList<>();
        views.add(holder.binding.starOne);
        views.add(holder.binding.starTwo);
        views.add(holder.binding.starThree);
        views.add(holder.binding.starFour);
        views.add(holder.binding.starFive);
        for (int i = 0; i < views.size(); i++) {
            if (i < score) {
                views.get(i).setImageResource(2131231350);
            } else {
                views.get(i).setImageResource(2131231348);
            }
        }
    }

    @Override
    protected ItemBookInfoEvaluationBinding createBinding(ViewGroup parent) {
        return ItemBookInfoEvaluationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
