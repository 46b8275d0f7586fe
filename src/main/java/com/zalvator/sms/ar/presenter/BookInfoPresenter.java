/*
 * Exposes four independent network requests for the book detail screen. Each one asks the model
 * from getModel() for an rx stream, ties it to the view's lifecycle through
 * LifecycleTransformer.bindLifecycle(getProxyView()), and subscribes with a ResponseCallback. Each
 * callback runs the base handling first, then forwards the result or the ApiException to one view
 * method. The only shared state is the inherited subscription container that every request is
 * added to. No call has to come before another.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.BookInfoView;
import com.zalvator.sms.ar.data.BookEvaluationDataSource;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.util.LifecycleTransformer;

public class BookInfoPresenter extends BasePresenter<BookInfoView, BookEvaluationDataSource> {

    /**
     * Fetches the header data for one resource. On success the bean goes to showBookInfoHead
     * unchanged; on failure the exception goes to onBookInfoHeadFailed.
     */
    public void loadBookInfoHead(String resourceId, String courseId, String userId, String sectionId){
        // compose comes before subscribe so that the lifecycle binding wraps the whole stream
        // before any callback is attached.
        rx.Subscription d = getModel().getBookInfoHead(resourceId, courseId, userId, sectionId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<BookInfoHeadBean>() {
                    @Override
                    public void onSuccess(BookInfoHeadBean bookInfoHeadBean) {
                        // super runs before the view call, so whatever the base callback does with
                        // a success happens before the view is updated.
                        super.onSuccess(bookInfoHeadBean);
                        getProxyView().showBookInfoHead(bookInfoHeadBean);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onBookInfoHeadFailed(exception);
                    }
                });
        // Adding the subscription lets the base presenter release it along with the others; a
        // request left out of the container is not tracked.
        subscription.add(d);
    }

    /**
     * page and pageSize pass to the model unchanged. Only getContent() of the paged wrapper
     * reaches the view, so any other paging data in the response is dropped here.
     */
    public void loadBookEvaluation(String resourceId, String courseId, int page, int pageSize){
        rx.Subscription d = getModel().getEvaluations(resourceId, courseId, page, pageSize)
               .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<PageBaseBean<BookInfoEvaluationBean>>() {
                    @Override
                    public void onSuccess(PageBaseBean<BookInfoEvaluationBean> bookInfoEvaluationBeanPageBaseBean) {
                        super.onSuccess(bookInfoEvaluationBeanPageBaseBean);
                        getProxyView().showBookInfoEvaluations(bookInfoEvaluationBeanPageBaseBean.getContent());
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onBookInfoEvaluationFailed(exception);
                    }
                });
        subscription.add(d);
    }

    /**
     * The String the server returns is ignored. A success only tells the view to clearBookInfo,
     * and a failure goes to onBookInfoFailed.
     */
    public void requestBookStatus(String userId, String resourceId, String courseId) {
        rx.Subscription d = getModel().getEvaluationDetail(userId, resourceId, courseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getProxyView().clearBookInfo();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onBookInfoFailed(exception);
                    }
                });
        subscription.add(d);
    }

    /**
     * The arguments are in a different order from loadBookInfoHead (sectionId comes before
     * userId). The returned String is discarded and a success only triggers refreshBookInfo.
     * Failures go to onBookInfoOtherFailed, which is separate from the other failure hooks.
     */
    public void requestBookSync(String resourceId, String courseId, String sectionId, String userId) {
        rx.Subscription d = getModel().getCourseStatus(resourceId, courseId, sectionId, userId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getProxyView().refreshBookInfo();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onBookInfoOtherFailed(exception);
                    }
                });
        subscription.add(d);
    }

}
