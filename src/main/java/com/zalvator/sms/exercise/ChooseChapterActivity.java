/*
 * Lets the user tick the chapters of a textbook for an exercise, then returns the chosen chapters
 * and their question count to the caller. initIntent reads the textbook id, any earlier selection,
 * and the tenant and warehouse from the cached login. initView then asks the presenter for the
 * chapter list. onChaptersLoaded shows that list directly, or first has the presenter merge the
 * earlier selection into it, and the merged list arrives in onChaptersMerged. Row taps and the
 * title-bar select-all button change the selection and keep selectedCount in step. Confirm asks
 * the presenter for the question count of the chosen sections, and onSubjectNumLoaded returns the
 * result and finishes.
 */
package com.zalvator.sms.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityChooseChapterBinding;
import com.zalvator.sms.exercise.adapter.ChooseChapterAdapter;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.presenter.ChooseChapterPresenter;
import com.zalvator.sms.exercise.view.ChooseChapterView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseChapterActivity extends BaseMvpActivity<ActivityChooseChapterBinding, ChooseChapterPresenter> implements ChooseChapterView {

    private ChooseChapterAdapter chapterAdapter;

    /**
     * The selection handed in by the caller. It is null when no "selected_chapter" extra was
     * given.
     */
    private List<ExerciseSettingSelectBean> selectedChapters = null;
    private String warehouseId;

    private String appCode;
    private String tenantId;
    /**
     * Running number of selected rows. It starts at the size of the incoming selection and is
     * changed by taps and by toggleSelectAll, which decides between "select all" and "clear all"
     * from this value.
     */
    private int selectedCount;
    /**
     * Filled when Confirm is pressed and returned under "selected_chapter", the same key
     * initIntent reads, so a caller can pass the result back in next time.
     */
    private ArrayList<ExerciseSettingSelectBean> confirmedChapters;

    private String textbookId = "";

    @Override
    protected void initIntent() {
        super.initIntent();

        if (getIntent().hasExtra("textbook_id")) {
            textbookId = getIntent().getStringExtra("textbook_id");
        }
        if (getIntent().hasExtra("selected_chapter")) {
            // Unchecked cast: the extra is expected to be a Serializable list of
            // ExerciseSettingSelectBean.
            selectedChapters = (List<ExerciseSettingSelectBean>) getIntent().getSerializableExtra("selected_chapter");
            if (selectedChapters != null) {
                selectedCount = selectedChapters.size();
            }
        }

        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        // The ids default to empty strings, so the presenter calls still get non-null values when
        // there is no cached login.
        warehouseId = "";
        tenantId = "";
        confirmedChapters = new ArrayList<>();
        if (loginBean != null) {
            warehouseId = loginBean.getData().getWarehouseId();
            tenantId = loginBean.getData().getTenantId();
        }
        // A fixed app code sent with every question-count query.
        appCode = "DnNXo";
    }

    @Override
    protected ActivityChooseChapterBinding createBinding() {
        return ActivityChooseChapterBinding.inflate(getLayoutInflater());
    }

    private void initRecyclerView() {

        chapterAdapter = new ChooseChapterAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(chapterAdapter);
    }


    @Override
    protected void initView() {
        super.initView();

        TitleBar.TitleBarBuilder titleBar = new TitleBar.TitleBarBuilder(this);
        titleBar.setTitle(getString(R.string.str_section));
        titleBar.setLeftClickListener(v -> onBackPressed());
        titleBar.setRightText(getString(R.string.str_select_all));
        titleBar.setRightTextColor(getResources().getColor(R.color.text_main));
        titleBar.setRightPadding(SpannableUtils.dpToPx(8.0f));
        titleBar.showRightText();
        titleBar.setRightClickListener(v -> toggleSelectAll());
        titleBar.build();

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.titleBar))
                .statusBarColor(R.color.text_white)
                .navigationBarColor(R.color.goods_add_shop_text)
                .statusBarDarkFont(true)
                .init();
        initRecyclerView();
        // Loading starts only after initRecyclerView, because both load callbacks write into
        // chapterAdapter.
        getPresenter().loadChapters(textbookId, warehouseId);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        chapterAdapter.setBaseOnItemClickListener(position -> {
            if (chapterAdapter != null) {
                ExerciseSettingSelectBean selectBean = chapterAdapter.getData().get(position);
                // A chapter with zero questions cannot be toggled by a tap. Only a toast is shown,
                // and neither the flag nor selectedCount changes.
                if (selectBean.getSectionTestNum() == 0) {
                    ToastUtils.show("该章节没有题目");
                    return;
                }
                if (selectBean.isSelected()) {
                    selectedCount--;
                    selectBean.setSelected(false);
                } else {
                    selectedCount++;
                    selectBean.setSelected(true);
                }
                // Only the tapped row is redrawn, to show its new selected state.
                chapterAdapter.notifyItemChanged(position);
            }
        });

        binding.confirm.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cleared first, so pressing Confirm again after a failed or empty query does not
                // add the same chapters twice.
                confirmedChapters.clear();
                ArrayList<String> sectionIds = new ArrayList<>();
                for (ExerciseSettingSelectBean selectBean : chapterAdapter.getData()) {
                    if (selectBean.isSelected()) {
                        // Select-all can also tick chapters with no questions, so those are
                        // dropped here and neither returned nor queried.
                        if (selectBean.getSectionTestNum() != 0) {
                            ChooseChapterActivity.this.confirmedChapters.add(selectBean);
                            sectionIds.add(selectBean.getId());
                        }
                    }
                }
                // The answer arrives in onSubjectNumLoaded or onSubjectNumError. An empty
                // sectionIds list is still sent.
                getPresenter().querySubjectNum(appCode, tenantId, warehouseId, textbookId, sectionIds);
            }
        });
    }

    /**
     * Selects every row when fewer than all are counted as selected, and clears every row
     * otherwise. Example: with 5 rows and 3 selected, one press selects all 5 and sets the count
     * to 5, and a second press clears them and sets it to 0. Unlike a tap, this also selects
     * chapters with zero questions.
     */
    private void toggleSelectAll() {
        if (chapterAdapter == null) {
            return;
        }
        // The choice relies on selectedCount rather than re-scanning the rows' flags.
        if (selectedCount < chapterAdapter.getData().size()) {
            int count = 0;
            for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                ExerciseSettingSelectBean selectBean = chapterAdapter.getData().get(i);
                selectBean.setSelected(true);
                count++;
            }
            selectedCount = count;
        } else {
            for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                ExerciseSettingSelectBean selectBean = chapterAdapter.getData().get(i);
                selectBean.setSelected(false);
            }
            selectedCount = 0;
        }
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    protected ChooseChapterPresenter initScreenObserver() {
        return new ChooseChapterPresenter();
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onChaptersMerged(List<ExerciseSettingSelectBean> beans) {
        // The list with the earlier selection merged in replaces the adapter data in one step.
        chapterAdapter.setData(beans);
    }

    @Override
    public void onChaptersLoaded(List<ExerciseSettingSelectBean> beans) {
        // With an earlier selection, display waits for the presenter's merge. Otherwise the fresh
        // list is shown as it is.
        if (selectedChapters != null && selectedChapters.size() > 0) {
            getPresenter().mergeSelectedChapters(selectedChapters, beans);
        } else {
            chapterAdapter.setData(beans);
        }
    }

    @Override
    public void onSubjectNumLoaded(int num) {
        // A count of zero or less keeps the screen open with a toast and returns nothing.
        if (num <= 0) {
            ToastUtils.show("该章节没有题目");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("subject_num", num);
        // The chapter list is attached only when at least one chapter was confirmed. subject_num
        // is always included.
        if (confirmedChapters.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_chapter", confirmedChapters);
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSubjectNumError(ApiException apiException) {
        // The server message is shown only when it is non-empty. Otherwise the failure is silent.
        if (apiException != null && !TextUtils.isEmpty(apiException.message)) {
            ToastUtils.show(apiException.message);
        }
    }
}
