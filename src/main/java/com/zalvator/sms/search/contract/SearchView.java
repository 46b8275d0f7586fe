/*
 * Screen callbacks the search presenter calls, with one success method and one error method each
 * for running a search, loading history and clearing history.
 */
package com.zalvator.sms.search.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.SearchResultBean;

import java.util.List;

public interface SearchView extends MvpView {

    void showSearchResult(List<SearchResultBean> dataList);

    void showSearchError(ApiException e);

    void showHistory(List<String> dataList);

    void showHistoryError(ApiException e);

    void showClearSuccess();

    void showClearError(ApiException e);
}
