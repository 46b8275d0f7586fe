/*
 * Shows the user's free-exercise records as a paged list with pull-to-refresh and load-more.
 * loadData sets pageNum, resetting it to 1 for a reload or advancing it for more, and asks the
 * presenter for that page. showFreeRecords and onError then read the same pageNum to decide
 * whether to replace or append the list and how to finish the refresh layout. A LoadSir overlay
 * covers the first page with loading, empty or error states, and its reload re-runs the first
 * page. Tapping a record opens its analysis.
 */
package com.zalvator.sms.exercise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityFreeExerciseRecordBinding;
import com.zalvator.sms.exercise.adapter.FreeExerciseRecordAdapter;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;
import com.zalvator.sms.exercise.presenter.FreeExerciseRecordPresenter;
import com.zalvator.sms.exercise.view.FreeRecordView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 自由练习记录：分页加载，点击记录查看解析
 */
public class FreeExerciseRecordActivity extends BaseMvpActivity<ActivityFreeExerciseRecordBinding, FreeExerciseRecordPresenter> implements FreeRecordView {

    /**
     * Page length requested from the presenter; a page shorter than this is taken to be the last
     * one.
     */
    private static final int PAGE_SIZE = 10;

    private FreeExerciseRecordAdapter recordAdapter;
    private LoadService loadService;
    /**
     * Page most recently requested; the result callbacks compare it with 1 to tell a reload from a
     * load-more.
     */
    private int pageNum = 1;

    public static void startRecordActivity(Activity activity) {
        Intent intent = new Intent(activity, FreeExerciseRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityFreeExerciseRecordBinding createBinding() {
        return ActivityFreeExerciseRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected FreeExerciseRecordPresenter initScreenObserver() {
        return new FreeExerciseRecordPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(this, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Retrying from the error or empty overlay shows loading again and fetches
                        // page 1.
                        loadService.showCallback(LoadingCallback.class);
                        loadData(true);
                    }
                });

        recordAdapter = new FreeExerciseRecordAdapter();
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecord.setAdapter(recordAdapter);

        // The first load starts behind the loading overlay, which showFreeRecords or onError later
        // replaces.
        loadService.showCallback(LoadingCallback.class);
        loadData(true);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        recordAdapter.setBaseOnItemClickListener(position -> {
            FreeExerciseRecordBean.Record record = recordAdapter.getData().get(position);
            // Opens the analysis for the tapped record's id, looked up by position in the
            // adapter's current data.
            ExerciseAnalysisActivity.startAnalysisFromRecord(FreeExerciseRecordActivity.this, record.getId(), "", 3, true);
        });
    }

    private void loadData(boolean reload) {
        // A reload also resets the no-more-data flag, so load-more works again after the last page
        // had been reached.
        if (reload) {
            pageNum = 1;
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageNum++;
        }
        getPresenter().loadFreeExerciseRecords(pageNum, PAGE_SIZE);
    }

    @Override
    public void showFreeRecords(List<FreeExerciseRecordBean.Record> data) {
        // A later page is appended; fewer than PAGE_SIZE items, e.g. 7 of 10, marks the end so
        // load-more is turned off.
        if (pageNum != 1) {
            if (data.size() < PAGE_SIZE) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            recordAdapter.addData(data);
            return;
        }
        // The first page replaces the list under the same end-of-data rule.
        if (data.size() < PAGE_SIZE) {
            binding.refreshLayout.finishRefreshWithNoMoreData();
        } else {
            binding.refreshLayout.finishRefresh();
        }
        recordAdapter.setData(data);
        // An empty first page shows the empty overlay instead of a blank list.
        if (data.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onError(ApiException error) {
        // A failed load-more steps pageNum back so the next attempt asks for the same page: a
        // failure on page 3 leaves pageNum at 2, and the next load-more requests 3 again. A failed
        // first page shows the error overlay.
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNum--;
        } else {
            binding.refreshLayout.finishRefresh(false);
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
