/*
 * Renders a mix of homework tasks (type "1") and tests of any other type, with a section header
 * wherever the type differs from the row before. Each row shows a name, a question count, a
 * background per type and, for tasks, an optional end-time line. A status badge is derived from
 * the task's or the test's finish code.
 */
package com.zalvator.sms.mine.other;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseTestBean;
import com.zalvator.sms.databinding.ItemCourseTestBinding;

import java.util.List;

public class CourseTestAdapter extends BaseRvAdapter<CourseTestBean, ItemCourseTestBinding> {
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<CourseTestBean> items, BaseViewHolder<ItemCourseTestBinding> holder, int position) {
        CourseTestBean info=items.get(position);
        // the type header is shown only where the type changes
        if(position==0){
            holder.binding.testType.setVisibility(View.VISIBLE);
            // For the first row the header text depends on the type.
            if( info.getType().equals("1")){
                holder.binding.testType.setText("作业");
            }else{
                holder.binding.testType.setText("课后练习");
            }

        }else {
           // A later row hides its header when the type matches the previous row, and otherwise
           // always shows the practice label. Example: types 1, 1, 2 give the homework header on
           // row 0, none on row 1 and the practice header on row 2.
           if(items.get(position-1).getType().equals( info.getType())){
               holder.binding.testType.setVisibility(View.GONE);
           }else{
               holder.binding.testType.setVisibility(View.VISIBLE);
               holder.binding.testType.setText("课后练习");
           }
        }
        if( info.getType().equals("1")){
            holder.binding.name.setText( info.getTaskName());
            // A null count shows "0道"; any other count is shown followed by the same suffix.
            holder.binding.num.setText(info.getTestPaperNum()==null?"0道":info.getTestPaperNum()+"道");
            holder.binding.courseTestBg.setImageResource(R.drawable.subject_homework);
            // The end-time line appears only when the end time is neither null nor empty.
            if(info.getEndTime()==null||"".equals(info.getEndTime())){
                holder.binding.llEndTime.setVisibility(View.GONE);
            }else{
                holder.binding.llEndTime.setVisibility(View.VISIBLE);
                holder.binding.endTime.setText(info.getEndTime());
            }
        }else{
            holder.binding.name.setText( info.getTestPaperName());
            holder.binding.num.setText(info.getTestPaperNum()==null?"0道":info.getTestPaperNum()+"道");
            holder.binding.courseTestBg.setImageResource(R.drawable.subject_after);
            holder.binding.llEndTime.setVisibility(View.GONE);
        }
        // Made visible first because a reused row may have hidden it. The branches below hide it
        // again where no badge applies.
        holder.binding.status.setVisibility(View.VISIBLE);
        if("1".equals(info.getType())){
            Integer finishType=info.getTaskFinishType();
            // A missing task finish code becomes -1, which falls to the default branch and hides
            // the badge. Codes 0 to 4 each pick their own label and background.
            if(finishType==null){
                finishType=-1;
            }
            switch (finishType){
                case 0:
                    holder.binding.status.setBackgroundResource(R.drawable.btn_grey_dot);
                    holder.binding.status.setText("已截止");
                    break;
                case 1:
                    holder.binding.status.setBackgroundResource(R.drawable.btn_blue_dot);
                    holder.binding.status.setText("未提交");
                    break;
                case 2:
                    holder.binding.status.setBackgroundResource(2131230897);
                    holder.binding.status.setText("已完成");
                    break;
                case 3:
                    holder.binding.status.setBackgroundResource(2131230899);
                    holder.binding.status.setText("待批改");
                    break;
                case 4:
                    holder.binding.status.setBackgroundResource(2131230897);
                    holder.binding.status.setText("已批改");
                    break;
                default:
                    holder.binding.status.setVisibility(View.GONE);
                    break;
            }
        }else{
            String testLogId=info.getTestLogId();
            Integer testFinishType=info.getTestFinishType();
            // A missing test finish code counts as 0. The continue badge appears only for code 1
            // with a non-empty test log id.
            if(testFinishType==null){
                testFinishType=0;
            }
            if(1==testFinishType){
                if(TextUtils.isEmpty(testLogId)){
                    holder.binding.status.setVisibility(View.GONE);
                }else{
                    holder.binding.status.setBackgroundResource(R.drawable.btn_blue_dot);
                    holder.binding.status.setText("继续答题");
                }
            }else{
                holder.binding.status.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ItemCourseTestBinding createBinding(ViewGroup parent) {
        return ItemCourseTestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
