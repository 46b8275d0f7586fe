/*
 * Binds an analysis block of up to four text sections: the answer, the reference analysis, the
 * teacher review and the teacher note. Each section is hidden with GONE when its string is null or
 * empty, and shown otherwise. Strings and colours come from the application context through
 * AppConfig, not from the item view's context.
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
import com.zalvator.sms.exercise.bean.ExerciseAnalysisBean;
import com.zalvator.sms.util.SpannableUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseAnalysisItemBinder extends ItemViewBinder<ExerciseAnalysisBean, ExerciseAnalysisItemBinder.ExerciseAnalysisViewHolder> {

    @Override
    @NonNull
    protected ExerciseAnalysisViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExerciseAnalysisViewHolder(inflater.inflate(R.layout.item_exercise_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseAnalysisViewHolder holder, ExerciseAnalysisBean item) {
        String answer = item.getAnswer();
        // Both branches set visibility because holders are reused. A section hidden for one item
        // would otherwise stay hidden for the next item bound to that holder.
        if (TextUtils.isEmpty(answer)) {
            holder.answer.setVisibility(View.GONE);
        } else {
            holder.answer.setVisibility(View.VISIBLE);
            // The answer fills the placeholder in the exercise_analysis_answer format string.
            holder.answer.setText(String.format(AppConfig.getAppContext().getString(R.string.exercise_analysis_answer), answer));
        }

        String analysis = item.getAnalysis();
        if (TextUtils.isEmpty(analysis)) {
            holder.analysis.setVisibility(View.GONE);
        } else {
            holder.analysis.setVisibility(View.VISIBLE);
            // The exercise_analysis label and the analysis text go to createBoldSpan, which
            // decides how they are joined and styled.
            SpannableString spannableString = SpannableUtils.createBoldSpan(AppConfig.getAppContext().getString(R.string.exercise_analysis), analysis);
            holder.analysis.setText(spannableString);
        }

        String teacherReview = item.getTeacherReview();
        if (TextUtils.isEmpty(teacherReview)) {
            holder.teacherReview.setVisibility(View.GONE);
        } else {
            holder.teacherReview.setVisibility(View.VISIBLE);
            // The review is first formatted into exercise_review. The result then becomes a bold
            // span in the green colour, labelled by exercise_teacher_review.
            String reviewStr = String.format(AppConfig.getAppContext().getString(R.string.exercise_review), teacherReview);
            SpannableString spannableString = SpannableUtils.createBoldColoredSpan(AppConfig.getAppContext().getString(R.string.exercise_teacher_review), reviewStr, AppConfig.getAppContext().getResources().getColor(R.color.green));
            holder.teacherReview.setText(spannableString);
        }

        String teacherNote = item.getTeacherNote();
        if (TextUtils.isEmpty(teacherNote)) {
            holder.teacherNote.setVisibility(View.GONE);
        } else {
            holder.teacherNote.setVisibility(View.VISIBLE);
            // The note is shown as plain text with no span.
            holder.teacherNote.setText(teacherNote);
        }
    }

    static class ExerciseAnalysisViewHolder extends RecyclerView.ViewHolder {

        TextView answer;
        TextView analysis;
        TextView teacherReview;
        TextView teacherNote;

        ExerciseAnalysisViewHolder(View itemView) {
            super(itemView);

            // The view ids differ from the field names: answer uses my_ans, analysis uses
            // reference_ans, teacherReview uses comment and teacherNote uses comment_detail.
            answer = itemView.findViewById(R.id.my_ans);
            analysis = itemView.findViewById(R.id.reference_ans);
            teacherReview = itemView.findViewById(R.id.comment);
            teacherNote = itemView.findViewById(R.id.comment_detail);
        }
    }
}
