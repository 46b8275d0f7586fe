/*
 * Shows the learning tab: header totals, a paged list of the user's own courses with a status
 * filter, and a recommended-course list that only appears under the "all" filter. Each refresh
 * path (pull-to-refresh, EventBus message, base reload, the LoadSir reload tap, a filter change)
 * ends in loadPage, which resets or advances pageNum and asks LearnPresenter for one page of five.
 * The presenter answers through the LearnView callbacks, and those drive the SmartRefresh footer
 * state, the LoadSir overlay on rvLearn, and whether recommendations are requested. pageNum,
 * filterType and tenantId are shared between the request side and the callbacks, so a callback
 * reads the values set by the request that is answering.
 */
package com.zalvator.sms.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.LearnCourseAdapter;
import com.zalvator.sms.adapter.LearnFilterAdapter;
import com.zalvator.sms.adapter.LearnRecommendAdapter;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnFilterBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnRefreshMessage;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.callback.NoNetworkCallback;
import com.zalvator.sms.contract.LearnView;
import com.zalvator.sms.databinding.FragmentLearnBinding;
import com.zalvator.sms.exercise.ExerciseSettingActivity;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.learn.LearnCourseListActivity;
import com.zalvator.sms.learn.LearnReportActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.presenter.LearnPresenter;
import com.zalvator.sms.util.SpannableUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnFragment extends BaseMvpFragment<FragmentLearnBinding, LearnPresenter>
        implements LearnView {
    /**
     * 1-based page of the own-course list last requested. It is reset to 1 by a full reload,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private int pageNum = 1;
    private LearnCourseAdapter courseAdapter;
    private LearnRecommendAdapter recommendAdapter;
    /**
     * LoadSir wrapper around rvLearn that switches between loading, error, empty and content
     * views. The callbacks null-check it because it is only assigned in initData.
     */
    private LoadService loadService2;

    /**
     * Tenant id read from the cached LoginBean. If no login data is cached, it keeps its previous
     * value, which may be null.
     */
    private String tenantId;
    /**
     * 3:全部 0:待学习 1:学习中 2:已学完
     */
    private int filterType;
    /**
     * Filter options given to the popup adapter; each option's type is copied into filterType when
     * chosen.
     */
    private List<LearnFilterBean> filterList;
    /**
     * Request object rebuilt on each recommendation request; initParams fills a separate earlier
     * instance.
     */
    private SearchRequestBean searchRequest;

    @Override
    protected FragmentLearnBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLearnBinding.inflate(inflater, container, false);
    }

    /**
     * Registers LoadSir before the first request, so the empty, error and loading views that the
     * response callbacks show already exist. The adapter is also created before any response can
     * reach showSelfCourses.
     */
    @Override
    protected void initData() {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarDarkFont(false).init();
        loadService2 =
                new LoadSir.Builder()
                        .addCallback(new ErrorCallback())
                        .addCallback(new LoadingCallback())
                        .addCallback(new NoNetworkCallback())
                        .build()
                        .register(
                                binding.rvLearn,
                                new Callback.OnReloadListener() {
                                    @Override
                                    public void onReload(View view) {
                                        // Shows the spinner here because loadPage only shows it
                                        // itself when isRequest is false. The loadPage call passes
                                        // false anyway, so the spinner is set twice.
                                        loadService2.showCallback(LoadingCallback.class);
                                        loadPage(false, true);
                                    }
                                });
        initRecyclerViews();
        initPresenter();
        showLoadSuccess();

        // Paired with the unregister in onDestroy. Without it, refreshData never receives
        // LearnRefreshMessage.
        EventBus.getDefault().register(this);
    }

    /**
     * Full reload: header totals plus page 1 of the own-course list. Passing isRequest=true skips
     * the LoadSir spinner, so a pull-to-refresh keeps the current content visible while loading.
     */
    public void initPresenter() {
        requestTenantData();
        loadPage(true, true);
    }

    /**
     * Reads the tenant from the login cache on every call, so a login change is picked up on the
     * next refresh.
     */
    private void requestTenantData() {
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
        }

        getPresenter().loadLearnHead(tenantId, AppConfig.getSecretKey());
    }

    /**
     * Own-course list set-up. Auto load-more lets the footer fire onLoadMore when the list is
     * scrolled to its end.
     */
    private void initRecyclerViews() {
        binding.refreshLayout.setEnableAutoLoadMore(true);
        courseAdapter = new LearnCourseAdapter();
        binding.rvLearn.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
        binding.rvLearn.setAdapter(courseAdapter);
    }

    /**
     * Wires refresh, navigation, filter and item gestures. It relies on courseAdapter already
     * existing, which initRecyclerViews guarantees when it runs first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        binding.refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        initPresenter();
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        // Load-more passes hasCache=false, so loadPage advances pageNum instead of
                        // resetting it.
                        loadPage(false, false);
                    }
                });
        binding.freeExercise.setOnClickListener(v -> openExerciseSetting());
        binding.report.setOnClickListener(v -> openLearnReport());
        binding.add.setOnClickListener(
                v -> openCourseList());
        // Pauses image loading while the list is dragged or flinging and resumes it once scrolling
        // is idle.
        binding.rvLearn.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ImageLoaderManager.getInstance().resume();
                        } else {
                            ImageLoaderManager.getInstance().pause();
                        }
                    }
                });

        binding.rvRecommend.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ImageLoaderManager.getInstance().resume();
                        } else {
                            ImageLoaderManager.getInstance().pause();
                        }
                    }
                });
        // Both the label and the icon open the same popup, anchored to the icon so its position
        // does not depend on which one was tapped.
        binding.filter.setOnClickListener(v -> showFilterPopup(binding.ivFilter));
        binding.ivFilter.setOnClickListener(v -> showFilterPopup(binding.ivFilter));

        // A tap opens the own course, passing its self-course id and resource warehouse id.
        courseAdapter.setBaseOnItemClickListener(
                position -> {
                    LearnSelfBean selfBean = courseAdapter.getData().get(position);
                    //自建课程
                    CourseActivity.startCourseLearn(hostActivity, selfBean.getSelfCourseId(), selfBean.getResWarehouseId());
                });

        // A long press captures the position and bean now; the dialog later uses them for delete
        // or modify.
        courseAdapter.setLongClickListener(
                new LearnCourseAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        LearnSelfBean selfBean = courseAdapter.getData().get(position);

                        showCourseActionDialog(position, selfBean);
                    }
                });
    }

    /**
     * Delivered on the main thread, so the view and adapter updates in initPresenter run safely
     * from any poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(LearnRefreshMessage message) {
        // 重新加载数据
        initPresenter();
    }

    @Override
    protected void reloadData() {
        // 重新加载数据
        initPresenter();
    }

    /**
     * Handles one page response; pageNum still holds the page that was requested. An empty page 1
     * means the user has no courses under this filter. An empty later page only marks the footer
     * as having no more data.
     */
    @Override
    public void showSelfCourses(List<LearnSelfBean> list) {
        if (list == null || list.isEmpty()) {
            if (pageNum != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // With no courses at all, load-more is switched off. Under the "all" filter (3),
                // recommendations are fetched to fill the screen.
                binding.refreshLayout.setEnableLoadMore(false);
                // 请求推荐课程
                if (3 == filterType) {
                    requestRecommendCourses();
                }
                if (null != loadService2) {
                    // Reuses the NoNetworkCallback layout as the empty view and makes its tv_tips
                    // text open the course list. The transport is set again on each empty result.
                    loadService2.setCallBack(
                            NoNetworkCallback.class,
                            new Transport() {
                                @Override
                                public void order(Context context, View view) {
                                    TextView tips =
                                            view.findViewById(R.id.tv_tips);
                                    tips.setOnClickListener(
                                            v -> openCourseList());
                                }
                            });
                    loadService2.showCallback(NoNetworkCallback.class);
                }
                // Clears old rows so a filter change to an empty status does not leave the
                // previous filter's courses visible.
                courseAdapter.setData(new ArrayList<>());
                binding.refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (pageNum != 1) {
                courseAdapter.addData(list);
                // The page size sent is 5, so fewer than 5 rows means this was the last page. For
                // example, pageNum 2 returning 3 items stops further load-more.
                if (list.size() < 5) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                if (null != loadService2) {
                    // Posts showSuccess to the main looper instead of calling it directly, so it
                    // runs after the current callback has finished. The adapter data is set first
                    // in the same pass.
                    new Handler()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadService2.showSuccess();
                                }
                            }, 0);
                }
                courseAdapter.setData(list);
                // A short first page (1 to 4 rows) is complete. Under filter 3 it is followed by
                // recommendations, just like an empty one.
                if (list.size() < 5) {
                    if (3 == filterType) {
                        requestRecommendCourses();
                    }
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
        }
    }

    /**
     * On a failed load-more, the increment is undone so the next onLoadMore asks for the same page
     * again. For example, pageNum 3 fails, goes back to 2, and the retry requests 3. A failed
     * first page shows the error view and empties the list.
     */
    @Override
    public void showSelfError(ApiException apiException) {
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNum--;
        } else {
            if (null != loadService2) {
                loadService2.showCallback(ErrorCallback.class);
            }
            binding.refreshLayout.finishRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
            courseAdapter.setData(new ArrayList<>());
        }
    }

    /**
     * Fills the three header texts from format strings; a null bean leaves the previous values
     * shown.
     */
    @Override
    public void showLearnHead(LearnHeadBean headBean) {
        if (null != headBean) {
            binding.courseNum.setText(
                    getString(
                            R.string.learn_time_course,
                            headBean.getCourseSum()));
            binding.todayTime.setText(
                            getString(
                                    R.string.learn_time_duration,
                                    headBean.getTodayLearnTimeSum()));
            binding.totalTime.setText(
                            getString(
                                    R.string.learn_time_duration,
                                    headBean.getLearnTimeSum()));
        }
    }

    @Override
    public void showHeadError(ApiException ex) {
        ToastUtils.show(ex.message);
    }

    @Override
    public void showDeleteError(ApiException ex) {
        ToastUtils.show(ex.message);
    }

    /**
     * Failure of the recommendation request only hides that section; no message is shown.
     */
    @Override
    public void showLearnError(ApiException ex) {
        binding.recommendTitle.setVisibility(View.GONE);
        binding.rvRecommend.setVisibility(View.GONE);
    }

    @Override
    public void showModifyError(ApiException ex) {
        ToastUtils.show(ex.message);
    }

    /**
     * An empty or null list hides the recommendation section. Otherwise the adapter and its click
     * listener are created once and reused. The layout manager and adapter are set again on each
     * call.
     */
    @Override
    public void showLearnCourses(List<LearnCourseBean> list) {
        if (null == list || list.isEmpty()) {
            binding.recommendTitle.setVisibility(View.GONE);
            binding.rvRecommend.setVisibility(View.GONE);
        } else {
            if (null == recommendAdapter) {
                recommendAdapter = new LearnRecommendAdapter();
                recommendAdapter.setBaseOnItemClickListener(
                        position -> {
                            LearnCourseBean courseBean = recommendAdapter.getData().get(position);
                            // Recommended items open through startCourse with the course id,
                            // whereas own courses use startCourseLearn.
                            CourseActivity.startCourse(hostActivity, courseBean.getId(), courseBean.getResWarehouseId());
                        });
            }
            binding.recommendTitle.setOnClickListener(
                    new ClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            openCourseList();
                        }
                    });
            binding.rvRecommend.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext()));
            binding.rvRecommend.setAdapter(recommendAdapter);
            binding.recommendTitle.setVisibility(View.VISIBLE);
            binding.rvRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.setData(list);
        }
    }

    /**
     * The count in remark is ignored; any result triggers a full reload of header and page 1.
     */
    @Override
    public void showSelfCount(int remark) {
        initPresenter();
    }

    /**
     * Passes remark to the adapter's resetProgress instead of reloading the list.
     */
    @Override
    public void showLearnCount(int remark) {
        courseAdapter.resetProgress(remark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * isRequest only decides whether the LoadSir spinner is shown. hasCache chooses between a
     * reset to page 1 and a move to the next page. A reset re-enables load-more, hides
     * recommendations under filter 3 until the reply decides again, and clears the footer's
     * no-more-data flag.
     */
    private void loadPage(boolean isRequest, boolean hasCache) {
        String warehouseId = "";
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            warehouseId = loginBean.getData().getWarehouseId();
            tenantId = loginBean.getData().getTenantId();
        }
        if (hasCache) {
            if (null != loadService2 && !isRequest) {
                loadService2.showCallback(LoadingCallback.class);
            }
            binding.refreshLayout.setEnableLoadMore(true);
            if (3 == filterType) {
                binding.recommendTitle.setVisibility(View.GONE);
                binding.rvRecommend.setVisibility(View.GONE);
            }
            pageNum = 1;
            binding.refreshLayout.resetNoMoreData();
        } else {
            // Incremented before the request, so showSelfCourses and showSelfError see the page
            // actually requested.
            pageNum += 1;
        }
        // The page size of 5 here is what the size-less-than-5 checks in showSelfCourses rely on.
        getPresenter()
                .loadLearnSelfList(
                        AppConfig.getSecretKey(),
                        tenantId,
                        warehouseId,
                        pageNum,
                        5,
                        filterType);
    }

    /**
     * Builds a fresh first-page request of five recommendations, with the warehouse and tenant
     * read from the login cache at call time. Empty strings are sent when no login is cached.
     */
    private void requestRecommendCourses() {
        String org = "";
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            org = loginBean.getData().getWarehouseId();
            tenantId = loginBean.getData().getTenantId();
        }
        searchRequest = new SearchRequestBean();
        searchRequest.setPageNum(1);
        searchRequest.setPageSize(5);
        searchRequest.setReleaseStatus("20");
        searchRequest.setSearchType(1);
        searchRequest.setResWarehouseId(org);
        searchRequest.setTenantId(tenantId);
        searchRequest.setApplyCategorys(new ArrayList<>());
        searchRequest.setOrderBy(new SearchRequestBean.OrderByBean("viewCount", true));
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setQueryParams(new SearchRequestBean.QueryParamsBean("", "120,12010", "20"));
        getPresenter().loadLearnCourses(searchRequest);
    }

    /**
     * Builds a new popup and adapter on every tap. The adapter gets the current filterType, so it
     * can tell which option is current.
     */
    private void showFilterPopup(View view) {
        View contentView = View.inflate(hostActivity, R.layout.pop_learn_filter, null);
        RecyclerView rvFilter = contentView.findViewById(R.id.rv_learn_filter);
        rvFilter.setLayoutManager(new LinearLayoutManager(hostActivity));
        LearnFilterAdapter filterAdapter = new LearnFilterAdapter(filterType, filterList);
        rvFilter.setAdapter(filterAdapter);

        PopupWindow pop =
                new PopupWindow(
                        contentView,
                        SpannableUtils.dpToPx(106.0F),
                        SpannableUtils.dpToPx(169.0F),
                        true);
        filterAdapter.setBaseOnItemClickListener(
                position -> {
                    int type = filterAdapter.getData().get(position).getType();
                    // Picking the already active filter only closes the popup. A new filter
                    // updates the label and reloads page 1 with the spinner, because isRequest is
                    // false.
                    if (filterType != type) {
                        filterType = type;
                        binding.filter.setText(filterAdapter.getData().get(position).getName());
                        loadPage(false, true);
                    }
                    pop.dismiss();
                });

        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        pop.setOutsideTouchable(true);
        if (pop.isShowing()) {
            pop.dismiss();
        }
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Drops below the anchor, aligned to its end edge, moved 22dp horizontally and raised 5dp.
        pop.showAsDropDown(
                view,
                SpannableUtils.dpToPx(22.0F),
                -SpannableUtils.dpToPx(5.0F),
                Gravity.END);
    }

    /**
     * Sets filterType to "all" and builds the four popup options before the base initParams runs.
     * Each option's type matches the codes loadPage sends.
     */
    @Override
    protected void initParams() {
        searchRequest = new SearchRequestBean();
        searchRequest.setPageSize(5);
        searchRequest.setSearchType(3);
        searchRequest.setTenantId(tenantId);
        searchRequest.setOrderBy(new SearchRequestBean.OrderByBean("viewCount", true));
        searchRequest.setReleaseStatus("20");
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setReleaseStatus("20");
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setQueryParams(new SearchRequestBean.QueryParamsBean("120", "", "20"));
        // 筛选条件：3:全部 0:待学习 1:学习中 2:已学完
        filterType = 3;
        filterList = new ArrayList<>();
        filterList.add(new LearnFilterBean("全部", 3));
        filterList.add(
                new LearnFilterBean(
                        "待学习",
                        0));
        filterList.add(
                new LearnFilterBean(
                        "学习中",
                        1));
        filterList.add(
                new LearnFilterBean(
                        "已学完",
                        2));
        // Called last, so the fields above are already set for whatever the base class does
        // afterwards.
        super.initParams();
    }

    private void openCourseList() {
        Intent intent = new Intent(hostActivity, LearnCourseListActivity.class);
        startActivity(intent);
    }

    private void openExerciseSetting() {
        Intent intent = new Intent(hostActivity, ExerciseSettingActivity.class);
        startActivity(intent);
    }

    private void openLearnReport() {
        Intent intent = new Intent(hostActivity, LearnReportActivity.class);
        startActivity(intent);
    }

    @Override
    protected LearnPresenter createPresenter() {
        return new LearnPresenter();
    }

    /**
     * Bottom action sheet for one own course. Delete and modify both pass the captured position
     * and self-course id to the presenter. Each button dismisses and destroys the dialog right
     * after issuing its request, so results arrive through the LearnView callbacks.
     */
    private void showCourseActionDialog(int position, LearnSelfBean bean) {
        Dialogs dialog = Dialogs.newInstance();
        dialog.setLayoutId(R.layout.dialog_bottom_course_action);
        dialog.setConvertListener(
                new ADialogsConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, ADialogs dialog) {

                        holder
                                .getView(R.id.tv_cancel)
                                .setOnClickListener(
                                        v -> {
                                            dialog.dismiss();
                                            dialog.onDestroy();
                                        });

                        TextView delete = (TextView) holder.getView(R.id.tv_delete);
                        delete.setText(R.string.delete_course);
                        delete.setOnClickListener(
                                v -> {
                                    getPresenter()
                                            .deleteSelfCourse(position,
                                                    AppConfig.getSecretKey(),
                                                    tenantId,
                                                    bean.getSelfCourseId());
                                    dialog.dismiss();
                                    dialog.onDestroy();
                                });

                        TextView modify = (TextView) holder.getView(R.id.tv_modify);
                        modify.setText(R.string.modify_course);
                        modify.setOnClickListener(
                                v -> {
                                    // Modify also passes the bean's own id along with the
                                    // self-course id.
                                    getPresenter()
                                            .modifySelfCourse(position,
                                                    AppConfig.getSecretKey(),
                                                    tenantId,
                                                    bean.getSelfCourseId(),
                                                    bean.getId());
                                    dialog.dismiss();
                                    dialog.onDestroy();
                                });
                    }
                });
        dialog.setShowBottom(true);
        dialog.setOutCancel(false);
        dialog.show(getChildFragmentManager());
    }
}
