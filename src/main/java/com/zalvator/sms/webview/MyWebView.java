/*
 * Plain WebView subclass that can be inflated from XML through its attribute constructor and adds
 * no behavior of its own.
 */
package com.zalvator.sms.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页使用的 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
