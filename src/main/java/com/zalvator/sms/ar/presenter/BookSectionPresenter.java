/*
 * Loads status and sections for a book status screen and flattens the section tree into display
 * rows. loadResStatus and loadSections each subscribe to one BookSectionDataSource request, bound
 * to the view's lifecycle. loadDownloadInfo walks a section list on an io thread, fills a
 * caller-owned output list and reports on the main thread. It differs from BookDetailPresenter's
 * flattening only in which resources are kept.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.ar.contract.BookStatusView;
import com.zalvator.sms.ar.data.BookSectionDataSource;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.ResStatusBean;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.util.ResourceDownloadUtils;
import com.zalvator.sms.util.ResourceTypeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookSectionPresenter extends BasePresenter<BookStatusView, BookSectionDataSource> {
    // Adds every leaf section to output, each followed by its supported resources only.
    private void flattenSections(String userId, String warehouseId, List<BookDetailSectionBean> sections, List<Object> output) {
        // A null or empty list contributes nothing and stops the recursion.
        if (sections != null && !sections.isEmpty()) {
            for (BookDetailSectionBean section : sections) {
                List<BookDetailSectionBean> children = section.getChild();
                boolean hasChildren = children != null && !children.isEmpty();
                // Parent sections are skipped and only leaves are added. For [A with children B
                // and C, D], where B holds r1, D holds r2 and r3, and only r2 is downloadable,
                // output is B, C, D, r2.
                if (hasChildren) {
                    flattenSections(userId, warehouseId, children, output);
                } else {
                    // A leaf is added even if none of its resources pass the check below.
                    output.add(section);
                    List<BookDetailSectionBean.ResourceBean> resources = section.getResourceList();
                    if (resources != null && !resources.isEmpty()) {
                        for (BookDetailSectionBean.ResourceBean resource : resources) {
                            // fillType runs on each resource before its subtype is checked. A
                            // resource is added only when isDownloadable accepts that subtype,
                            // right after its download info is updated.
                            ResourceTypeUtils.fillType(resource);
                            if (ResourceTypeUtils.isDownloadable(resource.getResourceSubType())) {
                                ResourceDownloadUtils.updateDownloadInfo(resource, userId, warehouseId, resource.getResBasicId());
                                output.add(resource);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the input sections list is returned as is, and the rows live only in output. On
     * any exception the stack trace is printed and an empty list is returned, while rows added
     * before the throw remain in output.
     */
    private List<BookDetailSectionBean> flattenSectionsSafely(String userId, String warehouseId, List<BookDetailSectionBean> sections, List<Object> output) {
        try {
            flattenSections(userId, warehouseId, sections, output);
            return sections;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The status bean goes to showBookStatus and failures go to onBookStatusSectionFailed, after
     * the base callback in each case.
     */
    public void loadResStatus(String userId, String resourceId, String tenantId, String warehouseId) {
        Subscription subscription = getModel().getResStatus(userId, resourceId, tenantId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<ResStatusBean>() {
                    @Override
                    public void onSuccess(ResStatusBean responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookStatus(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookStatusSectionFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Sends the unflattened list to showBookStatusSections; pass that list to loadDownloadInfo to
     * get the rows.
     */
    public void loadSections(String resourceId, String warehouseId) {
        Subscription subscription = getModel().getBookSections(resourceId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<BookDetailSectionBean>>() {
                    @Override
                    public void onSuccess(List<BookDetailSectionBean> responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookStatusSections(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookStatusFailed(e);
                    }
                });
        // Every Subscription from this presenter ends up in the same inherited subscription field.
        this.subscription.add(subscription);
    }

    /**
     * Returns without touching output if no view is attached. Otherwise output is filled on an io
     * thread before showBookStatusSectionList receives the original sections on the main thread.
     */
    public void loadDownloadInfo(String userId, String warehouseId, List<BookDetailSectionBean> sections, List<Object> output) {
        if (getProxyView() == null) {
            return;
        }
        Subscription subscription = Observable.create((Observable.OnSubscribe<List<BookDetailSectionBean>>) subscriber -> {
            // Flattening errors are caught inside flattenSectionsSafely, so this path reaches
            // onSuccess with an empty list, not onFailure.
            subscriber.onNext(flattenSectionsSafely(userId, warehouseId, sections, output));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<List<BookDetailSectionBean>>() {
            @Override
            public void onSuccess(List<BookDetailSectionBean> responseBean) {
                super.onSuccess(responseBean);
                getProxyView().showBookStatusSectionList(responseBean);
            }

            // Calls the view directly and skips super.onFailure, unlike the network callbacks in
            // this class.
            @Override
            public void onFailure(ApiException e) {
                getProxyView().onBookStatusSectionsFailed(e);
            }
        });
        this.subscription.add(subscription);
    }
}
