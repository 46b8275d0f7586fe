/*
 * Shows a paged, filterable list of courses and opens a course when a row is tapped. initIntent
 * builds one SearchRequestBean from the cached login. Every reload goes through loadCourses, which
 * rewrites that shared request from the current keyword, major selection, permission toggle and
 * page number before passing it to the presenter. Results come back through onCoursesLoaded or
 * onCoursesError, which replace or append rows and drive the refresh layout and the LoadSir state
 * views. The major filter is a three-column popup built on first use from the list the presenter
 * delivers; picking an entry sets majorId or subMajorId and reloads from page one.
 */
package com.zalvator.sms.learn;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.ARListMajorFirstAdapter;
import com.zalvator.sms.adapter.ARListMajorSecondAdapter;
import com.zalvator.sms.adapter.ARListMajorThirdAdapter;
import com.zalvator.sms.adapter.LearnRecommendAdapter;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.EmptyCallback2;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.ActivityLearnCourseListBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.learn.presenter.LearnCoursePresenter;
import com.zalvator.sms.learn.view.LearnCourseView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 全部课程
 */
public class LearnCourseListActivity extends BaseMvpActivity<ActivityLearnCourseListBinding, LearnCoursePresenter>
        implements LearnCourseView, ItemClickListener {
    private LearnRecommendAdapter recommendAdapter;
    /**
     * Trimmed search text, set only from the keyboard search action and cleared when the search
     * bar closes. An empty value sends an empty keywords string.
     */
    private String keyword;
    private String tenantId;
    private String warehouseId;
    /**
     * Built once on the first successful open and reused afterwards, so its adapters keep pointing
     * at the same list instances.
     */
    private PopupWindow majorPopup;
    /**
     * Top-level major entries. It stays null until the presenter delivers data, and showMajorPopup
     * does nothing while it is null.
     */
    private List<EduAndMajorBean> eduMajorList;
    private List<EduAndMajorBean.MajorBean> majorSecondList;
    private List<EduAndMajorBean.MajorBean> majorThirdList;
    private SearchRequestBean searchRequest;
    /**
     * Sent as a label with type "160" only when subMajorId is empty. It is null for the "all
     * majors" choice.
     */
    private String majorId;
    /**
     * Takes precedence over majorId in loadCourses. It is set from the third column and cleared by
     * any first- or second-column "all" choice.
     */
    private String subMajorId;
    private LoadService loadService;
    /**
     * Chooses searchType 3 when true and 1 when false. It is toggled by the permission button.
     */
    private boolean permissionOn;
    /**
     * Becomes true once a major request has finished, successfully or not. A tap on the major
     * selector with no data then triggers a new request instead of silently returning.
     */
    private boolean eduLoaded;
    /**
     * 1-based page index. Page 1 means a refresh and later pages mean load-more; onCoursesError
     * decrements it after a failed load-more so the next attempt asks for the same page.
     */
    private int pageNum = 1;

    /**
     * Flips the permission filter, mirrors it in the button's selected state and reloads from page
     * 1 so the list matches the new searchType.
     */
    private void initPresenter() {
        permissionOn = !permissionOn;
        binding.permission.setSelected(permissionOn);
        loadCourses(true);
    }

    private void requestEduAndMajor() {
        getPresenter().getSmsEduAndMajor(tenantId);
    }

    private void initRecycler() {
        binding.refreshLayout.setEnableAutoLoadMore(true);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.rv.getItemAnimator())).setSupportsChangeAnimations(false);
        recommendAdapter = new LearnRecommendAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(recommendAdapter);
        // Row taps come back to onItemClick, which indexes into the adapter's current data.
        recommendAdapter.setBaseOnItemClickListener(this);
    }

    private void restoreForeground() {
        // The content frame may have no foreground drawable, so both alpha helpers guard against
        // null. Alpha 0 makes the overlay fully transparent.
        if (binding.flContent.getForeground() != null) {
            binding.flContent.getForeground().setAlpha(0);
        }
    }

    private void dimForeground() {
        if (binding.flContent.getForeground() != null) {
            // Alpha 153 of 255 dims the list at about 60 percent opacity while the popup is open.
            binding.flContent.getForeground().setAlpha(153);
        }
    }

    private void showMajorPopup() {
        // No data yet: if an earlier request already finished, ask again; otherwise one is still
        // pending, so just wait for the next tap.
        if (eduMajorList == null) {
            if (eduLoaded) {
                requestEduAndMajor();
            }
            return;
        }

        if (majorPopup != null && majorPopup.isShowing()) {
            return;
        }

        binding.majorName.setSelected(true);

        // The popup and its three columns are built only once. The synthetic "all majors" entry is
        // therefore inserted into eduMajorList a single time, at index 0, and starts selected.
        if (majorPopup == null) {

            View view = View.inflate(this, 2131558693, null);
            RecyclerView rvFirst = view.findViewById(R.id.rvFirst);
            RecyclerView rvSecond = view.findViewById(R.id.rvSecond);
            RecyclerView rvThird = view.findViewById(R.id.rvThird);

            rvFirst.setLayoutManager(new LinearLayoutManager(this));
            rvSecond.setLayoutManager(new LinearLayoutManager(this));
            rvThird.setLayoutManager(new LinearLayoutManager(this));

            majorSecondList = new ArrayList<>();
            majorThirdList = new ArrayList<>();

            EduAndMajorBean majorBean = new EduAndMajorBean();
            majorBean.setId(null);
            majorBean.setLabelName(getString(R.string.all_major));
            majorBean.setSelect(true);
            eduMajorList.add(0, majorBean);

            ARListMajorFirstAdapter mjfAdapter = new ARListMajorFirstAdapter(eduMajorList);
            rvFirst.setAdapter(mjfAdapter);
            ARListMajorSecondAdapter mjsAdapter = new ARListMajorSecondAdapter(majorSecondList);
            rvSecond.setAdapter(mjsAdapter);
            ARListMajorThirdAdapter mjtAdapter = new ARListMajorThirdAdapter(majorThirdList);
            rvThird.setAdapter(mjtAdapter);

            // A first-column tap on a real major fills the second column with its children after a
            // synthetic "all" entry that carries the parent's id and name. It clears the third
            // column and does not reload. Position 0 resets both ids to null and reloads
            // unfiltered.
            mjfAdapter.setBaseOnItemClickListener(position -> {
                EduAndMajorBean majorData = eduMajorList.get(position);
                if (position != 0) {
                    majorSecondList.clear();
                    if (majorData.getChild() != null) {
                        majorSecondList.addAll(majorData.getChild());
                    }

                    EduAndMajorBean.MajorBean bean = new EduAndMajorBean.MajorBean();
                    bean.setId(majorData.getId());
                    bean.setParentName(majorData.getLabelName());
                    bean.setLabelName(getString(R.string.all_major));
                    // Example: tapping major A (id "a") gives the second column [All(id "a",
                    // parent A), children of A…]. Picking that All entry later sets majorId to
                    // "a".
                    majorSecondList.add(0, bean);

                    for (int i = 0; i < majorSecondList.size(); i++) {
                        majorSecondList.get(i).setSelect(false);
                    }
                    mjsAdapter.setData(majorSecondList);

                    majorThirdList.clear();
                    mjtAdapter.setData(majorThirdList);

                } else {
                    binding.majorName.setText(majorData.getLabelName());
                    majorId = majorData.getId();
                    subMajorId = null;
                    majorSecondList.clear();
                    majorThirdList.clear();
                    mjsAdapter.setData(majorSecondList);
                    mjtAdapter.setData(majorThirdList);
                    loadCourses(true);
                    majorPopup.dismiss();
                }
                // Selection flags are updated after the branch so exactly one first-column row is
                // marked, including the "all" row.
                for (int i = 0; i < eduMajorList.size(); i++) {
                    eduMajorList.get(i).setSelect(i == position);
                }
                mjfAdapter.setData(eduMajorList);
            });

            mjsAdapter.setBaseOnItemClickListener(position -> {
                EduAndMajorBean.MajorBean majorData = majorSecondList.get(position);
                for (int i = 0; i < majorSecondList.size(); i++) {
                    if (i == position) {
                        majorSecondList.get(i).setSelect(true);
                    } else {
                        majorSecondList.get(i).setSelect(false);
                    }
                }
                mjsAdapter.setData(majorSecondList);

                // Same pattern one level down: a real entry fills the third column with its
                // children after an "all" entry carrying its own id. Position 0 commits the
                // parent's id as majorId and reloads.
                if (position != 0) {
                    majorThirdList.clear();
                    if (majorData.getChild() != null) {
                        majorThirdList.addAll(majorData.getChild());
                    }

                    EduAndMajorBean.MajorBean bean = new EduAndMajorBean.MajorBean();
                    bean.setId(majorData.getId());
                    bean.setParentName(majorData.getLabelName());
                    bean.setLabelName(getString(R.string.all_major));
                    majorThirdList.add(0, bean);

                    for (int i = 0; i < majorThirdList.size(); i++) {
                        majorThirdList.get(i).setSelect(false);
                    }
                    mjtAdapter.setData(majorThirdList);

                } else {
                    // The synthetic entry's parentName holds the chosen major's name, so the
                    // header shows that name rather than "all majors".
                    binding.majorName.setText(majorData.getParentName());
                    majorId = majorData.getId();
                    subMajorId = null;
                    majorThirdList.clear();
                    mjtAdapter.setData(majorThirdList);
                    loadCourses(true);
                    majorPopup.dismiss();
                }

            });

            mjtAdapter.setBaseOnItemClickListener(position -> {
                for (int i = 0; i < majorThirdList.size(); i++) {
                    if (i == position) {
                        majorThirdList.get(i).setSelect(true);
                    } else {
                        majorThirdList.get(i).setSelect(false);
                    }
                }
                mjtAdapter.setData(majorThirdList);

                // Any third-column pick ends the selection. Position 0 yields the second-level
                // entry's id, so subMajorId is never empty here, and the header shows the parent
                // name for that entry.
                EduAndMajorBean.MajorBean majorData = majorThirdList.get(position);
                if (position == 0) {
                    binding.majorName.setText(majorData.getParentName());
                } else {
                    binding.majorName.setText(majorData.getLabelName());
                }
                // majorId keeps its previous value, but loadCourses sends only subMajorId when it
                // is set; for example, id "b" becomes a single label ("b", "10").
                subMajorId = majorData.getId();
                loadCourses(true);
                majorPopup.dismiss();

            });

            // A non-null background drawable together with outside-touchable lets taps outside the
            // popup dismiss it on older platform versions.
            majorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SpannableUtils.dpToPx(360.0F));
            majorPopup.setBackgroundDrawable(new BitmapDrawable());
            majorPopup.setFocusable(true);
            majorPopup.setOutsideTouchable(true);
        }
        if (majorPopup.isShowing()) {
            majorPopup.dismiss();
        }

        majorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        majorPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        majorPopup.showAsDropDown(binding.layoutMajor);
        // The arrow icon is swapped while the popup is open. The dismiss listener swaps it back
        // and undims the list.
        binding.majorArrow.setImageResource(2131231082);

        dimForeground();
        // Registered on every show; the popup keeps only one listener, so this replaces the
        // previous one.
        majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreForeground();

                binding.majorName.setSelected(false);
                binding.majorArrow.setImageResource(2131231081);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this)
                .statusBarView(binding.statusView)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(2131099721)
                .statusBarDarkFont(true)
                .init();

        // Starts with the dimming overlay transparent so the list is not shaded before the popup
        // ever opens.
        restoreForeground();

        // Wraps the refresh layout so error and empty pages can replace it. A reload tap retries
        // the courses, and the majors too if they never arrived.
        loadService = new LoadSir.Builder().addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback2())
                .addCallback(new EmptyCallback())
                .build()
                .register(binding.refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        binding.refreshLayout.autoRefreshAnimationOnly();
                        loadCourses(true);
                        if (eduMajorList == null) requestEduAndMajor();
                    }
                });

        // The adapter must exist before the first loadCourses, because the result callbacks write
        // into it. loadCourses also relies on searchRequest having been built in initIntent.
        initRecycler();
        loadCourses(true);
        getPresenter().getSmsEduAndMajor(tenantId);
    }

    @Override
    protected LearnCoursePresenter initScreenObserver() {
        return new LearnCoursePresenter();
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard while the view is still attached, before the base class tears the
        // activity down.
        KeyboardUtils.hideSoftInput(binding.et);
        super.onDestroy();
    }

    @Override
    protected ActivityLearnCourseListBinding createBinding() {
        return ActivityLearnCourseListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEduError(ApiException e) {
        // Marks the major request as finished so a later tap on the major selector retries it.
        eduLoaded = true;
        Logger.d((Object) e.message);
    }

    @Override
    public void onSmsEduMajorError(ApiException e) {
        eduLoaded = true;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Without a cached login, tenantId and warehouseId stay null. loadCourses then sends an
        // empty tenant id.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        // 查询模型
        searchRequest = new SearchRequestBean();
        // A page size of 10 is also the threshold onCoursesLoaded uses to decide that a page is
        // the last one.
        searchRequest.setPageSize(10);
        searchRequest.setReleaseStatus("20");
        searchRequest.setResWarehouseId(warehouseId);
        searchRequest.setTenantId(tenantId);
        searchRequest.setApplyCategorys(new ArrayList<>());
        searchRequest.setOrderBy(new SearchRequestBean.OrderByBean("viewCount", true));
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setQueryParams(new SearchRequestBean.QueryParamsBean("", "120,12010", "20"));
    }

    @Override
    public void onEduMajorLoaded(List<EduAndMajorBean> eduAndMajor) {
        // Stores the fallback list as is, without copying tree children or setting eduLoaded.
        eduMajorList = eduAndMajor;
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        binding.back.setOnClickListener(view -> finish());

        binding.searchBack.setOnClickListener(view -> finish());

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadCourses(true);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadCourses(false);
            }
        });

        // Image loading pauses while the list scrolls and resumes once scrolling stops, which
        // keeps flinging smooth.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoaderManager.getInstance().resume();
                } else {
                    ImageLoaderManager.getInstance().pause();
                }
            }
        });

        binding.search.setOnClickListener(view -> toggleSearch(true));

        binding.cancel.setOnClickListener(view -> toggleSearch(false));

        binding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action reads the field and reloads. Returning true consumes
                // every editor action, so other IME actions do nothing.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    keyword = binding.et.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(binding.et);
                    loadCourses(true);
                }
                return true;
            }
        });

        binding.layoutMajor.setOnClickListener(view -> showMajorPopup());

        binding.permission.setOnClickListener(view -> initPresenter());
    }

    public void loadCourses(boolean isRefresh) {
        // A refresh restarts at page 1 and re-enables load-more. The refresh animation starts only
        // when a pull-to-refresh is not already running, so it is not restarted.
        if (isRefresh) {
            pageNum = 1;
            if (!binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.autoRefreshAnimationOnly();
            }
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageNum++;
        }

        // A missing tenant or the value "0" is sent as an empty tenant id rather than as that
        // value.
        if (TextUtils.isEmpty(tenantId) || "0".equals(tenantId)) {
            searchRequest.setTenantId("");
        } else {
            searchRequest.setTenantId(tenantId);
        }
        searchRequest.setPageNum(pageNum);

        List<SearchRequestBean.QueryLabelsBean> queryLabels = new ArrayList<>();

        // At most one label is sent: subMajorId with type "10" wins, otherwise majorId with type
        // "160". With neither, the labels are set to null rather than an empty list.
        if (!TextUtils.isEmpty(subMajorId)) {
            queryLabels.add(new SearchRequestBean.QueryLabelsBean(subMajorId, "10"));
        } else if (!TextUtils.isEmpty(majorId)) {
            queryLabels.add(new SearchRequestBean.QueryLabelsBean(majorId, "160"));
        }

        if (queryLabels.isEmpty()) {
            searchRequest.setQueryLabels(null);
        } else {
            searchRequest.setQueryLabels(queryLabels);
        }

        if (!TextUtils.isEmpty(keyword)) {
            searchRequest.setKeywords(keyword);
        } else {
            searchRequest.setKeywords("");
        }

        if (permissionOn) {
            searchRequest.setSearchType(3);
        } else {
            searchRequest.setSearchType(1);
        }
        // The same request object is mutated and resent on every call, so each field that depends
        // on state must be rewritten here.
        getPresenter().getCourseList(searchRequest);
    }

    private void toggleSearch(boolean show) {
        if (show) {
            // Opening is a no-op if the bar is already visible, which avoids refocusing the
            // keyboard.
            if (binding.searchLayout.getVisibility() != View.VISIBLE) {
                binding.searchLayout.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(binding.et);
            }
        } else {
            if (binding.searchLayout.getVisibility() == View.VISIBLE) {
                binding.et.setText("");
                binding.searchLayout.setVisibility(View.GONE);
                // Closing reloads only if a keyword had been applied. Clearing typed but
                // unsubmitted text changes nothing, and the keyboard is hidden in either case.
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = null;
                    loadCourses(true);
                }
            }
            KeyboardUtils.hideSoftInput(binding.et);
        }
    }

    @Override
    public void onCoursesLoaded(List<LearnCourseBean> courses) {
        // Non-empty results append on later pages and replace on page 1. Fewer than the page size
        // of 10 ends paging; for example, 7 rows finish with no more data.
        if (!courses.isEmpty()) {
            if (pageNum != 1) {
                recommendAdapter.addData(courses);
                if (courses.size() < 10) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                if (loadService != null) {
                    // Posting with no delay shows the content view after the current message
                    // finishes instead of immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadService.showSuccess();
                        }
                    }, 0L);
                }
                recommendAdapter.setData(courses);
                if (courses.size() < 10) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
        } else {
            // An empty later page only stops load-more. An empty first page clears the list and
            // shows one empty view when no keyword is set, or another when it came from a search.
            if (pageNum != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                recommendAdapter.setData(courses);
                binding.refreshLayout.finishRefreshWithNoMoreData();
                if (TextUtils.isEmpty(keyword)) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(EmptyCallback2.class);
                }
            }
        }
    }

    @Override
    public void onCoursesError(ApiException e) {
        // A failed later page keeps the rows already shown and rolls pageNum back. A failed first
        // page clears the list and shows the error view with the server message.
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNum--;
        } else {
            binding.refreshLayout.finishRefresh(false);
            recommendAdapter.setData(new ArrayList<>());
            // The transport runs when the error view is shown, writing the message into its text
            // view.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView message = view.findViewById(R.id.tv_msg);
                    message.setText(e.message);
                }
            });
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current data, which onCoursesLoaded replaces or
        // extends.
        LearnCourseBean courseBean = recommendAdapter.getData().get(position);
        CourseActivity.startCourse(this, courseBean.getId(), courseBean.getResWarehouseId());
    }


    @Override
    public void onEduMajorResponse(SmsEduAndMajorBean data) {
        // Copies each top-level entry's category tree into child, the field the popup columns
        // read, then marks the majors as loaded.
        if (data != null && data.getContent() != null) {
            List<EduAndMajorBean> majors = data.getContent();
            for (EduAndMajorBean majorBean : majors) {
                majorBean.setChild(majorBean.getApplyCategoryConfigTreeRes());
            }
            eduMajorList = majors;
            eduLoaded = true;
        } else {
            Logger.d((Object) "sms edu == null");
            // Without usable content, falls back to a second request keyed by warehouseId instead
            // of tenantId; eduLoaded stays false until that one reports back.
            getPresenter().getEduAndMajor(warehouseId);
        }
    }
}
