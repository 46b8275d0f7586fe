/*
 * Exposes two methods to page JavaScript: one finishes the hosting activity, and the other opens
 * the login screen through the shared activity stack instead of the held activity.
 */
package com.zalvator.sms.webview.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.sms.login.LoginActivity;

public class JsBridge {
    private final Activity mActivity;

    public JsBridge(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void goBack() {
        mActivity.finish();
    }

    /**
     * 跳转登录页
     */
    @JavascriptInterface
    public void openLogin() {
        ActivityStack.getInstance().startActivity(LoginActivity.class);
    }
}
