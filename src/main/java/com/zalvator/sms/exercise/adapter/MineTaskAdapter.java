/*
 * Binds expandable task groups, showing each name and an arrow whose open or closed icon follows
 * the bean's open flag. Only groups with a non-empty task list react to taps. A tap flips the
 * flag, updates the arrow at once and passes the position to the listener.
 */
package com.zalvator.sms.exercise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.MineTaskBean;

import me.drakeet.multitype.ItemViewBinder;

public class MineTaskAdapter extends ItemViewBinder<MineTaskBean, MineTaskAdapter.MineTaskViewHolder> {

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MineTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MineTaskViewHolder(inflater.inflate(R.layout.item_exercise_mine_task_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MineTaskViewHolder holder, @NonNull MineTaskBean item) {

        // Groups without tasks hide the arrow with INVISIBLE, which keeps its space in the row.
        if (item.isOpen()) {
            if (item.getTaskList() != null && !item.getTaskList().isEmpty()) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.drawable.ic_task_fold_open);
            } else {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.getTaskList() != null && !item.getTaskList().isEmpty()) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.drawable.ic_task_fold_close);
            } else {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Uses the same non-empty test as above. The else branch clears any listener left over
        // from a recycled row.
        if (item.getTaskList() != null && item.getTaskList().size() > 0) {
            holder.itemView.setOnClickListener(v -> {
                // Without a listener, a tap changes nothing, not even the open flag.
                if (listener != null) {
                    // The bean itself is changed here, so the flag persists across rebinds and the
                    // next bind draws the matching arrow.
                    item.setOpen(!item.isOpen());
                    if(item.isOpen()){
                        holder.arrowIcon.setImageResource(R.drawable.ic_task_fold_open);
                    }else {
                        holder.arrowIcon.setImageResource(R.drawable.ic_task_fold_close);
                    }
                    // Passes the holder's current adapter position.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }


        holder.nameText.setText(item.getName());
    }

    static class MineTaskViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ImageView arrowIcon;

        MineTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_exercise_task_name);
            arrowIcon = itemView.findViewById(R.id.iv_exercise_task_arrow);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
