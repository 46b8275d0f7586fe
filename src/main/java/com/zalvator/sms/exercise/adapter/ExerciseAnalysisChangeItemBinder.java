/*
 * Renders one clickable type label for each ExerciseAnalysisChangeBean in a MultiType list. A
 * click passes the item's type and the label view to the listener set through
 * setOnChangeTypeListener. Without a listener the click does nothing.
 */
package com.zalvator.sms.exercise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ExerciseAnalysisChangeBean;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseAnalysisChangeItemBinder extends ItemViewBinder<ExerciseAnalysisChangeBean, ExerciseAnalysisChangeItemBinder.ExerciseAnalysisChangeViewHolder> {

    public interface OnChangeTypeListener {
        void onChangeType(String type, View view);
    }

    /**
     * Read when the click happens rather than at bind time, so a listener set after binding still
     * receives clicks.
     */
    private OnChangeTypeListener changeTypeListener;

    public void setOnChangeTypeListener(OnChangeTypeListener listener){
        this.changeTypeListener = listener;
    }

    @Override
    @NonNull
    protected ExerciseAnalysisChangeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExerciseAnalysisChangeViewHolder(inflater.inflate(R.layout.item_exercise_analysis_change, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseAnalysisChangeViewHolder holder, ExerciseAnalysisChangeBean item) {

        holder.typeText.setText(item.getType());

        // A fresh click listener is set on every bind, replacing the previous item's listener on a
        // reused holder. This way a click always reports the item now shown.
        holder.typeText.setOnClickListener(v -> {
            if (null != changeTypeListener){
                changeTypeListener.onChangeType(item.getType(), holder.typeText);
            }
        });
    }

    static class ExerciseAnalysisChangeViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;

        ExerciseAnalysisChangeViewHolder(View itemView) {
            super(itemView);

            // The label is found by the id type in item_exercise_analysis.
            typeText = itemView.findViewById(R.id.type);
        }
    }
}
