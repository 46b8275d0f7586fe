/*
 * Fetches one page of free-exercise records and always passes the view a non-null list. The page
 * request goes through LifecycleTransformer and a ResponseCallback. On success the records are
 * copied into a fresh list; on failure the error goes to the view's onError.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;
import com.zalvator.sms.exercise.remote.FreeRecordRemote;
import com.zalvator.sms.exercise.view.FreeRecordView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * <p> 描述：free exercise record presenter<p>
 */
public class FreeExerciseRecordPresenter extends BasePresenter<FreeRecordView, FreeRecordRemote> {

    public void loadFreeExerciseRecords(int pageNo, int pageSize) {
        Subscription subscription = getModel().fetchFreeRecords(pageNo, pageSize)
                .compose(LifecycleTransformer.<FreeExerciseRecordBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<FreeExerciseRecordBean>() {
                    @Override
                    public void onSuccess(FreeExerciseRecordBean data) {
                        super.onSuccess(data);
                        // A new list is built on each success, so a null bean or a null record
                        // list reaches the view as an empty list rather than null. For example, a
                        // bean whose getRecords() returns null gives showFreeRecords an empty
                        // list, while a page of ten records is copied as ten.
                        List<FreeExerciseRecordBean.Record> resultList = new ArrayList<FreeExerciseRecordBean.Record>();
                        if(data != null && data.getRecords() != null) {
                            resultList.addAll(data.getRecords());
                        }
                        getProxyView().showFreeRecords(resultList);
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
