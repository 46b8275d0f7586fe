/*
 * Drives the search screen. Each public method asks SearchModel for an Observable, composes it
 * with LifecycleTransformer bound to the proxy view, and routes the result to the matching
 * SearchView success or error callback. The user id is read once from the cached login in the
 * constructor and passed to every model call. Each resulting Subscription is added to the
 * inherited subscription container.
 */
package com.zalvator.sms.search.presenter;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.search.contract.SearchView;
import com.zalvator.sms.search.model.SearchModel;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.api.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SearchPresenter extends BasePresenter<SearchView, SearchModel> {

    /**
     * Stays empty when no login, login data or user id is cached, and that empty id is then used
     * for history reads and writes.
     */
    private String userId = "";

    public SearchPresenter() {
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            if (loginBean.getData().getUserId() != null) {
                userId = loginBean.getData().getUserId();
            }
        }
    }

    public void search(SearchRequestBean body) {
        Subscription r = getModel()
                .search(userId, body)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<SearchResultBean>>() {
                    @Override
                    public void onSuccess(List<SearchResultBean> data) {
                        super.onSuccess(data);
                        // A null or empty result reaches the view as a new empty list, so
                        // showSearchResult never receives null.
                        List<SearchResultBean> dataList = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            dataList.addAll(data);
                        }
                        getProxyView().showSearchResult(dataList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSearchError(e);
                    }
                });
        // Kept in the inherited subscription container together with the presenter's other
        // requests.
        subscription.add(r);
    }


    /**
     * Clears this user's stored search history through deleteHistory. The deleted count from the
     * model is ignored, and only showClearSuccess or showClearError is called.
     */
    public void unsubscribe() {
        Subscription r = getModel()
                .deleteHistory(userId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        super.onSuccess(data);
                        getProxyView().showClearSuccess();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showClearError(e);
                    }
                });
        subscription.add(r);
    }

    public void fetchHistory() {
        Subscription r = getModel()
                .loadHistory(userId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        super.onSuccess(data);
                        // Copied into a fresh list as in search, so showHistory never receives
                        // null.
                        List<String> dataList = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            dataList.addAll(data);
                        }
                        getProxyView().showHistory(dataList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showHistoryError(e);

                    }
                });
        subscription.add(r);
    }

}
