/*
 * Binds an exercise row with two parts: a short type label chosen from the item's type code, and
 * an indented title. When a score is present and scores are on, the title starts with a grey score
 * prefix.
 */
package com.zalvator.sms.exercise.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ExerciseBean;
import com.zalvator.sms.util.FileSizeUtils;
import com.zalvator.sms.util.SpannableUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseItemBinder extends ItemViewBinder<ExerciseBean, ExerciseItemBinder.ExerciseViewHolder> {

    /**
     * Defaults to true. Passing false to the one-argument constructor makes every row use the
     * plain indented title, even when the item has a score.
     */
    private boolean showScore = true;

    public ExerciseItemBinder() {
    }

    public ExerciseItemBinder(boolean showScore) {
        this.showScore = showScore;
    }

    @Override
    @NonNull
    protected ExerciseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExerciseViewHolder(inflater.inflate(R.layout.item_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder holder, ExerciseBean item) {

        // Codes "1" to "4" each replace this default label. Any other code, for example "5", keeps
        // the default.
        String typeStr = "简答";
        String type = item.getType();
        switch (type) {
            case "1":
                typeStr = "单选";
                break;
            case "2":
                typeStr = "多选";
                break;
            case "3":
                typeStr = "判断";
                break;
            case "4":
                typeStr = "填空";
                break;
        }
        holder.typeLabel.setText(typeStr);

        String score = item.getScore();
        SpannableString content;
        // The prefix appears only when the score is non-empty and showScore is true; failing
        // either check gives the plain title. The score is passed through
        // FileSizeUtils.formatNumber before it is put into exercise_score and coloured grey.
        if (TextUtils.isEmpty(score) || !showScore) {
            content = SpannableUtils.createIndentSpan(item.getName());
        } else {
            content = SpannableUtils.createIndentColoredSpan(String.format(AppConfig.getAppContext().getString(R.string.exercise_score), FileSizeUtils.formatNumber(score)), item.getName(), AppConfig.getAppContext().getResources().getColor(R.color.gray_CCCCCC));
        }
        holder.title.setText(content);
    }

    static class ExerciseViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView typeLabel;

        ExerciseViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            typeLabel = itemView.findViewById(R.id.tag);
        }
    }
}
