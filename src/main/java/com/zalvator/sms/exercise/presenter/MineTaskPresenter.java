/*
 * Loads a page of the user's self-built tasks for a subject, optionally narrowed by a keyword, and
 * shows them. The model observable is composed with LifecycleTransformer and subscribed with a
 * ResponseCallback, and the subscription is kept in the inherited holder. Results go to
 * showMineTasks and errors to onError.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.exercise.bean.MineTaskBean;
import com.zalvator.sms.exercise.remote.MineTaskRemote;
import com.zalvator.sms.exercise.view.MineTaskView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import rx.Subscription;

/**
 * <p> 描述：自建任务 <p>
 */
public class MineTaskPresenter extends BasePresenter<MineTaskView, MineTaskRemote> {

    public void loadMineTasks(String subject, int pageNo, String keyWord) {
        Subscription subscription = getModel().fetchMineTasks(subject, pageNo, keyWord)
                .compose(LifecycleTransformer.<List<MineTaskBean>>bind(getProxyView()))
                .subscribe(new ResponseCallback<List<MineTaskBean>>() {
                    @Override
                    public void onSuccess(List<MineTaskBean> data) {
                        super.onSuccess(data);
                        // The list is passed as received, with no null or empty check, so
                        // showMineTasks must handle both cases.
                        getProxyView().showMineTasks(data);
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
