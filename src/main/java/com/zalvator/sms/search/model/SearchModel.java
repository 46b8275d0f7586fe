/*
 * Backs the search screen with a remote search call and a per-user keyword history kept in the
 * local database. search records the keyword and then returns the network Observable. loadHistory
 * and deleteHistory wrap single DAO calls in Observables that run only when subscribed. Every
 * method takes the user id, so history rows are kept apart per user.
 */
package com.zalvator.sms.search.model;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.SearchHistoryBean;
import com.zalvator.sms.search.contract.SearchContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SearchModel implements SearchContract {


    public Observable<List<SearchResultBean>> search(String userId, SearchRequestBean body) {
        //先插入数据库中
        AppDataBase.getInstance().getSearchHistoryDao().deleteKeyword(userId, body.getKeywords());
        // The delete and insert run at once on the calling thread, before any subscription, so the
        // keyword is stored even if the request is never subscribed to or fails.
        AppDataBase.getInstance().getSearchHistoryDao().insert(new SearchHistoryBean(userId, body.getKeywords()));

        //上传搜索
        Observable<List<SearchResultBean>> o = TokenTenantNetworkApi.getInstance().applyScheduler(TokenTenantNetworkApi.createService(CourseApiService.class).search(body));
        return o;
    }

    public Observable<List<String>> loadHistory(final String userId) {
        // No scheduler is applied here, so the query runs on the subscribing thread unless the
        // caller adds one.
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(AppDataBase.getInstance().getSearchHistoryDao().queryKeywords(userId));
                subscriber.onCompleted();
            }
        });
    }


    public Observable<Integer> deleteHistory(final String userId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(AppDataBase.getInstance().getSearchHistoryDao().deleteAll(userId));
                subscriber.onCompleted();
            }
        });
    }


}
