/*
 * Lets the user set up a free exercise (course, chapters, difficulty and question count) and then
 * start it. On open it reads the logged-in user's ids from the cache, shows an empty form and asks
 * the presenter for the saved setting, which showSetting applies. The course and chapter pickers
 * return through onActivityResult, and deleting a chapter sends the remaining section ids to the
 * presenter. Each of these updates courseNum or totalNum, and refreshSettingViews redraws the form
 * from them. startExercise validates the count against totalNum, saves an ExerciseSettingEntity
 * through the presenter, and showMessage then launches DoExerciseActivity and closes this screen.
 */
package com.zalvator.sms.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityExerciseSettingBinding;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.exercise.adapter.SelectedChapterAdapter;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.presenter.ExerciseSettingEntityPresenter;
import com.zalvator.sms.exercise.view.ExerciseSettingView;
import com.zalvator.sms.login.bean.LoginBean;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由练习设置：选择课程、章节、难度和题目数量，保存设置后生成练习并开始答题
 */
public class ExerciseSettingActivity extends BaseMvpActivity<ActivityExerciseSettingBinding, ExerciseSettingEntityPresenter> implements ExerciseSettingView {

    /**
     * Request codes that onActivityResult uses to tell the course picker's result from the chapter
     * picker's.
     */
    private static final int REQUEST_COURSE = 100;
    private static final int REQUEST_CHAPTER = 101;

    //难度：0随机，1-4对应难度等级
    private static final int[] LEVELS = {R.string.level_random, R.string.level1, R.string.level2, R.string.level3, R.string.level4};

    /**
     * Holds the chosen chapters; its data being empty means the whole course is in range.
     */
    private SelectedChapterAdapter chapterAdapter;

    /**
     * Passed unchanged as the first argument to the presenter's submitExercise and
     * saveExerciseSetting calls.
     */
    private String appCode;
    private String userId = "";
    private String tenantId = "";
    private String warehouseId = "";

    /**
     * An empty courseId means no course is chosen, which hides the course name and the count
     * picker and blocks chapter selection and start.
     */
    private String courseId = "";
    private String courseName = "";
    //课程下的题目数
    private int courseNum;
    //当前所选范围的题目数
    private int totalNum;
    /**
     * Index into LEVELS and the checked item of the level dialog; 0 selects the random level.
     */
    private int testType;

    @Override
    protected ActivityExerciseSettingBinding createBinding() {
        return ActivityExerciseSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ExerciseSettingEntityPresenter initScreenObserver() {
        return new ExerciseSettingEntityPresenter();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The ids stay empty strings when no login data is cached.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        // A fixed code assigned here and forwarded to the presenter.
        appCode = "DnNXo";
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarDarkFont(true)
                .init();

        chapterAdapter = new SelectedChapterAdapter();
        binding.rvChapter.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChapter.setAdapter(chapterAdapter);

        // Draws the empty defaults first; the saved setting requested next overwrites them in
        // showSetting when it is non-null.
        refreshSettingViews();
        getPresenter().loadExerciseSetting(userId);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.toolbarBack.setOnClickListener(v -> onBackPressed());
        binding.record.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                FreeExerciseRecordActivity.startRecordActivity(ExerciseSettingActivity.this);
            }
        });
        binding.chooseCourse.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(ExerciseSettingActivity.this, ChooseCourseActivity.class);
                // The current courseId is sent so the picker can mark it; the picker returns the
                // new id under the same key.
                intent.putExtra("textbook_id", courseId);
                startActivityForResult(intent, REQUEST_COURSE);
            }
        });
        binding.chooseChapter.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(courseId)) {
                    ToastUtils.show(getString(R.string.no_subject_notice));
                    return;
                }
                Intent intent = new Intent(ExerciseSettingActivity.this, ChooseChapterActivity.class);
                intent.putExtra("textbook_id", courseId);
                Bundle bundle = new Bundle();
                // A copy of the chosen chapters is passed as a Serializable ArrayList, so the
                // picker gets its own list to edit.
                bundle.putSerializable("selected_chapter", new ArrayList<>(chapterAdapter.getData()));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CHAPTER);
            }
        });
        binding.chooseLevel.setOnClickListener(v -> chooseLevel());
        // Collects the ids of every chapter except the deleted one. With none left, the range
        // falls back to the whole course; otherwise the remaining section ids go to the presenter.
        chapterAdapter.setOnItemDeleteListener(id -> {
            List<String> sectionIds = new ArrayList<>();
            for (ExerciseSettingSelectBean selectBean : chapterAdapter.getData()) {
                if (!selectBean.getId().equals(id)) {
                    sectionIds.add(selectBean.getId());
                }
            }
            if (sectionIds.isEmpty()) {
                // For example, courseNum 50 makes the maximum of the count picker 50 again.
                totalNum = courseNum;
                binding.chooseChapter.setText(getString(R.string.no_choice));
                binding.addAndSub.setMax(totalNum);
            } else {
                getPresenter().submitExercise(appCode, tenantId, warehouseId, courseId, sectionIds);
            }
        });
        binding.start.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                startExercise();
            }
        });
    }

    private void chooseLevel() {
        // Dialog labels are resolved from LEVELS in the same order, so the clicked position is
        // directly the new testType.
        String[] names = new String[LEVELS.length];
        for (int i = 0; i < LEVELS.length; i++) {
            names[i] = getString(LEVELS[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_choose_level))
                .setSingleChoiceItems(names, testType, (dialog, which) -> {
                    testType = which;
                    binding.chooseLevel.setText(names[which]);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 按当前的课程、章节和难度刷新界面
     */
    private void refreshSettingViews() {
        // Everything shown is derived from courseId, courseName, courseNum, totalNum, testType and
        // the adapter's data, so this runs after any of them changes.
        boolean hasCourse = !TextUtils.isEmpty(courseId);
        binding.courseName.setVisibility(hasCourse ? View.VISIBLE : View.GONE);
        binding.courseName.setText(courseName);
        // The course row shows the course's question count, while the chapter row shows totalNum,
        // which is the count for the chosen chapters.
        binding.chooseCourse.setText(hasCourse ? String.format(getString(R.string.subject_total), courseNum) : getString(R.string.no_choice));
        binding.chooseChapter.setText(chapterAdapter.getData().isEmpty() ? getString(R.string.no_choice) : String.format(getString(R.string.subject_total), totalNum));
        binding.chooseLevel.setText(getString(LEVELS[testType]));
        binding.llSubjectNum.setVisibility(hasCourse ? View.VISIBLE : View.GONE);
        // Caps the count picker at the number of questions in the current range.
        binding.addAndSub.setMax(totalNum);
    }

    private void startExercise() {
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.show(getString(R.string.no_subject_notice));
            return;
        }
        String countText = binding.addAndSub.getText();
        // An empty count is treated as 0 and rejected by the next check.
        int count = TextUtils.isEmpty(countText) ? 0 : Integer.parseInt(countText);
        if (count <= 0) {
            ToastUtils.show(getString(R.string.subject_num_zero));
            return;
        }
        // For example, totalNum 20 with a count of 25 is rejected with a message naming 20, while
        // a count of 20 passes.
        if (count > totalNum) {
            ToastUtils.show(String.format(getString(R.string.subject_num_out), totalNum));
            return;
        }
        ExerciseSettingEntity entity = new ExerciseSettingEntity();
        entity.userId = userId;
        entity.courseId = courseId;
        entity.courseName = courseName;
        entity.subjectNum = count;
        entity.courseNum = courseNum;
        entity.totalNum = totalNum;
        entity.testType = testType;
        // The entity takes a copy of the chosen chapters, so later edits in the adapter do not
        // change the saved setting.
        entity.chapters = new ArrayList<>(chapterAdapter.getData());
        getPresenter().saveExerciseSetting(appCode, tenantId, warehouseId, entity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, or results without data, leave the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_COURSE) {
            String textbookId = data.getStringExtra("textbook_id");
            //换了课程，已选的章节作废
            if (!TextUtils.equals(textbookId, courseId)) {
                chapterAdapter.setData(new ArrayList<>());
            }
            courseId = textbookId;
            courseName = data.getStringExtra("textbook_name");
            courseNum = data.getIntExtra("subject_num", 0);
            // With no chapters chosen, the range is the whole course; if the same course came back
            // with chapters kept, totalNum keeps the chapter count.
            if (chapterAdapter.getData().isEmpty()) {
                totalNum = courseNum;
            }
            refreshSettingViews();
        } else if (requestCode == REQUEST_CHAPTER) {
            // The chapter picker sends both the list and its question count; a missing count
            // becomes 0.
            totalNum = data.getIntExtra("subject_num", 0);
            List<ExerciseSettingSelectBean> chapters = (List<ExerciseSettingSelectBean>) data.getSerializableExtra("selected_chapter");
            // A missing list is treated as no chapters selected.
            chapterAdapter.setData(chapters == null ? new ArrayList<>() : new ArrayList<>(chapters));
            refreshSettingViews();
        }
    }

    @Override
    public void showSetting(ExerciseSettingEntity data) {
        // A null setting keeps the defaults already on screen.
        if (data == null) {
            return;
        }
        courseId = data.courseId;
        courseName = data.courseName;
        courseNum = data.courseNum;
        totalNum = data.totalNum;
        testType = data.testType;
        chapterAdapter.setData(data.chapters == null ? new ArrayList<>() : new ArrayList<>(data.chapters));
        refreshSettingViews();
        // The saved count is set after refreshSettingViews has applied the maximum from totalNum.
        binding.addAndSub.setText(String.valueOf(data.subjectNum));
    }

    @Override
    public void onSettingError(ApiException e) {

    }

    @Override
    public void showSelectedCount(int count) {
        // Replaces the range size with the count the presenter reports, then redraws the chapter
        // total and the picker maximum.
        totalNum = count;
        refreshSettingViews();
    }

    @Override
    public void onSubmitError(ApiException e) {
        // Shows the server message only when there is one; otherwise the failure is silent.
        if (e != null && !TextUtils.isEmpty(e.message)) {
            ToastUtils.show(e.message);
        }
    }

    @Override
    public void showMessage(String s) {
        // Starts the exercise with courseId, passing the received string as the third argument,
        // then finishes so this screen is not left on the back stack.
        DoExerciseActivity.launch(this, courseId, "", s, "", "");
        finish();
    }

    @Override
    public void onLoadError(ApiException error) {
        // Falls back to the generic start error text when the exception or its message is missing.
        String message = error == null ? null : error.message;
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.start_exercise_error);
        }
        ToastUtils.show(message);
    }
}
