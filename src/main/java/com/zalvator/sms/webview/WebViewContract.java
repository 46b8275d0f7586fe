package com.zalvator.sms.webview;

/**
 * 网页界面的契约：页面实现 WebPageCallback 的全部回调
 */
public interface WebViewContract extends WebPageCallback {
}
