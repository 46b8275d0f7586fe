package com.zalvator.sms.webview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页页面回调：由 WebViewHandler / WebChromeHandler 通知页面加载、出错、全屏视频和选择文件
 */
public interface WebPageCallback {

    /**
     * 全屏视频的 View 加入全屏容器
     */
    void fullViewAddView(View view);

    /**
     * 视频加载中显示的 View
     */
    View getVideoLoadingProgressView();

    /**
     * 全屏视频的容器
     */
    FrameLayout getVideoFullView();

    /**
     * 退出全屏视频
     */
    void hindVideoFullView();

    /**
     * 隐藏网页
     */
    void hindWebView();

    /**
     * 网页加载完成
     */
    void onPageFinished(WebView view, String url);

    /**
     * 设置屏幕方向
     */
    void setScreenOrientation(int screenOrientation);

    /**
     * 网页加载出错
     */
    void showErrorView();

    /**
     * 网页标题
     */
    void showTitle(String title);

    /**
     * 显示全屏视频
     */
    void showVideoFullView();

    /**
     * 显示网页
     */
    void showWebView();

    /**
     * 打开文件选择
     */
    void startFileChooserForResult(Intent intent, int requestCode);
}
