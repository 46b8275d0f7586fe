/*
 * Shows a paged list of live sessions for the logged-in user's tenant, loaded through
 * ResourcePresenter with pull-to-refresh and load-more. pageNum is the shared state. loadLives
 * resets it to 1 on refresh, or increments it for the next page, before asking the presenter.
 * showLives and showLiveError read it to decide between replacing the list and appending to it.
 * LoadSir wraps the refresh layout to show empty and error screens, and its reload repeats a
 * first-page load. Tapping a row opens the live page in WebViewActivity, and the search button
 * opens SearchActivity.
 */
package com.zalvator.sms.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.HomeLiveAdapter;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.contract.CourseView;
import com.zalvator.sms.databinding.ActivityLiveListBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.presenter.ResourcePresenter;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.webview.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:直播列表，点击直播打开直播网页，搜索进入直播搜索
 */
public class LiveListActivity extends BaseMvpActivity<ActivityLiveListBinding, ResourcePresenter> implements CourseView {
    /**
     * Page size sent with each request. A page shorter than this is taken to be the last one.
     */
    private static final int PAGE_SIZE = 10;

    private String tenantId;
    private HomeLiveAdapter adapter;
    private LoadService loadService;
    /**
     * One-based page number of the latest request. The result callbacks compare it with 1 to tell
     * a refresh from a load-more.
     */
    private int pageNum = 1;

    @Override
    protected ActivityLiveListBinding createBinding() {
        return ActivityLiveListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ResourcePresenter initScreenObserver() {
        return new ResourcePresenter();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // tenantId stays null when no login data is cached, and the request is still sent with
        // that null.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(binding.statusView)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
        // Registered on the refresh layout so the empty and error screens take its place. Reload
        // only plays the refresh animation and then calls loadLives(true) itself, since
        // autoRefreshAnimationOnly does not trigger onRefresh.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .build().register(binding.refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        binding.refreshLayout.autoRefreshAnimationOnly();
                        loadLives(true);
                    }
                });
        // Load-more fires on its own when the list is scrolled to the bottom.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        adapter = new HomeLiveAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        // First load, page 1.
        loadLives(true);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.searchView.setBackClickListener(view -> finish());
        //搜索直播
        binding.searchView.setSearchClickListener(view -> SearchActivity.start(this, 2));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLives(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadLives(false);
            }
        });
        // position indexes the adapter's current data. The live code is appended as the id
        // parameter of a fixed page address, and the live title becomes the web view's title.
        adapter.setBaseOnItemClickListener(position -> {
            LiveBean liveBean = adapter.getData().get(position);
            String url = "https://live.example/exam/smsVisitorsLoginRedirect?id=" + liveBean.getLiveCode();
            WebViewActivity.openWebViewActivity(this, url, true, true, liveBean.getLiveTitle(), true);
        });
        // Image loading is paused while the list moves and resumed once it settles, so images are
        // fetched only while idle.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) ImageLoaderManager.getInstance().resume();
                else ImageLoaderManager.getInstance().pause();
            }
        });
    }

    /**
     * Example: after two pages pageNum is 2. Load-more raises it to 3 before the request. Refresh
     * sets it back to 1 and clears the no-more-data state, so load-more works again.
     */
    private void loadLives(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageNum++;
        }
        getPresenter().loadLiveList(tenantId, AppConfig.getSecretKey(), pageNum, PAGE_SIZE);
    }

    @Override
    public void showLives(List<LiveBean> list) {
        if (list != null && !list.isEmpty()) {
            // A later page is appended. A short page, such as 7 items against PAGE_SIZE 10, ends
            // load-more.
            if (pageNum != 1) {
                adapter.addData(list);
                if (list.size() < PAGE_SIZE) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                // showSuccess is posted to the handler, so it runs after the current message
                // instead of immediately.
                new Handler().postDelayed(() -> loadService.showSuccess(), 0);
                adapter.setData(list);
                // A first page shorter than PAGE_SIZE also disables load-more straight away.
                if (list.size() < PAGE_SIZE) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
        } else {
            // An empty later page only ends load-more, and the items already shown stay.
            if (pageNum != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // An empty first page clears the list and shows the empty screen.
                adapter.setData(new ArrayList<>());
                binding.refreshLayout.finishRefreshWithNoMoreData();
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    /**
     * 直播列表请求失败
     */
    @Override
    public void showLiveError(ApiException e) {
        // A failed later page rolls pageNum back, so the next load-more requests the same page
        // again. Failing on page 3 leaves pageNum at 2.
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNum--;
        } else {
            // A failed first page clears the list and swaps in the error screen.
            binding.refreshLayout.finishRefresh(false);
            adapter.setData(new ArrayList<>());
            // The Transport writes the exception's message into the error screen's message view
            // before it is shown.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tvError = view.findViewById(R.id.tv_msg);
                    tvError.setText(e.message);
                }
            });
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showCourses(List<CourseBean> list) {
    }

    @Override
    public void showResourceError(ApiException apiException) {
    }

    @Override
    public void showResources(List<ResourceBean> list) {
    }

    @Override
    public void showCourseError(ApiException apiException) {
    }
}
