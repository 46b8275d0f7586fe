/*
 * Fetches chapter info for one resource through TokenNetworkApi and ApiCall, sending only its
 * basic id.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.ar.contract.BookChapterPresenter;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ChapterDataSource implements BookChapterPresenter {
    @Override
    public Observable<BookInfoChapterBaseBean> getChapterInfo(String resourceId) {
        Map<String, Object> request = new HashMap<>();
        // The same single-key body is built by BookDetailDataSource.getChapterInfo.
        request.put("basicId", resourceId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class).getChapterInfo(JsonRequestBodies.toRequestBody(request)));
    }
}
