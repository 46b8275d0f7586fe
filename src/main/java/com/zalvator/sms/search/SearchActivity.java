/*
 * Hosts a keyword search screen that switches between a panel of history tags and a paged result
 * list. Typed input, a tapped history tag and a reload tap all go through search. It stores the
 * keyword in the shared request bean and in both row delegates, then requestData sets the page
 * number and hands the bean to the presenter. The presenter answers through the SearchView
 * callbacks, which fill the adapter, finish the refresh or load-more state and pick the loading,
 * empty, error or success view. pageNum and searchState are the state those callbacks read.
 */
package com.zalvator.sms.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.callback.EmptyCallback2;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivitySearchBinding;
import com.zalvator.sms.databinding.ItemHomeArBinding;
import com.zalvator.sms.databinding.ItemHomeLiveBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.search.adapter.BookDelegate;
import com.zalvator.sms.search.adapter.LiveDelegate;
import com.zalvator.sms.search.adapter.ResultBaseAdapter;
import com.zalvator.sms.search.contract.SearchView;
import com.zalvator.sms.search.presenter.SearchPresenter;
import com.zalvator.sms.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<ActivitySearchBinding, SearchPresenter> implements SearchView {
    /**
     * Read from the intent in initIntent and 0 when the extra is absent; it picks the query
     * parameters and the live flag of every request.
     */
    private int searchType = 0;

    /**
     * Wraps the refresh layout so the loading, empty and error views can take its place; it is
     * built in initView, so showResultPanel must not run before that.
     */
    private LoadService loadService;
    /**
     * Holds the full, untruncated history strings; tag clicks read from here, not from the
     * shortened labels.
     */
    private List<String> historyTags;
    private String keyword;
    private String tenantId;
    private String warehouseId;

    /**
     * Opens the screen with the given search type; any value other than 0 or 1 is treated like 2.
     */
    public static void start(Activity activity, int searchType) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("search_type", searchType);
        activity.startActivity(intent);
    }

    // 当前页
    private int pageNum = 1;
    /**
     * One request object is reused for every search and page: search overwrites the keyword and
     * requestData overwrites the page number.
     */
    private SearchRequestBean requestBean;

    private ResultBaseAdapter resultAdapter;
    // 普通教材 binder
    private BookDelegate<ItemHomeArBinding> bookDelegate;
    // 直播Delegate binder
    private LiveDelegate<ItemHomeLiveBinding> liveDelegate;

    /**
     * 0 while the history panel shows and 1 while results show; the cancel button branches on it.
     */
    private int searchState;

    /**
     * 切换搜索界面和搜索结果界面
     *
     * @param state 0 显示历史搜索记录，1 显示搜索结果
     */
    private void showResultPanel(int state) {
        // The load layout and the refresh layout it wraps are shown or hidden together, always
        // opposite to the history panel.
        FrameLayout loadLayout = loadService.getLoadLayout();
        searchState = state;
        if (state == 1) {
            loadLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.history.setVisibility(View.GONE);
        } else {
            loadLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.GONE);
            // Old results are dropped, so the next search starts from an empty list.
            resultAdapter.setResults(new ArrayList<>());
            binding.history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        searchType = getIntent().getIntExtra("search_type", 0);

        // 为了获取tenantId / warehouseId
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        // Without a cached login, the tenant and warehouse ids stay null.
        if (loginBean != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }

        requestBean = new SearchRequestBean();
        requestBean.setTenantId(tenantId);
        requestBean.setSearchType(1);
        requestBean.setResWarehouseId(warehouseId);

        // 默认size为10
        requestBean.setPageSize(10);
        requestBean.setAppId(AppConfig.getSecretKey());
        requestBean.setClientType("2");
        SearchRequestBean.QueryParamsBean paramsBean;
        // Example: search type 1 sends the single code list "12010" with isLive "0", while type 0
        // sends both codes with isLive "1".
        switch (searchType) {
            case 0:
                paramsBean = new SearchRequestBean.QueryParamsBean("", "12010,200", "20");
                requestBean.setIsLive("1");
                break;
            case 1:
                paramsBean = new SearchRequestBean.QueryParamsBean("", "12010", "20");
                requestBean.setIsLive("0");
                break;
            case 2:
            default:
                paramsBean = new SearchRequestBean.QueryParamsBean("", "200", "20");
                requestBean.setIsLive("1");
                break;
        }
        requestBean.setQueryParams(paramsBean);
        requestBean.setQueryLabels(new ArrayList<>());
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        binding.fl.setOnTagClickListener((view, position, parent) -> {
            if (historyTags != null) {
                // The full stored string is searched and put into the box with the cursor at its
                // end, even when the tag label was shortened.
                String value = historyTags.get(position);
                if (!TextUtils.isEmpty(value)) {
                    binding.et.setText(value);
                    binding.et.setSelection(value.length());
                    search(value);
                }
            }
            return true;
        });

        binding.et.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchFromInput();
            }
            // Returning true consumes every editor action, not only search.
            return true;
        });

        // From the history panel cancel leaves the screen; from results it clears the input,
        // fetches the history again and switches back to the history panel.
        binding.cancel.setOnClickListener(v -> {
            if (searchState == 0) {// 搜索首页
                onBackPressed();
            } else if (searchState == 1) {// 搜索结果界面
                binding.et.setText("");
                getPresenter().fetchHistory();
                showResultPanel(0);
            }
        });

        // The clear button only unsubscribes the presenter's pending requests.
        binding.clear.setOnClickListener(v -> {
            cancelRequests();
        });

        // A pull-down restarts at page 1 and a pull-up asks for the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
    }

    @Override
    protected void initPreset() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        InputFilter blockFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        };
        // Returning null from the first filter leaves input unchanged, so the length filter's cap
        // of 40 characters limits what can be typed.
        binding.et.setFilters(new InputFilter[]{blockFilter, new InputFilter.LengthFilter(40)});

        // The order of addDelegate sets the view types: book rows get type 0 and live rows get
        // type 1.
        resultAdapter = new ResultBaseAdapter<ItemHomeArBinding>();
        bookDelegate = new BookDelegate(this);
        resultAdapter.addDelegate(bookDelegate);
        liveDelegate = new LiveDelegate(this);
        resultAdapter.addDelegate(liveDelegate);
        binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(resultAdapter);

        // It is registered on the refresh layout, so these callbacks cover the list area only.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback2())
                .addCallback(new LoadingCallback())
                .build()
                .register(binding.refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A tap on the empty or error view shows loading and runs the search again
                        // with the current input text.
                        loadService.showCallback(LoadingCallback.class);
                        searchFromInput();
                    }
                });

        // History loads at start, and showHistory then shows the history panel.
        getPresenter().fetchHistory();
    }

    private void cancelRequests() {
        getPresenter().unsubscribe();
    }

    private void searchFromInput() {
        // The text is trimmed, so whitespace-only input counts as empty.
        String text = binding.et.getText().toString().trim();
        search(text);
    }

    private void search(String key) {
        // An empty key only shows a toast and changes no state.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("输入搜索内容再试试吧");
            return;
        }
        KeyboardUtils.hideSoftInput(binding.et);

        // The panel switch and the loading view come before the request, so the result area is
        // visible while it runs.
        showResultPanel(1);
        loadService.showCallback(LoadingCallback.class);
        keyword = key;
        requestBean.setKeywords(keyword);
        bookDelegate.setKeyword(keyword);//高亮字段
        liveDelegate.setKeyword(keyword);
        // A new keyword always restarts from page 1.
        requestData(true);
    }

    @Override
    public void showSearchResult(List<SearchResultBean> list) {
        // The value 10 matches the page size set in initIntent, and a page with fewer rows is
        // taken as the last one.
        if (!list.isEmpty()) {
            if (pageNum != 1) {
                resultAdapter.addResults(list);
                // Example: page 2 returning 7 rows ends load-more with no more data, while 10 rows
                // leaves it open.
                if (list.size() < 10) {
                    loadMoreFullyLoaded();
                } else {
                    loadMoreHasMore();
                }
            } else {
                // Only the first non-empty page hides the loading view; later pages append to the
                // rows already shown.
                showResultViews();
                resultAdapter.setResults(list);
                // On page 1, fewer than 10 rows ends the refresh with no more data, so pull-up
                // stops; a full page just ends the refresh.
                if (list.size() < 10) {
                    refreshHasMore();
                } else {
                    refreshFullyLoaded();
                }
            }
        } else {
            if (pageNum != 1) {
                loadMoreFullyLoaded();
            } else {
                // An empty first page clears the list and shows the empty view.
                resultAdapter.setResults(list);
                refreshHasMore();
                loadService.showCallback(EmptyCallback2.class);
            }
        }
    }

    @Override
    public void showSearchError(ApiException e) {
        if (pageNum != 1) {
            binding.refreshLayout.finishLoadMore(false);
            // Rolling the page back makes the next pull-up ask for the same page again; for
            // example, a failed page 3 leaves pageNum at 2.
            pageNum--;
        } else {
            binding.refreshLayout.finishRefresh(false);
            resultAdapter.setResults(new ArrayList<>());
            // The server message is shown when present, otherwise a fixed retry hint.
            String msg2 = TextUtils.isEmpty(e.message) ? "搜索失败，请稍后重试" : e.message;
            // The Transport writes the message into the error view before that view is shown.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ((TextView) view.findViewById(R.id.tv_msg)).setText(msg2);
                }
            });
            loadService.showCallback(ErrorCallback.class);
        }

    }


    private void refreshHasMore() {
        binding.refreshLayout.finishRefreshWithNoMoreData();
    }

    private void refreshFullyLoaded() {
        binding.refreshLayout.finishRefresh();
    }

    private void loadMoreHasMore() {
        binding.refreshLayout.finishLoadMore();
    }

    private void loadMoreFullyLoaded() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void showResultViews() {
        if (loadService != null) {
            // Posting with zero delay runs showSuccess on a later pass of this thread's message
            // loop, after the current callback returns.
            new Handler().postDelayed(
                    () -> loadService.showSuccess(), 0);
        }
    }

    /**
     * When isRefresh is true the page resets to 1, and when false it advances by one; either way
     * the shared request bean carries the new page.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            // When the layout is not already refreshing, as for a typed search, only the refresh
            // animation is started here.
            if (!binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.autoRefreshAnimationOnly();
            }
            // This clears a no-more-data state left by the previous keyword, so load-more works
            // again.
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageNum++;
        }
        requestBean.setPageNum(pageNum);
        getPresenter().search(requestBean);
    }

    @Override
    public void showHistory(List<String> history) {
        // Switching to the history panel also empties the result list.
        showResultPanel(0);
        historyTags = history;
        // With no history, any earlier tag adapter stays in place.
        if (historyTags == null || historyTags.size() == 0) {
            return;
        }
        binding.fl.setAdapter(new TagAdapter<String>(historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, String value) {
                TextView tv = (TextView) View.inflate(SearchActivity.this, 2131558581, null);
                // Labels keep 10 characters plus "..."; for example, a 12-character entry shows
                // its first 10 characters and the ellipsis.
                if (value.length() > 10) {
                    value = value.substring(0, 10) + "...";
                }
                tv.setText(value);
                return tv;
            }
        });
    }

    @Override
    public void showHistoryError(ApiException e) {

    }


    /**
     * Empties the held list and binds a new adapter over it, so the tag area shows no tags.
     */
    @Override
    public void showClearSuccess() {
        if (historyTags == null) {
            historyTags = new ArrayList<>();
        } else {
            historyTags.clear();
        }
        binding.fl.setAdapter(new TagAdapter<String>(historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, String value) {
                TextView tv = (TextView) View.inflate(SearchActivity.this, 2131558581, null);
                if (value.length() > 10) {
                    value = value.substring(0, 10) + "...";
                }
                tv.setText(value);
                return tv;
            }
        });
    }

    @Override
    public void showClearError(ApiException e) {
        // A failure to clear history only shows a toast, using the server message when present.
        ToastUtils.show(TextUtils.isEmpty(e.message) ? "删除失败，请稍后重试" : e.message);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the screen closes.
        KeyboardUtils.hideSoftInput(binding.et);
        super.onBackPressed();
    }

    @Override
    protected SearchPresenter initScreenObserver() {
        return new SearchPresenter();
    }

    @Override
    protected ActivitySearchBinding createBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }
}
