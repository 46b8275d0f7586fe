/*
 * Lets the user pick a course for an exercise from a server search, and returns the course's name,
 * id and question count to the caller. initIntent builds one fixed search request from the cached
 * login's tenant and warehouse. initView puts a LoadSir loading, empty and error layer over the
 * list and calls loadData. loadData shows the loading state and asks SearchPresenter to search.
 * Results come back in showSearchResults, which switches the layer to success or empty, or in
 * onError, which shows the server message. A retry from the layer runs loadData again with the
 * same request.
 */
package com.zalvator.sms.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.databinding.ActivityChooseCourseBinding;
import com.zalvator.sms.exercise.adapter.ChooseCourseAdapter;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.view.ExerciseSearchView;
import com.zalvator.sms.exercise.presenter.SearchPresenter;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import com.hjq.toast.ToastUtils;

import java.util.List;

public class ChooseCourseActivity extends BaseMvpActivity<ActivityChooseCourseBinding, SearchPresenter> implements ExerciseSearchView {

    private ChooseCourseAdapter courseAdapter;
    /**
     * Built once in initIntent and reused unchanged for the first load and every reload.
     */
    private SearchRequestBean searchRequest;
    private LoadService loadService;

    /**
     * The textbook id received from the caller, which is handed to the adapter. It stays empty
     * when no extra is given.
     */
    private String textbookId = "";

    @Override
    protected void initIntent() {
        super.initIntent();

        if (getIntent().hasExtra("textbook_id")) {
            textbookId = getIntent().getStringExtra("textbook_id");
        }
        String tenantId = "";
        String warehouseId = "";
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        // Without a cached login, the search runs with empty tenant and warehouse ids.
        if (loginBean != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        searchRequest = new SearchRequestBean();
        // Search type, release status and query params are constants sent unchanged with every
        // request. Results are ordered by viewCount with the order flag set to true.
        searchRequest.setSearchType(3);
        searchRequest.setResWarehouseId(warehouseId);
        searchRequest.setTenantId(tenantId);
        SearchRequestBean.OrderByBean orderBy = new SearchRequestBean.OrderByBean("viewCount", true);
        searchRequest.setOrderBy(orderBy);
        searchRequest.setReleaseStatus("20");
        // The appId field is filled from AppConfig.getSecretKey().
        searchRequest.setAppId(AppConfig.getSecretKey());
        searchRequest.setQueryParams(new SearchRequestBean.QueryParamsBean("120", "", "20"));
    }

    @Override
    protected ActivityChooseCourseBinding createBinding() {
        return ActivityChooseCourseBinding.inflate(getLayoutInflater());
    }

    /**
     * Used for the first load and for reloads from the error or empty layer, and shows the loading
     * layer before each request.
     */
    private void loadData() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        getPresenter().searchExercises(searchRequest);
    }

    private void initRecyclerView() {
        courseAdapter = new ChooseCourseAdapter(textbookId);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(courseAdapter);
    }


    @Override
    protected void initView() {
        super.initView();

        TitleBar.TitleBarBuilder titleBar = new TitleBar.TitleBarBuilder(this);
        titleBar.setTitle(getString(R.string.str_course));
        titleBar.setLeftClickListener(v -> onBackPressed());
        titleBar.build();

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.titleBar))
                .statusBarColor(R.color.text_white)
                .navigationBarColor(R.color.goods_add_shop_text)
                .statusBarDarkFont(true)
                .init();

        // The layer is registered on the list view, so the loading, empty and error layouts take
        // the list's place while the title bar stays visible.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build().register(binding.rv, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadData();
                    }
                });
        // The adapter must exist before loadData, because showSearchResults writes into
        // courseAdapter.
        initRecyclerView();
        loadData();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        courseAdapter.setBaseOnItemClickListener(position -> {
            ExerciseSettingSelectBean selectBean = courseAdapter.getData().get(position);
            // A course with no questions cannot be picked. A tip is shown and the screen stays
            // open.
            if (selectBean.getCourseTestNum() == 0) {
                ToastUtils.show(getString(R.string.str_course_no_text_tip));
                return;
            }
            // The caller receives textbook_name, textbook_id and subject_num.
            Intent intent = new Intent();
            intent.putExtra("textbook_name", selectBean.getResourceName());
            intent.putExtra("textbook_id", selectBean.getId());
            intent.putExtra("subject_num", selectBean.getCourseTestNum());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected SearchPresenter initScreenObserver() {
        return new SearchPresenter();
    }

    @Override
    public void showSearchResults(List<ExerciseSettingSelectBean> beans) {
        // An empty result switches the layer to EmptyCallback. The adapter is cleared both here
        // and below.
        if (beans.isEmpty()) {
            courseAdapter.setData(beans);
            loadService.showCallback(EmptyCallback.class);
        } else {
            if (loadService != null) {
                // showSuccess is posted with zero delay, so it runs on a later pass of the current
                // thread's message loop, after setData below has filled the list.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
        }
        courseAdapter.setData(beans);
    }

    @Override
    public void onError(ApiException apiException) {
        // The Transport writes the server message into the error layout's tv_msg before that
        // layout is shown.
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = view.findViewById(R.id.tv_msg);
                tv.setText(apiException.message);
            }
        });
        loadService.showCallback(ErrorCallback.class);
    }
}
