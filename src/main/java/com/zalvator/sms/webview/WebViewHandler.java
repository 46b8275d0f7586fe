/*
 * Relays WebView load events to a WebPageCallback: every finished load, and errors only when they
 * belong to the main page.
 */
package com.zalvator.sms.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载回调：加载完成、主页面出错时通知页面
 */
public class WebViewHandler extends WebViewClient {
    private final WebPageCallback callback;

    public WebViewHandler(WebPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        //只处理主页面的错误
        if (request.isForMainFrame()) {
            callback.hindWebView();
            callback.showErrorView();
        }
    }
}
