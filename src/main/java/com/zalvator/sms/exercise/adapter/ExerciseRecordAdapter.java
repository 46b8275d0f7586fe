/*
 * Binds one exercise record row: a state label, the correct rate, an optional commit time, and the
 * counts of right and wrong answers.
 */
package com.zalvator.sms.exercise.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ItemExerciseRecordBinding;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;

import java.util.List;

public class ExerciseRecordAdapter extends BaseRvAdapter<ExerciseRecordBean.Record, ItemExerciseRecordBinding> {

    @Override
    protected ItemExerciseRecordBinding createBinding(ViewGroup parent) {
        return ItemExerciseRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindItem(List<ExerciseRecordBean.Record> data, BaseViewHolder<ItemExerciseRecordBinding> holder, int position) {

        ExerciseRecordBean.Record record = data.get(position);

        // Only a logType of 1 shows the done label; every other value, 0 included, shows not
        // submitted.
        if (1 == record.getLogType()) {
            holder.binding.state.setText(context.getString(R.string.done));
        } else {
            holder.binding.state.setText(context.getString(R.string.not_submitted));
        }

        int correctRate = record.getTrueRate();
        // The integer rate is placed into the correct_rate format as it is, so any percent sign
        // must come from that resource.
        holder.binding.correctRate.setText(String.format(context.getString(R.string.correct_rate), correctRate));
        String commitTime = record.getCommitTime();
        // The time view is hidden when there is no commit time. The other branch sets VISIBLE
        // again so a reused holder does not stay hidden.
        if (TextUtils.isEmpty(commitTime)) {
            holder.binding.time.setVisibility(View.GONE);
        } else {
            holder.binding.time.setVisibility(View.VISIBLE);
            holder.binding.time.setText(commitTime);
        }

        int rightNum = record.getTrueNum();
        // The right count and the wrong count use the same exercise_record_num format.
        holder.binding.rightNum.setText(String.format(context.getString(R.string.exercise_record_num), rightNum));

        int falseNum = record.getFalseNum();
        holder.binding.errorNum.setText( String.format(context.getString(R.string.exercise_record_num), falseNum));
    }
}
