/*
 * Drives the chapter-choice screen through three independent requests, each reporting to a
 * matching ChooseChapterView callback. loadChapters fetches the chapter list from the
 * ExerciseChapterRemote model. mergeSelectedChapters marks which loaded beans were chosen before.
 * querySubjectNum asks the server how many questions the current selection holds. The merge writes
 * the selected flag into the bean objects the caller passes in, so it acts on whatever list
 * loadChapters delivered earlier. Every Subscription goes into the presenter's shared subscription
 * container, so all of them can be released together.
 */
package com.zalvator.sms.exercise.presenter;

import android.text.TextUtils;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.remote.ExerciseChapterRemote;
import com.zalvator.sms.exercise.view.ChooseChapterView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p> 描述：exercise select presenter <p>
 */
public class ChooseChapterPresenter extends BasePresenter<ChooseChapterView, ExerciseChapterRemote> {

    public void loadChapters(String stage, String subject) {
        // The request is bound to the proxy view through LifecycleTransformer. The resulting list
        // goes to onChaptersLoaded as received, with no filtering and no null replacement.
        Subscription subscription = getModel().fetchChapters(stage, subject)
                .compose(LifecycleTransformer.<List<ExerciseSettingSelectBean>>bind(getProxyView()))
                .subscribe(new ResponseCallback<List<ExerciseSettingSelectBean>>() {
                    @Override
                    public void onSuccess(List<ExerciseSettingSelectBean> data) {
                        super.onSuccess(data);
                        getProxyView().onChaptersLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onError(e);
                    }
                });
        // Added to the shared container alongside the other requests of this presenter.
        this.subscription.add(subscription);
    }


    public void mergeSelectedChapters(final List<ExerciseSettingSelectBean> selected,
                               final List<ExerciseSettingSelectBean> settings) {
        // With no view attached there is nobody to receive the merged list, so no work is started.
        if (null == getProxyView()) {
            return;
        }
        // markSelected runs on the computation scheduler and its result is delivered on the main
        // thread. The list handed back is the same settings list, with its beans changed in place.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<ExerciseSettingSelectBean>>() {
            @Override
            public void call(Subscriber<? super List<ExerciseSettingSelectBean>> subscriber) {
                subscriber.onNext(markSelected(selected, settings));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<List<ExerciseSettingSelectBean>>() {
                    @Override
                    public void onSuccess(List<ExerciseSettingSelectBean> data) {
                        super.onSuccess(data);
                        getProxyView().onChaptersMerged(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Even on failure the view receives the untouched settings list, so the
                        // screen gets a list back on both paths. Unlike the other handlers,
                        // super.onFailure is not called.
                        getProxyView().onChaptersMerged(settings);
                    }
                });
        this.subscription.add(subscription);
    }

    public void querySubjectNum(String subject, String selectedCount, String chapterIds,
                               String grade, List<String> selectFlag) {
        // The server returns the question count as a string. Unlike the other two requests, bind
        // is given true as a second argument.
        Subscription subscription = getModel().fetchSections(subject, selectedCount, chapterIds, grade, selectFlag)
                .compose(LifecycleTransformer.<String>bind(getProxyView(), true))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The string is parsed to an int: "12" becomes 12. A null or non-numeric
                        // string makes Integer.parseInt throw NumberFormatException.
                        getProxyView().onSubjectNumLoaded(Integer.parseInt(data));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onSubjectNumError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Sets each settings bean's selected flag by id against the beans in selectedGradeBeans, then
     * returns the same gradeBeans list. Example: settings ids a, b, c against selected ids b give
     * a=false, b=true, c=false.
     */
    private List<ExerciseSettingSelectBean> markSelected(List<ExerciseSettingSelectBean> selectedGradeBeans,
                                                         List<ExerciseSettingSelectBean> gradeBeans) {
        try {
            // A null or empty settings list is returned as it is, with nothing marked.
            if (null != gradeBeans && gradeBeans.size() > 0) {
                for (ExerciseSettingSelectBean beans : gradeBeans) {
                    String gradeId = beans.getId();

                    // Beans with an empty id are skipped and keep whatever selected flag they
                    // already had.
                    if (TextUtils.isEmpty(gradeId)) {
                        continue;
                    }
                    // False is written after every id that fails to match, and a match sets true
                    // and breaks out, so the final flag reflects whether any id matched. If
                    // selectedGradeBeans is empty, the loop body never runs and the flag stays
                    // unchanged.
                    for (ExerciseSettingSelectBean seldata : selectedGradeBeans) {
                        if (gradeId.equals(seldata.getId())) {
                            beans.setSelected(true);
                            break;
                        }
                        beans.setSelected(false);
                    }
                }
            }
            return gradeBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
