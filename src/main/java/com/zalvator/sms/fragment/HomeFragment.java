/*
 * Builds the home screen from three feeds: live sessions, school courses and a paged list of AR
 * resources. All three are requested through ResourcePresenter and answered through the CourseView
 * callbacks. loadData reads user, tenant and warehouse ids from the cached login. A reload fetches
 * all three feeds from page 1, while load-more fetches only the next resource page. Each callback
 * hides its section's title and list when its feed is empty or fails, and the resource callbacks
 * also settle the refresh layout. Other controls open list, task, exercise, search and scan
 * screens, some also recording a visit through VisitTracker.
 */
package com.zalvator.sms.fragment;

import android.Manifest.permission;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.HomeARAdapter;
import com.zalvator.sms.adapter.HomeLiveAdapter;
import com.zalvator.sms.ar.ARListActivity;
import com.zalvator.sms.ar.BookInfoActivity;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.contract.CourseView;
import com.zalvator.sms.databinding.FragmentHomeBinding;
import com.zalvator.sms.exercise.ExerciseSettingActivity;
import com.zalvator.sms.exercise.MineTaskActivity;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.live.LiveListActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.mine.CourseListActivity;
import com.zalvator.sms.mine.other.CourseAdapter;
import com.zalvator.sms.presenter.ResourcePresenter;
import com.zalvator.sms.scan.NormalScanActivity;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.VisitTracker;
import com.zalvator.sms.webview.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<FragmentHomeBinding, ResourcePresenter> implements CourseView {

    private CourseAdapter learnAdapter;
    private HomeARAdapter arAdapter;
    /**
     * Current resource page, starting at 1. Load-more advances it, and a failed later page steps
     * it back.
     */
    private int pageNo = 1;
    /**
     * One request object reused across loads. Only page number, tenant and warehouse ids are
     * rewritten per call, so the fields set in initView persist.
     */
    private SearchRequestBean searchRequestBean;
    /**
     * Filled from the cached login in loadData and read by the visit-tracking clicks, so these
     * stay null until the first load runs.
     */
    private String userId;
    private String tenantId;
    private HomeLiveAdapter liveAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Page size 10 must match the threshold in showResources that detects the last page. The
        // release status and query codes are passed through unchanged.
        searchRequestBean = new SearchRequestBean();
        searchRequestBean.setPageSize(10);
        searchRequestBean.setReleaseStatus("20");
        searchRequestBean.setAppId(AppConfig.getSecretKey());
        searchRequestBean.setQueryParams(new SearchRequestBean.QueryParamsBean("210", "12010", "20"));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.search.setOnClickListener(v -> openSearch());
        binding.scan.setOnClickListener(v -> openScanWithPermission());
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
        binding.liveMore.setOnClickListener(v -> openLiveList());
        binding.liveMoreArrow.setOnClickListener(v -> openLiveList());
        // Only the main entry tiles record a visit; the "more" labels and arrows open the same
        // screens without recording.
        binding.live.setOnClickListener(v -> {
            openLiveList();
            VisitTracker.getInstance().record(userId, tenantId, "直播", LiveListActivity.class.getSimpleName());
        });
        binding.arMore.setOnClickListener(v -> openArList());
        binding.arMoreArrow.setOnClickListener(v -> openArList());
        binding.learn.setOnClickListener(v -> {
            openCourseList();
            VisitTracker.getInstance().record(userId, tenantId, "校内学习", CourseListActivity.class.getSimpleName());
        });
        binding.learnMore.setOnClickListener(v -> openCourseList());
        binding.learnMoreArrow.setOnClickListener(v -> openCourseList());
        binding.task.setOnClickListener(v -> {
            openMineTask();
            VisitTracker.getInstance().record(userId, tenantId, "我的作业", MineTaskActivity.class.getSimpleName());
        });
        binding.freeExercise.setOnClickListener(v -> {
            openExerciseSetting();
            VisitTracker.getInstance().record(userId, tenantId, "自由练习", ExerciseSettingActivity.class.getSimpleName());
        });
        // These calls need the adapters that initAdapters creates from initData. If they ran
        // before initData, they would throw NullPointerException.
        arAdapter.setBaseOnItemClickListener(position -> {
            ResourceBean resourceBean = arAdapter.getData().get(position);
            Intent intent = new Intent(hostActivity, BookInfoActivity.class);
            intent.putExtra("textbook_name", resourceBean.getResourceName());
            intent.putExtra("textbook_id", resourceBean.getId());
            startActivity(intent);
        });
        learnAdapter.setBaseOnItemClickListener(position -> {
            CourseBean courseBean = learnAdapter.getData().get(position);
            CourseActivity.startCourseView(hostActivity, courseBean.getBkcourseId(), courseBean.getWarehouseId());
        });
        liveAdapter.setBaseOnItemClickListener(position -> {
            LiveBean liveBean = liveAdapter.getData().get(position);
            // The live page address is a fixed prefix plus the item's live code, opened in the
            // in-app web view under the live title.
            String url = "https://live.example/exam/smsVisitorsLoginRedirect?id=" + liveBean.getLiveCode();
            WebViewActivity.openWebViewActivity(hostActivity, url, true, true, liveBean.getLiveTitle(), true);
        });
        // Image loading pauses while the AR list is dragged or settling and resumes once it is
        // idle.
        binding.rvAr.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    ImageLoaderManager.getInstance().resume();
                }else {
                    ImageLoaderManager.getInstance().pause();
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared PermissionHelper instance used by the scan request.
        PermissionHelper.getInstance().release();
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarDarkFont(false).init();
        initAdapters();
        loadData(true);
        showLoadSuccess();
    }

    private void initAdapters() {
        // Load-more is enabled because the AR resource list is paged.
        binding.refreshLayout.setEnableLoadMore(true);
        liveAdapter = new HomeLiveAdapter();
        // The layout managers use the application context rather than the host activity.
        binding.rvLive.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
        binding.rvLive.setAdapter(liveAdapter);
        learnAdapter = new CourseAdapter();
        binding.rvLearn.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
        binding.rvLearn.setAdapter(learnAdapter);
        arAdapter = new HomeARAdapter();
        binding.rvAr.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
        binding.rvAr.setAdapter(arAdapter);
    }


    @Override
    protected ResourcePresenter createPresenter() {
        return new ResourcePresenter();
    }

    @Override
    protected FragmentHomeBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentHomeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showCourses(List<CourseBean> courseList) {
        // A null or empty course list hides the whole section instead of showing an empty list.
        // Courses are not paged.
        if (courseList == null || courseList.isEmpty()) {
            binding.learnTitle.setVisibility(View.GONE);
            binding.rvLearn.setVisibility(View.GONE);
            return;
        }
        binding.learnTitle.setVisibility(View.VISIBLE);
        binding.rvLearn.setVisibility(View.VISIBLE);
        learnAdapter.setData(courseList);
    }

    @Override
    public void showResourceError(ApiException ex) {
        // A failed later page steps pageNo back, so the next load-more retries it. A failed first
        // page hides and empties the AR section.
        if (pageNo != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNo--;
        } else {
            binding.arTitle.setVisibility(View.GONE);
            binding.rvAr.setVisibility(View.GONE);
            binding.refreshLayout.finishRefresh(false);
            arAdapter.setData(new ArrayList<>());
        }
    }

    @Override
    public void showLives(List<LiveBean> liveInfoList) {
        if (liveInfoList == null || liveInfoList.isEmpty()) {
            binding.liveTitle.setVisibility(View.GONE);
            binding.rvLive.setVisibility(View.GONE);
            return;
        }
        binding.liveTitle.setVisibility(View.VISIBLE);
        binding.rvLive.setVisibility(View.VISIBLE);
        liveAdapter.setData(liveInfoList);
    }

    @Override
    public void showCourseError(ApiException ex) {
        // Hides the course section; the adapter keeps whatever data it already held.
        binding.learnTitle.setVisibility(View.GONE);
        binding.rvLearn.setVisibility(View.GONE);
    }

    /**
     * Refreshes the cached ids, then either restarts at page 1 and requests lives and courses, or
     * moves to the next page. Both paths end by searching resources with the shared request.
     */
    public void loadData(boolean reload) {
        String warehouseId = "";
        List<String> warehouseIds = new ArrayList<>();
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            warehouseId = loginBean.getData().getWarehouseId();
            // An empty warehouse id is not added, so warehouseIds may stay empty.
            if (!TextUtils.isEmpty(warehouseId)) {
                warehouseIds.add(warehouseId);
            }
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
        }
        if (reload) {
            pageNo = 1;
            binding.refreshLayout.resetNoMoreData();
            getPresenter().loadLiveList(tenantId, AppConfig.getSecretKey());
            getPresenter().loadCourseList(userId, warehouseId, tenantId);
        } else {
            pageNo++;
        }
        // With no warehouse id, the request keeps whatever warehouse list an earlier load set.
        if (!warehouseIds.isEmpty()) {
            searchRequestBean.setResWarehouseIds(warehouseIds);
        }
        // A tenant id that is empty or "0" is sent as an empty string.
        if (!TextUtils.isEmpty(tenantId)&&!"0".equals(tenantId)) {
            searchRequestBean.setTenantId(tenantId);
        } else {
            searchRequestBean.setTenantId("");
        }
        searchRequestBean.setPageNum(pageNo);
        getPresenter().searchResources(searchRequestBean);
    }


    @Override
    public void showResources(List<ResourceBean> resourceBeans) {
        // Example: a full page of 10 on page 2 is appended and leaves load-more open, while 7
        // items are appended and mark no more data. Page 1 replaces the list and shows the
        // section.
        if (resourceBeans != null && !resourceBeans.isEmpty()) {
            if (pageNo != 1) {
                arAdapter.addData(resourceBeans);
                if (resourceBeans.size() < 10) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                binding.arTitle.setVisibility(View.VISIBLE);
                binding.rvAr.setVisibility(View.VISIBLE);
                arAdapter.setData(resourceBeans);
                if (resourceBeans.size() < 10) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
        } else {
            // An empty later page only ends paging and keeps what is shown. An empty first page
            // clears and hides the section.
            if (pageNo != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                arAdapter.setData(new ArrayList<>());
                binding.refreshLayout.finishRefreshWithNoMoreData();
                binding.arTitle.setVisibility(View.GONE);
                binding.rvAr.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLiveError(ApiException ex) {
        // Hides the live section; its adapter data is left as it was.
        binding.liveTitle.setVisibility(View.GONE);
        binding.rvLive.setVisibility(View.GONE);
    }

    private void openScanWithPermission() {
        // Requests storage and camera permissions with the camera rationale text. The scanner
        // opens only in onGranted, and a denial does nothing.
        PermissionHelper.getInstance().requestPermissions((AppCompatActivity) hostActivity, new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA}, getResources().getString(R.string.permission_camera), new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                NormalScanActivity.start(hostActivity);
            }
        });
    }

    private void openSearch() {
        SearchActivity.start(hostActivity, 0);
    }

    private void openArList() {
        startActivity(new Intent(hostActivity, ARListActivity.class));
    }

    private void openCourseList() {
        startActivity(new Intent(hostActivity, CourseListActivity.class));
    }

    private void openMineTask() {
        startActivity(new Intent(hostActivity, MineTaskActivity.class));
    }

    private void openLiveList() {
        startActivity(new Intent(hostActivity, LiveListActivity.class));
    }

    private void openExerciseSetting() {
        startActivity(new Intent(hostActivity, ExerciseSettingActivity.class));
    }
}
