/*
 * Forwards WebView chrome events to a WebPageCallback: page titles, HTML5 video entering and
 * leaving full screen, and file-upload requests. For full screen it moves the page's video view
 * into the host's container and keeps that view and the WebView's callback until the video is
 * hidden. For uploads it stores the pending ValueCallback and asks the host to start a chooser
 * under one of two request codes. The host's activity result must come back through the matching
 * onFileChooserResult method, which delivers the answer once and clears the pending callback.
 */
package com.zalvator.sms.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页 Chrome 回调：标题、全屏视频、选择文件
 */
public class WebChromeHandler extends WebChromeClient {
    /**选择文件（5.0以下）*/
    public static final int REQUEST_FILE_CHOOSER = 1;
    /**选择文件（5.0及以上）*/
    public static final int REQUEST_FILE_CHOOSER_5 = 2;

    private final WebPageCallback callback;
    /**
     * Non-null only between onShowCustomView and onHideCustomView; isVideoFullScreen reads it.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public WebChromeHandler(WebPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        callback.showTitle(title);
    }

    /**
     * 网页视频进入全屏
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback viewCallback) {
        // A second full-screen request while one is already showing is declined at once by telling
        // its callback the view is hidden.
        if (customView != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        callback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        callback.hindWebView();
        callback.fullViewAddView(view);
        customView = view;
        customViewCallback = viewCallback;
        callback.showVideoFullView();
    }

    /**
     * 网页视频退出全屏
     */
    @Override
    public void onHideCustomView() {
        // Nothing to undo when no full-screen view is recorded, so a repeated call does nothing.
        if (customView == null) {
            return;
        }
        callback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        FrameLayout fullView = callback.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(customView);
        }
        customView = null;
        callback.hindVideoFullView();
        // Notifies the WebView that the custom view was dismissed, after the host's container has
        // been emptied and hidden.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        callback.showWebView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return callback.getVideoLoadingProgressView();
    }

    /**
     * 是否正在全屏播放视频
     */
    public boolean isVideoFullScreen() {
        return customView != null;
    }

    /**
     * 选择文件（5.0以下，WebView 通过反射调用）
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadMessage = valueCallback;
        callback.startFileChooserForResult(createChooser(acceptType), REQUEST_FILE_CHOOSER);
    }

    /**
     * 选择文件（5.0及以上）
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : null;
        callback.startFileChooserForResult(createChooser(acceptType), REQUEST_FILE_CHOOSER_5);
        // Returning true tells the WebView that the app handles the request and will call
        // filePathCallback later.
        return true;
    }

    private Intent createChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        return Intent.createChooser(intent, null);
    }

    /**
     * 文件选择结果（5.0以下）
     */
    public void onFileChooserResult(Intent data, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        // A cancelled result or one without data is still delivered as null, which completes the
        // pending request.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    /**
     * 文件选择结果（5.0及以上）
     */
    public void onFileChooserResultAboveL(Intent data, int resultCode) {
        if (uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Multiple selections arrive as ClipData, so three picked files give a three-element
            // array. Otherwise the result is a single URI from getData, or null when nothing was
            // chosen.
            if (data.getClipData() != null) {
                results = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
