/*
 * Loads and updates the data behind a book detail page: the header, one page of evaluations, and
 * the submission of a new evaluation. Each method forwards its arguments to the repository, binds
 * the request to the view's lifecycle and routes success and failure to separate view callbacks.
 * This lets the page show header errors, list errors and submit errors independently. The three
 * requests do not depend on each other, and all of them register in the shared subscription
 * holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.mine.api.BookEvaluationRepo;
import com.zalvator.sms.mine.contract.BookInfoView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 书籍信息页面
 */
public class BookInfoPresenter extends BasePresenter<BookInfoView, BookEvaluationRepo> {
    /**
     * 查询书籍信息头部
     *
     * @param userId 用户ID
     * @param bookId 书籍ID
     */
    public void loadBookHead(String userId, String bookId) {
        // The header bean is handed to the view exactly as received; no null check is made here.
        Subscription request = getModel().getBookInfoHead(userId, bookId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<BookInfoHeadBean>() {
                    @Override
                    public void onSuccess(BookInfoHeadBean headBean) {
                        super.onSuccess(headBean);
                        getProxyView().showBookInfoHead(headBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showHeadError(e);
                    }
                });
        subscription.add(request);
    }

    /**
     * 查询评价信息
     *
     * @param userId   用户ID
     * @param bookId   书籍ID
     * @param pageNo   页码
     * @param pageSize 每页最大数目
     */
    public void loadEvaluations(String userId, String bookId, int pageNo, int pageSize) {
        // pageNo and pageSize go to the repository unchanged, so whatever page numbering the
        // server uses applies.
        Subscription request = getModel().listBookEvaluations(userId, bookId, pageNo, pageSize)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<PageBaseBean<BookInfoEvaluationBean>>() {
                    @Override
                    public void onSuccess(PageBaseBean<BookInfoEvaluationBean> pageBaseBean) {
                        super.onSuccess(pageBaseBean);
                        // Only the content list of the page is handed on. Other fields of
                        // PageBaseBean are not passed, so the view learns nothing about paging
                        // from this call.
                        getProxyView().showEvaluations(pageBaseBean.getContent());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showEvaluationsLoadError(e);
                    }
                });
        subscription.add(request);
    }

    /**
     * 提交课程评价
     *
     * @param userId     用户ID
     * @param bookId     书籍ID
     * @param evaluation 评价内容
     */
    public void submitEvaluation(String userId,String bookId,String evaluation) {
        // The evaluation text is sent through getEvaluationDetail and the returned string is
        // ignored. Success only calls showNoEvaluations; the evaluation list is not reloaded here.
        Subscription request = getModel().getEvaluationDetail(userId, bookId, evaluation)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getProxyView().showNoEvaluations();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showEvaluationError(e);
                    }
                });
        subscription.add(request);
    }
}
