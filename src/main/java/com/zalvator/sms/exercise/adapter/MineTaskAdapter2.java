/*
 * Binds each task entry to a card in a multitype RecyclerView list: title, paper count, optional
 * end time and class name, and a status badge chosen from the task's finish type. Card spacing
 * comes from the entry's own first and last flags, not from an item decoration. Taps are passed to
 * one optional listener as the card's adapter position.
 */
package com.zalvator.sms.exercise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.MineTaskBean;
import com.zalvator.sms.util.SpannableUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MineTaskAdapter2 extends ItemViewBinder<MineTaskBean.TaskBean, MineTaskAdapter2.MineTaskViewHolder> {

    /**
     * Used only to fetch the format strings for the paper count, end time and class name lines.
     */
    private Context context;
    private MineTaskItemClickListener itemClickListener;

    public MineTaskAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Receives the adapter position read when the card is tapped, which is
     * RecyclerView.NO_POSITION if the item is being removed.
     */
    public interface MineTaskItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(MineTaskItemClickListener l) {
        itemClickListener = l;
    }

    @NonNull
    @Override
    protected MineTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MineTaskViewHolder(inflater.inflate(R.layout.mine_task_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MineTaskViewHolder holder, @NonNull MineTaskBean.TaskBean taskBean) {
        // The listener field is read when the card is tapped, not when it is bound, so a listener
        // set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        // The cast holds because the card was inflated against its RecyclerView parent, which
        // gives it RecyclerView.LayoutParams. Both margins are set on every bind because a
        // recycled view keeps the values from its previous item.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // For three tasks the cards get 0, 10 and 10 dp above them, and only the one flagged as
        // the overall last gets 10 dp below.
        if (taskBean.isFirst()) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = SpannableUtils.dpToPx(10.0F);
        }
        if (taskBean.isTotalLast()) {
            lp.bottomMargin = SpannableUtils.dpToPx(10.0F);
        } else {
            lp.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(lp);
        holder.titleText.setText(taskBean.getTaskName());
        String paperCount = String.valueOf(taskBean.getTestPaperNum());
        holder.paperCountText
                .setText(String.format(context.getString(R.string.item_paper_count), paperCount));
        String endTime = taskBean.getEndTime();
        // Each optional line is hidden when its value is null or empty and shown again otherwise,
        // so a recycled card does not keep the visibility of its last item.
        if (TextUtils.isEmpty(endTime)) {
            holder.endTimeText.setVisibility(View.GONE);
        } else {
            holder.endTimeText.setVisibility(View.VISIBLE);
            holder.endTimeText.setText(String.format(context.getString(R.string.item_end_time), endTime));
        }
        String className = taskBean.getTaskClassName();
        if (TextUtils.isEmpty(className)) {
            holder.classNameText.setVisibility(View.GONE);
        } else {
            holder.classNameText.setVisibility(View.VISIBLE);
            holder.classNameText.setText(String.format(context.getString(R.string.item_class_name), className));
        }
        // Finish types 0, 1, 3 and 4 each pair a background shape with a fixed label; for example,
        // 1 gives the unfinished shape.
        switch (taskBean.getTaskFinishType()) {
            case 0:
                holder.statusText.setBackgroundResource(R.drawable.item_task_real_status_shape);
                holder.statusText.setText("已截止");
                break;
            case 1:
                holder.statusText.setBackgroundResource(R.drawable.item_task_unfinished_status_shape);
                holder.statusText.setText("未完成");
                break;
            case 3:
                holder.statusText.setBackgroundResource(R.drawable.item_task_corrected_status_shape);
                holder.statusText.setText("待批改");
                break;
            case 4:
                holder.statusText.setBackgroundResource(R.drawable.item_task_done_status_shape);
                holder.statusText.setText("已批改");
                break;
        }
    }

    /**
     * Looks up the five text views once per inflated card, so binding never searches the view
     * tree.
     */
    static class MineTaskViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText/*试卷标题*/;
        private TextView paperCountText/*试卷数量*/;
        private TextView endTimeText/*截止时间*/;
        private TextView classNameText/*布置班级*/;
        private TextView statusText/*试卷状态*/;

        MineTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            paperCountText = itemView.findViewById(R.id.paper_count);
            endTimeText = itemView.findViewById(R.id.end_time);
            classNameText = itemView.findViewById(R.id.class_name);
            statusText = itemView.findViewById(R.id.status);
        }

    }

}
