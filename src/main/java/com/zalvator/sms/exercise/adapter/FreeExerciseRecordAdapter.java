/*
 * Binds a free-practice record row: the submit time, a correct-rate percentage, a right count and
 * a total count. Each count is followed by a " 题" suffix and built with SpannableUtils at a 20dp
 * size. Only the right count is coloured blue.
 */
package com.zalvator.sms.exercise.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ItemFreeExerciseRecordBinding;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;
import com.zalvator.sms.util.SpannableUtils;

import java.util.List;

public class FreeExerciseRecordAdapter extends BaseRvAdapter<FreeExerciseRecordBean.Record, ItemFreeExerciseRecordBinding> {

    @Override
    protected ItemFreeExerciseRecordBinding createBinding(ViewGroup parent) {
        return ItemFreeExerciseRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindItem(List<FreeExerciseRecordBean.Record> data, BaseViewHolder<ItemFreeExerciseRecordBinding> holder, int position) {
        FreeExerciseRecordBean.Record record = data.get(position);

        String commitTime = record.getCommitTime();
        // A null or empty commit time is shown as empty text.
        if (TextUtils.isEmpty(commitTime)) commitTime = "";
        holder.binding.submitTime.setText(commitTime);

        // The rate is turned into text and given a percent sign; for example, 75 becomes "75%".
        String trueRate = String.valueOf(record.getTrueRate());
        if (TextUtils.isEmpty(trueRate)) trueRate = "0%";
        else trueRate = trueRate + "%";
        holder.binding.correctRate.setText(trueRate);

        String trueNum = String.valueOf(record.getTrueNum());
        if (TextUtils.isEmpty(trueNum)) trueNum = "0";
        // The 20dp size is converted to pixels before it is given to the span. The blue colour is
        // read from the application context.
        SpannableString rightSpan = SpannableUtils.createSizedColoredSpan(trueNum, " 题", SpannableUtils.dpToPx(20.0F), AppConfig.getAppContext().getResources().getColor(R.color.blue_0084FF));
        holder.binding.rightCount.setText(rightSpan);

        String totalNum = String.valueOf(record.getTrueNum() + record.getFalseNum());
        if (TextUtils.isEmpty(totalNum)) totalNum = "0";
        // The total uses the same suffix and size as the right count but has no colour.
        SpannableString totalSpan = SpannableUtils.createSizedSpan(totalNum, " 题", SpannableUtils.dpToPx(20.0F));
        holder.binding.totalCount.setText(totalSpan);
    }
}
