/*
 * Binds the header row of an exercise result list: submit time, correct rate, right and total
 * question counts, an optional score card and a foldable teacher remark. The flag given to the
 * constructor picks one of two fixed layouts for every row that instance binds. Each bind rebuilds
 * all texts from the bean and substitutes "0", "0%" or an empty time when a value is empty.
 */
package com.zalvator.sms.exercise.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ExerciseAnalysisHeadBean;
import com.zalvator.sms.util.FileSizeUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.widget.FoldTextView;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseAnalysisHeadAdapter extends ItemViewBinder<ExerciseAnalysisHeadBean, ExerciseAnalysisHeadAdapter.HeadViewHolder> {

    /**
     * Fixed per instance. True shows the title and hides the score card; false does the reverse
     * and pushes the remark card further down.
     */
    private boolean showSummary;

    public ExerciseAnalysisHeadAdapter (boolean showSummary) {
        this.showSummary = showSummary;
    }

    @NonNull
    @Override
    protected HeadViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HeadViewHolder(inflater.inflate(R.layout.item_exercise_analysis_head_layout, parent, false));
    }

    @Override
    public void onBindViewHolder (@NonNull HeadViewHolder holder, ExerciseAnalysisHeadBean item) {
        // The cast requires the remark card's parent in the inflated layout to be a
        // ConstraintLayout. The params object is edited in place by either branch and applied
        // after it.
        ConstraintLayout.LayoutParams remarkCardLayoutParams = (ConstraintLayout.LayoutParams) holder.remarkCard.getLayoutParams();
        if (showSummary) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.scoreCard.setVisibility(View.GONE);
            remarkCardLayoutParams.topMargin = SpannableUtils.dpToPx(10.0F);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout while the score
            // card is shown.
            holder.titleText.setVisibility(View.INVISIBLE);
            holder.scoreCard.setVisibility(View.VISIBLE);
            remarkCardLayoutParams.topMargin = SpannableUtils.dpToPx(60.0F);

            // An empty or null score shows as 0, so a missing score yields "0分" with the "0"
            // enlarged; otherwise the formatted score replaces the raw string.
            String score = TextUtils.isEmpty(item.getScore()) ? "0" : FileSizeUtils.formatNumber(item.getScore());
            // The score string is passed as the part to enlarge to size 40 within the
            // score-plus-unit text.
            SpannableString scoreSpan = SpannableUtils.createSizedRegexSpan(score + "分", score, 40);
            holder.scoreText.setText(scoreSpan);
        }

        // Reassigning the params makes the card pick up the new top margin, because editing the
        // object alone does not request a new layout.
        holder.remarkCard.setLayoutParams(remarkCardLayoutParams);

        String submitTime = TextUtils.isEmpty(item.getSubmitTime()) ? "" : item.getSubmitTime();
        String timeText = String.format(AppConfig.getAppContext().getString(R.string.formatter_submit_time), submitTime);
        holder.timeText.setText(timeText);

        // The percent sign is appended here, so the bean holds a bare number: "75" becomes "75%"
        // and empty becomes "0%".
        String correctRate = TextUtils.isEmpty(item.getCorrectRate()) ? "0%" : item.getCorrectRate() + "%";
        holder.rateText.setText(correctRate);

        String rightCount = TextUtils.isEmpty(item.getRightCount()) ? "0" : item.getRightCount();
        // The right count gets a 20dp number in the fixed dark colour and a " 题" suffix. The total
        // count below gets the same size but no colour.
        SpannableString rightCountSpan = SpannableUtils.createSizedColoredSpan(rightCount, " 题", SpannableUtils.dpToPx(20.0F), AppConfig.getAppContext().getResources().getColor(R.color.color_262626));
        holder.rightCountText.setText(rightCountSpan);

        String totalCount = TextUtils.isEmpty(item.getTotalCount()) ? "0" : item.getTotalCount();
        SpannableString totalCountSpan = SpannableUtils.createSizedSpan(totalCount, " 题", SpannableUtils.dpToPx(20.0F));
        holder.totalCountText.setText(totalCountSpan);

        String remark = item.getTeacherRemark();
        // With no remark, the whole remark block is hidden, including the expand toggle.
        if (TextUtils.isEmpty(remark)) {
            holder.remarkLayout.setVisibility(View.GONE);
        } else {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkText.setText(remark);
            // The fold view reports through this callback whether folding applies to the current
            // text. Only then is the expand toggle shown; otherwise it stays hidden.
            holder.remarkText.addOnChangeStateListener(isApplyChange -> {
                if (isApplyChange) {
                    holder.expandLayout.setVisibility(View.VISIBLE);
                    holder.expandLayout.setOnClickListener(v -> {
                        // Label and icon are set for the state being entered. A folded remark
                        // switches to the shrink label and open icon before setExpand(true)
                        // unfolds it, and the next click reverses this.
                        boolean isExpand = holder.remarkText.isExpand();
                        if (!isExpand) {
                            holder.expandText.setText(AppConfig.getAppContext().getString(R.string.action_shrink));
                            holder.expandIcon.setImageResource(R.drawable.ic_fold_open);
                        } else {
                            holder.expandText.setText(AppConfig.getAppContext().getString(R.string.action_expand));
                            holder.expandIcon.setImageResource(R.drawable.ic_fold_close);
                        }
                        holder.remarkText.setExpand(!isExpand);
                    });
                } else {
                    holder.expandLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView rateText;
        TextView rightCountText;
        TextView totalCountText;
        TextView scoreText;
        LinearLayout remarkLayout;
        FoldTextView remarkText;
        LinearLayout expandLayout;
        TextView expandText;
        ImageView expandIcon;
        TextView titleText;
        CardView scoreCard;
        CardView remarkCard;

        HeadViewHolder (View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_exercise_analysis_time);
            rateText = view.findViewById(R.id.tv_exercise_analysis_rate);
            rightCountText = view.findViewById(R.id.tv_exercise_analysis_right_count);
            totalCountText = view.findViewById(R.id.tv_exercise_analysis_total_count);
            scoreText = view.findViewById(R.id.tv_exercise_analysis_score);
            remarkLayout = view.findViewById(R.id.ll_exercise_analysis_remark_layout);
            remarkText = view.findViewById(R.id.tv_exercise_analysis_remark);
            expandLayout = view.findViewById(R.id.ll_exercise_analysis_expand_layout);
            expandText = view.findViewById(R.id.tv_exercise_analysis_expand);
            expandIcon = view.findViewById(R.id.iv_exercise_analysis_expand_icon);
            titleText = view.findViewById(R.id.tv_exercise_analysis_title);
            scoreCard = view.findViewById(R.id.cv_exercise_analysis_score_card);
            remarkCard = view.findViewById(R.id.cv_exercise_analysis_remark_card);
        }
    }
}
