/*
 * Shows a paged, pull-to-refresh list of resources searched from the server, and lets the user
 * narrow it with a three-level category picker in a drop-down popup. initView sets up a LoadSir
 * wrapper and the list, then asks the presenter for the first page and for category data. Results
 * come back through showResourceList or onResourceFailed, and through showSmsEduAndMajor,
 * showEduAndMajorList or the failure callbacks. The picker writes majorId and subMajorId, which
 * loadResources turns into query labels for each new first-page search. pageNum is shared between
 * loadResources and the result callbacks. Tapping a row opens BookInfoActivity for that resource.
 */
package com.zalvator.sms.ar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zalvator.sms.adapter.HomeARAdapter;
import com.zalvator.sms.ar.contract.EduAndMajorView;
import com.zalvator.sms.ar.presenter.ResourcePresenter;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.JumpToShelfMessage;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.ActivityArListBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * desc:某个教材扫描列表
 */
public class ARListActivity extends BaseMvpActivity<ActivityArListBinding, ResourcePresenter>
        implements EduAndMajorView, ItemClickListener {


    /**
     * Read from the cached login in initIntent and left null when no login is cached.
     */
    private String tenantId;
    private String warehouseId;
    /**
     * Built once in initIntent and then changed in place by every loadResources call, so fields
     * such as the warehouse list carry over between requests.
     */
    private SearchRequestBean searchRequest;
    private HomeARAdapter adapter;

    //专业筛选 BEGIN
    private PopupWindow majorPopup;

    /**
     * Null until category data arrives, and the popup cannot open while it is null. Once the popup
     * is built, index 0 holds an inserted "all" entry.
     */
    private List<EduAndMajorBean> eduAndMajorList;
    /**
     * Second- and third-column rows, created when the popup is first built and then cleared and
     * refilled in place, because the column adapters are given these same lists.
     */
    private List<EduAndMajorBean.MajorBean> secondMajorList;
    private List<EduAndMajorBean.MajorBean> thirdMajorList;
    /**
     * Category id chosen in the first or second column, or null for "all". subMajorId is set by
     * the third column and takes precedence over it in loadResources.
     */
    private String majorId;
    private String subMajorId;
    //专业筛选 END

    private int pageNum = 1;
    private LoadService loadService;
    /**
     * Set true when the SMS category data arrives or when either category request fails. It stays
     * false while a request may still be in flight.
     */
    private boolean hasLoaded;//专业数据请求是否已结束


    private void initPresenter() {
        // Asks for tenant-scoped categories first. The answer arrives in showSmsEduAndMajor, which
        // may fall back to a warehouse-based request.
        getPresenter().loadSmsEduAndMajor(tenantId);
    }

    private void initRecyclerView() {
        binding.refreshLayout.setEnableAutoLoadMore(true);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.rv.getItemAnimator())).setSupportsChangeAnimations(false);
        adapter = new HomeARAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        adapter.setBaseOnItemClickListener(this);
    }


    //关闭遮罩
    private void clearMask() {
        // The foreground is the dimming overlay of the content frame. It is null-checked because
        // the layout may not supply one, and alpha 0 makes it invisible.
        if (binding.flContent.getForeground() != null) {
            binding.flContent.getForeground().setAlpha(0);
        }
    }

    //弹出遮罩
    private void dimMask() {
        if (binding.flContent.getForeground() != null) {
            // 0x99 is 153 of 255, so the overlay covers the content at about 60% opacity while the
            // popup is open.
            binding.flContent.getForeground().setAlpha(0x99);
        }
    }

    //显示专业筛选弹窗
    private void showMajorPopup() {
        // If categories are missing, a new request is sent only when the last one has already
        // ended, so repeated taps do not stack requests. Either way, this tap shows nothing.
        if (eduAndMajorList == null) {
            //专业筛选未加载
            if (hasLoaded) {
                initPresenter();
            }
            return;
        }
        if (majorPopup != null && majorPopup.isShowing()) {
            //正在显示
            return;
        }
        binding.majorName.setSelected(true);
        // The popup and its three columns are built once and reused on later taps. Inside this
        // block, `adapter` is the local first-column adapter and hides the result-list field.
        if (majorPopup == null) {
            View view = View.inflate(this, R.layout.view_major, null);
            RecyclerView rvFirst = view.findViewById(R.id.rv_first);
            RecyclerView rvSecond = view.findViewById(R.id.rv_second);
            RecyclerView rvLast = view.findViewById(R.id.rv_last);
            rvFirst.setLayoutManager(new LinearLayoutManager(this));
            rvSecond.setLayoutManager(new LinearLayoutManager(this));
            rvLast.setLayoutManager(new LinearLayoutManager(this));
            secondMajorList = new ArrayList<>();
            thirdMajorList = new ArrayList<>();
            EduAndMajorBean allBean = new EduAndMajorBean();
            allBean.setId(null);
            allBean.setLabelName(getString(R.string.all));
            allBean.setSelect(true);
            // The "all" entry is added only here, during the one-time build, so the first column
            // gains exactly one extra row at index 0.
            eduAndMajorList.add(0, allBean);
            ARListMajorFirstAdapter adapter = new ARListMajorFirstAdapter(eduAndMajorList);
            rvFirst.setAdapter(adapter);

            ARListMajorSecondAdapter adapter2 = new ARListMajorSecondAdapter(secondMajorList);
            rvSecond.setAdapter(adapter2);

            ARListMajorThirdAdapter adapter3 = new ARListMajorThirdAdapter(thirdMajorList);
            rvLast.setAdapter(adapter3);

            // Row 0 clears both filters, reloads and closes. Any other row fills the second column
            // with that entry's children plus a leading "all" row and empties the third column.
            // For example, a row with 3 children gives 4 second-column rows.
            adapter.setBaseOnItemClickListener(position -> {
                EduAndMajorBean bean = eduAndMajorList.get(position);
                if (position == 0) {
                    //所有
                    binding.majorName.setText(bean.getLabelName());
                    majorId = bean.getId();
                    subMajorId = null;
                    secondMajorList.clear();
                    thirdMajorList.clear();
                    adapter2.setData(secondMajorList);
                    adapter3.setData(thirdMajorList);
                    loadResources(true);
                    majorPopup.dismiss();
                } else {
                    secondMajorList.clear();
                    if (bean.getChild() != null) {
                        secondMajorList.addAll(bean.getChild());
                    }
                    // The synthetic "all" row keeps the parent's id and name, so picking it
                    // filters by the first-level id and labels the header with the parent's name.
                    EduAndMajorBean.MajorBean secondBean = new EduAndMajorBean.MajorBean();
                    secondBean.setId(bean.getId());
                    secondBean.setParentName(bean.getLabelName());
                    secondBean.setLabelName(getString(R.string.all));
                    secondMajorList.add(0, secondBean);
                    // Clears the selection flags, because child beans are reused across opens and
                    // may still be marked from an earlier pick.
                    for (int i = 0; i < secondMajorList.size(); i++) {
                        secondMajorList.get(i).setSelect(false);
                    }
                    adapter2.setData(secondMajorList);
                    thirdMajorList.clear();
                    adapter3.setData(thirdMajorList);
                }
                // Moves the first-column highlight to the tapped row in either case.
                for (int i = 0; i < eduAndMajorList.size(); i++) {
                    eduAndMajorList.get(i).setSelect(i == position);
                }
                adapter.setData(eduAndMajorList);

            });
            // Highlights the tapped second-column row. Row 0 applies its stored parent id as
            // majorId, reloads and closes. Other rows fill the third column with that entry's
            // children plus an "all" row that carries this entry's id.
            adapter2.setBaseOnItemClickListener(position -> {
                EduAndMajorBean.MajorBean majorBean = secondMajorList.get(position);
                for (int i = 0; i < secondMajorList.size(); i++) {
                    if (i == position) {
                        secondMajorList.get(i).setSelect(true);
                    } else {
                        secondMajorList.get(i).setSelect(false);
                    }
                }
                adapter2.setData(secondMajorList);
                if (position == 0) {
                    //第二列的所有
                    binding.majorName.setText(majorBean.getParentName());
                    majorId = majorBean.getId();
                    subMajorId = null;
                    thirdMajorList.clear();
                    adapter3.setData(thirdMajorList);
                    loadResources(true);
                    majorPopup.dismiss();
                } else {
                    //第二项
                    thirdMajorList.clear();
                    if (majorBean.getChild() != null) {
                        thirdMajorList.addAll(majorBean.getChild());
                    }
                    EduAndMajorBean.MajorBean allBean2 = new EduAndMajorBean.MajorBean();
                    allBean2.setId(majorBean.getId());
                    allBean2.setParentName(majorBean.getLabelName());
                    allBean2.setLabelName(getString(R.string.all));
                    thirdMajorList.add(0, allBean2);
                    for (int i = 0; i < thirdMajorList.size(); i++) {
                        thirdMajorList.get(i).setSelect(false);
                    }
                    adapter3.setData(thirdMajorList);
                }
            });
            // Any third-column pick sets subMajorId, reloads and closes, while majorId keeps its
            // earlier value. Row 0 stores the second-level id, which loadResources then sends with
            // label type "10".
            adapter3.setBaseOnItemClickListener(position -> {
                //第三项
                for (int i = 0; i < thirdMajorList.size(); i++) {
                    if (i == position) {
                        thirdMajorList.get(i).setSelect(true);
                    } else {
                        thirdMajorList.get(i).setSelect(false);
                    }
                }
                adapter3.setData(thirdMajorList);
                EduAndMajorBean.MajorBean bean = thirdMajorList.get(position);
                if (position == 0) {
                    //第一个是所有
                    binding.majorName.setText(bean.getParentName());
                } else {
                    binding.majorName.setText(bean.getLabelName());
                }
                subMajorId = bean.getId();
                loadResources(true);
                majorPopup.dismiss();
            });

            // The popup spans the full width and is 360dp tall, converted to pixels.
            majorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SpannableUtils.dpToPx(360f));
            // With a background set and the popup focusable and outside-touchable, a touch outside
            // it dismisses the popup.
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
        binding.majorArrow.setImageResource(R.drawable.arrow_up);
        // Dims the content behind the popup. The dismiss listener below undoes this, however the
        // popup closes.
        dimMask();
        // The listener is set again on every show. It restores the overlay, the header selection
        // and the down arrow.
        majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //遮罩关闭
                clearMask();
                binding.majorName.setSelected(false);
                binding.majorArrow.setImageResource(R.drawable.arrow_down);
            }
        });

    }


    @Override
    protected void addListeners() {
        super.addListeners();
        //刷新列表
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                loadResources(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadResources(false);
            }
        });
        binding.searchView.setBackClickListener(view -> finish());
        // Posts a JumpToShelfMessage on the default EventBus for any subscriber, then closes this
        // screen.
        binding.searchView.setRightClickListener(view -> finishWithShelfJump());
        binding.searchView.setSearchClickListener(view -> openSearch());
        binding.majorName.setOnClickListener(view -> showMajorPopup());
        // Image loading is paused while the list moves and resumed once scrolling stops.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) ImageLoaderManager.getInstance().resume();
                else ImageLoaderManager.getInstance().pause();
            }
        });
    }

    //打开搜索界面
    private void openSearch() {
        SearchActivity.start(this, 1);
    }

    private void finishWithShelfJump() {
        EventBus.getDefault().post(new JumpToShelfMessage());
        finish();
    }


    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(binding.statusView)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
        clearMask();
        // Wraps the refresh layout with error and empty states. A reload retries the first page,
        // and asks for categories again only if none are held.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .build().register(binding.refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                binding.refreshLayout.autoRefreshAnimationOnly();
                loadResources(true);
                if (eduAndMajorList == null) {
                    initPresenter();
                }
            }
        });
        initRecyclerView();
        // The first page and the category data are requested as soon as the view is set up.
        loadResources(true);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard before the activity is torn down.
        KeyboardUtils.hideSoftInput(binding.searchView);
        super.onDestroy();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // With no cached login, tenantId and warehouseId stay null. loadResources then sends an
        // empty tenant and no warehouse filter.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        searchRequest = new SearchRequestBean();
        // The page size of 10 must match the "< 10" checks in showResourceList, which treat a
        // short page as the last one.
        searchRequest.setPageSize(10);
        searchRequest.setReleaseStatus("20");
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setQueryParams(new SearchRequestBean.QueryParamsBean("210",
                "12010", "20"));
    }

    @Override
    public void onEduResourceFailed(ApiException exception) {
        // Marks the category request as ended, so the next tap on the category header can retry.
        hasLoaded = true;
        Logger.d((Object) exception.message);
    }

    @Override
    public void onResourceFailed(final ApiException e) {
        // A failed load-more undoes the page increment, so the next attempt asks for the same page
        // again. For example, a failure at page 3 sets pageNum back to 2 and the retry requests 3.
        // A failed first page empties the list and shows the server message in the error state.
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNum--;
        } else {
            binding.refreshLayout.finishRefresh(false);
            adapter.setData(new ArrayList<>());
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tvError = view.findViewById(R.id.tv_msg);
                    //显示错误信息
                    tvError.setText(e.message);
                }
            });
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected ResourcePresenter initScreenObserver() {
        return new ResourcePresenter();
    }

    @Override
    protected ActivityArListBinding createBinding() {
        return ActivityArListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showResourceList(List<ResourceBean> resourceList) {
        // A non-empty later page is appended, and one with fewer than 10 rows ends paging. For
        // example, 7 rows on page 1 replace the list and call finishRefreshWithNoMoreData.
        if (!resourceList.isEmpty()) {
            if (pageNum != 1) {
                adapter.addData(resourceList);
                if (resourceList.size() < 10) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                if (loadService != null) {
                    // showSuccess is posted to this thread's message queue with no delay, so it
                    // runs after this callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadService.showSuccess();
                        }
                    }, 0);
                }
                adapter.setData(resourceList);
                if (resourceList.size() < 10) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
        } else {
            // An empty later page only stops load-more. An empty first page clears the list and
            // shows the empty state.
            if (pageNum != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.setData(resourceList);
                binding.refreshLayout.finishRefreshWithNoMoreData();
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Override
    public void showEduAndMajorList(List<EduAndMajorBean> training) {
        // Keeps the warehouse-based category list as delivered, with no copying of child lists.
        this.eduAndMajorList = training;
    }

    /**
     * Title: loadResources
     * Description:
     * 加载资源数据
     * param: refresh
     */
    public void loadResources(boolean refresh) {
        // A refresh goes back to page 1 and starts the refresh animation unless a pull has already
        // started it. It also clears the no-more-data flag so load-more works again. Otherwise it
        // moves forward one page.
        if (refresh) {
            pageNum = 1;
            if (!binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.autoRefreshAnimationOnly();
            }
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageNum += 1;
        }
        // An empty tenant or the value "0" is sent as an empty tenant id.
        if (!TextUtils.isEmpty(tenantId) && !"0".equals(tenantId)) {
            searchRequest.setTenantId(tenantId);
        } else {
            searchRequest.setTenantId("");
        }
        searchRequest.setPageNum(pageNum);
        List<SearchRequestBean.QueryLabelsBean> queryLabels = new ArrayList<>();
        // At most one label is sent: subMajorId with type "10" wins, otherwise majorId with type
        // "160". For example, majorId "A" with no subMajorId gives [("A","160")], and neither id
        // gives null labels.
        if (!TextUtils.isEmpty(subMajorId)) {
            queryLabels.add(new SearchRequestBean.QueryLabelsBean(subMajorId, "10"));
        } else {
            if (!TextUtils.isEmpty(majorId)) queryLabels.add(new SearchRequestBean.QueryLabelsBean(majorId, "160"));
        }

        if (queryLabels.isEmpty()) {
            searchRequest.setQueryLabels(null);
        } else {
            searchRequest.setQueryLabels(queryLabels);
        }
        // The warehouse filter is only written when a warehouse is known. Otherwise the request
        // keeps whatever list it already had.
        if (!TextUtils.isEmpty(warehouseId)) {
            List<String> warehouseIdList = new ArrayList<>();
            warehouseIdList.add(warehouseId);
            searchRequest.setResWarehouseIds(warehouseIdList);
        }

        getPresenter().searchResources(searchRequest);
    }

    @Override
    public void showSmsEduAndMajor(final SmsEduAndMajorBean bean) {
        List<EduAndMajorBean> list;
        // Copies each entry's category tree into its child list, because the popup reads children
        // through getChild. Without content, it falls back to loading categories by warehouse,
        // whose result arrives in showEduAndMajorList or onEduAndMajorFailed.
        if (bean != null && bean.getContent() != null) {
            list = bean.getContent();
            for (EduAndMajorBean educationLabel : list) {
                educationLabel.setChild(educationLabel.getApplyCategoryConfigTreeRes());
            }
            eduAndMajorList = list;
            hasLoaded = true;
        } else {
            Logger.d((Object) "sms edu == null");
            //sms上无专业时，按仓库加载专业
            getPresenter().loadEduAndMajor(warehouseId);
        }
    }

    @Override
    public void onEduAndMajorFailed(ApiException e) {
        // Marks the category request as ended, so a later tap on the category header may request
        // again.
        hasLoaded = true;
    }


    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current data, which includes every page loaded so
        // far.
        ResourceBean bean = adapter.getData().get(position);
        Intent intent = new Intent(this, BookInfoActivity.class);
        intent.putExtra("textbook_name", bean.getResourceName());
        intent.putExtra("textbook_id", bean.getId());
        startActivity(intent);
    }
}
