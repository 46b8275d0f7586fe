/*
 * Loads data for a book detail screen and flattens its section tree for display. The three load
 * methods each subscribe to one BookDetailDataSource request, bind it to the view's lifecycle and
 * route success or failure to a matching view callback. loadFlattenedSections walks a section list
 * already in hand on an io thread and appends leaf sections and their resources to a caller-owned
 * output list. Every Subscription goes into the inherited subscription field.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.BookDetailView;
import com.zalvator.sms.ar.data.BookDetailDataSource;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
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

public class BookDetailPresenter extends BasePresenter<BookDetailView, BookDetailDataSource> {
    // Adds every leaf section to output, each followed by all of its resources.
    private void flattenSections(String userId, String warehouseId, List<BookDetailSectionBean> sections, List<Object> output) {
        // A null or empty list adds nothing, which ends the recursion at leaves.
        if (sections != null && !sections.isEmpty()) {
            for (BookDetailSectionBean section : sections) {
                List<BookDetailSectionBean> children = section.getChild();
                boolean hasChildren = children != null && !children.isEmpty();
                // A section with children is never added itself. For example, [A with children B
                // and C, D], where B holds r1 and D holds r2 and r3, yields B, r1, C, D, r2, r3.
                if (hasChildren) {
                    flattenSections(userId, warehouseId, children, output);
                } else {
                    // The leaf goes in before its resources, so each resource follows the section
                    // it belongs to.
                    output.add(section);
                    List<BookDetailSectionBean.ResourceBean> resources = section.getResourceList();
                    if (resources != null && !resources.isEmpty()) {
                        for (BookDetailSectionBean.ResourceBean resource : resources) {
                            // fillType runs on every resource before its subtype is read. Only
                            // downloadable subtypes get download info, but every resource is
                            // added.
                            ResourceTypeUtils.fillType(resource);
                            if (ResourceTypeUtils.isDownloadable(resource.getResourceSubType())) {
                                ResourceDownloadUtils.updateDownloadInfo(resource, userId, warehouseId, resource.getResBasicId());
                            }
                            output.add(resource);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the sections list unchanged on success; the flattened result is only in output. Any
     * exception is logged and yields an empty list, but entries added before the failure stay in
     * output.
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
     * The response goes to showResStatus; an ApiException goes first to the base callback, then to
     * onResStatusFailed.
     */
    public void loadResStatus(String userId, String resourceId, String tenantId, String warehouseId) {
        Subscription subscription = getModel().getResStatus(userId, resourceId, tenantId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<ResStatusBean>() {
                    @Override
                    public void onSuccess(ResStatusBean responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showResStatus(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onResStatusFailed(e);
                    }
                });
        // Kept in the shared subscription field with the presenter's other requests.
        this.subscription.add(subscription);
    }

    /**
     * Passes the chapter bean straight to showBookDetailChapter; errors go to
     * onBookDetailChapterFailed.
     */
    public void loadChapterInfo(String resourceId) {
        Subscription subscription = getModel().getChapterInfo(resourceId).compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<BookInfoChapterBaseBean>() {
                    @Override
                    public void onSuccess(BookInfoChapterBaseBean responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookDetailChapter(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookDetailChapterFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The raw section list goes to showBookDetailSectionsMore without flattening;
     * loadFlattenedSections does that step when called.
     */
    public void loadBookSections(String resourceId, String warehouseId) {
        Subscription subscription = getModel().getBookSections(resourceId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<BookDetailSectionBean>>() {
                    @Override
                    public void onSuccess(List<BookDetailSectionBean> responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookDetailSectionsMore(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookDetailSectionsFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * output is mutated on an io thread and the original sections list is delivered on the main
     * thread. When showBookDetailSections runs, output already holds the flattened entries.
     */
    public void loadFlattenedSections(String userId, String warehouseId, List<BookDetailSectionBean> sections, List<Object> output) {
        // With no view attached nothing runs and output is left as it was.
        if (getProxyView() == null) {
            return;
        }
        Subscription subscription = Observable.create((Observable.OnSubscribe<List<BookDetailSectionBean>>) subscriber -> {
            // Exceptions from flattening are caught inside flattenSectionsSafely, so they reach
            // onSuccess as an empty list rather than onFailure.
            subscriber.onNext(flattenSectionsSafely(userId, warehouseId, sections, output));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<List<BookDetailSectionBean>>() {
            @Override
            public void onSuccess(List<BookDetailSectionBean> responseBean) {
                super.onSuccess(responseBean);
                getProxyView().showBookDetailSections(responseBean);
            }

            // This callback reports to the view without calling super.onFailure, unlike the
            // network callbacks above.
            @Override
            public void onFailure(ApiException e) {
                getProxyView().onBookDetailFailed(e);
            }
        });
        this.subscription.add(subscription);
    }
}
