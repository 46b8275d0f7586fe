/*
 * Runs an exercise search from a prepared request bean and always gives the view the matches as a
 * non-null list. The observable is composed with LifecycleTransformer, subscribed with a
 * ResponseCallback that calls its base handler first, and added to the inherited subscription
 * holder. Failures go to onError.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.remote.ExerciseSearchRemote;
import com.zalvator.sms.exercise.view.ExerciseSearchView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * <p> 描述：search exercise presenter<p>
 */
public class SearchPresenter extends BasePresenter<ExerciseSearchView, ExerciseSearchRemote> {

    public void searchExercises(SearchRequestBean requestBean) {
        Subscription subscription = getModel().searchExercises(requestBean)
                .compose(LifecycleTransformer.<List<ExerciseSettingSelectBean>>bind(getProxyView()))
                .subscribe(new ResponseCallback<List<ExerciseSettingSelectBean>>() {
                    @Override
                    public void onSuccess(List<ExerciseSettingSelectBean> data) {
                        super.onSuccess(data);
                        // A fresh list is filled only when the response has items, so a null or
                        // empty response reaches showSearchResults as an empty list. A response of
                        // five beans is copied as five.
                        List<ExerciseSettingSelectBean> resultList = new ArrayList<ExerciseSettingSelectBean>();
                        if(data != null && !data.isEmpty()) {
                            resultList.addAll(data);
                        }
                        getProxyView().showSearchResults(resultList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onError(e);
                    }
                });
        this.subscription.add(subscription);
    }

}
