/*
 * Lists the user's courses page by page, with pull-to-refresh and pull-up load-more, and uses
 * LoadSir to show a loading, empty or error state over the list. User and warehouse ids come from
 * the cached LoginBean, and the tenant id is re-read on each load. loadCourses asks
 * CoursePresenter for page number page with a size of 10. The presenter answers through
 * showCourses or showCoursesError. Those callbacks compare page with 1 to decide between replacing
 * and appending the list, and between showing a full-screen error and stepping the page back.
 * Tapping an item opens CourseActivity for that course.
 */
package com.zalvator.sms.mine;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityCourseListBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.CourseListView;
import com.zalvator.sms.mine.other.CourseAdapter;
import com.zalvator.sms.mine.presenter.CoursePresenter;
import com.zalvator.sms.widget.TitleBar.TitleBarBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseListActivity extends BaseMvpActivity<ActivityCourseListBinding, CoursePresenter> implements CourseListView, ItemClickListener {
    /**
     * Read from the cached login in initIntent; tenantId is overwritten again at every load.
     */
    private String userId;
    private String tenantId;
    private String warehouseId;

    /**
     * 1-based number of the page last requested; the response callbacks treat 1 as a refresh.
     */
    private int page = 1;
    private LoadService loadService;//加载逻辑框架
    private CourseAdapter adapter;

    @Override
    protected void initIntent() {
        super.initIntent();
        // The loading state is shown here only if loadService already exists when this runs.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean != null && bean.getData() != null) {
            userId = bean.getData().getUserId();
            tenantId = bean.getData().getTenantId();
            warehouseId = bean.getData().getWarehouseId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this);
        titleBarBuilder.setTitle(getString(R.string.study_course_title));
        titleBarBuilder.build();

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.layout_titlebar))
                .statusBarColor(R.color.color_FFFFFF)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Load-more fires only on an explicit pull-up, not automatically when the list end is
        // reached.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.rv.getItemAnimator())).setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCourses(false);
            }
        });

        adapter = new CourseAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
        binding.rv.setAdapter(adapter);
        adapter.setBaseOnItemClickListener(this);

        // LoadSir wraps refreshLayout so its state views cover the list; tapping a state view
        // plays the refresh animation and reloads page 1 directly.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build().register(binding.refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        binding.refreshLayout.autoRefreshAnimationOnly();
                        loadCourses(true);
                    }
                });
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }

        // Initial request for page 1.
        loadCourses(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * @param refresh 是否是刷新操作
     */
    public void loadCourses(boolean refresh) {
        // userId and warehouseId keep the values from initIntent, while tenantId is taken fresh
        // from the cache on each call.
        tenantId = CacheManager.getInstance().get(LoginBean.class).getData().getTenantId();
        if (refresh) {
            page = 1;
            // Clears a no-more-data flag set by an earlier last page, so load-more works again
            // after a refresh.
            binding.refreshLayout.resetNoMoreData();
            getPresenter().loadCourses(userId, warehouseId, tenantId, page, 10);
        } else {
            // Incremented before the request; if this page fails, showCoursesError steps it back,
            // e.g. a failing page 3 returns page to 2 so the next pull-up asks for 3 again.
            page += 1;
            getPresenter().loadCourses(userId, warehouseId, tenantId, page, 10);
        }
    }

    @Override
    protected CoursePresenter initScreenObserver() {
        return new CoursePresenter();
    }

    @Override
    protected ActivityCourseListBinding createBinding() {
        return ActivityCourseListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showCourses(List<CourseBean> data) {
        // A null or empty page after the first only ends load-more; on page 1 it clears the list
        // and shows the empty state.
        if (data == null || data.isEmpty()) {
            if (page != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.setData(data);
                binding.refreshLayout.finishRefreshWithNoMoreData();
                loadService.showCallback(EmptyCallback.class);
            }
        } else {

            if (page == 1) {
                adapter.setData(data);
                binding.refreshLayout.finishRefresh();
            } else {
                adapter.addData(data);
            }

            // A page shorter than the requested 10 is taken as the last one, e.g. 7 items turns
            // off further load-more.
            if (data.size() < 10) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }

            if (loadService != null) {
                // The switch to the success view is posted to this thread's looper with zero
                // delay, so it runs after the current callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            // position indexes the adapter's current data; that item's course and warehouse ids
            // are passed to the course screen.
            CourseBean courseBean = adapter.getData().get(position);
            CourseActivity.startCourseView(this, courseBean.getBkcourseId(), courseBean.getWarehouseId());
        }
    }

    @Override
    public void showCoursesError(ApiException exception) {
        // A failed later page keeps the shown list, marks the load-more as failed and steps page
        // back; a failed first page empties the list and shows the error view.
        if (page != 1) {
            binding.refreshLayout.finishLoadMore(false);
            page -= 1;
        } else {
            binding.refreshLayout.finishRefresh(false);
            adapter.setData(new ArrayList<>());
            // The Transport writes this failure's message into the error layout's tv_msg before
            // the error view is shown.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView textView = view.findViewById(R.id.tv_msg);
                    textView.setText(exception.message);
                }
            });
            loadService.showCallback(ErrorCallback.class);

        }
    }
}
