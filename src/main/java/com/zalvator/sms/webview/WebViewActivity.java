/*
 * Hosts one web page with a toolbar, a load-error view and a full-screen video container,
 * configured by the options a caller passes to openWebViewActivity. initIntent reads those extras
 * back. initView applies them to the WebView settings and installs WebViewHandler and
 * WebChromeHandler with this activity as their WebPageCallback. Page, error, title, full-screen
 * and file-chooser events then come back through the callback methods at the bottom. The
 * chromeClient field links the parts: onActivityResult hands chooser results to it, and
 * onBackPressed asks it whether a video is full screen.
 */
package com.zalvator.sms.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityWebviewBinding;
import com.zalvator.sms.webview.bridge.JsBridge;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 通用网页：协议、文档预览、链接资源、考试和直播页面
 */
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> implements WebViewContract, CancelAdapt {
    /**
     * Set in initView and null before that, which onBackPressed checks.
     */
    private WebChromeHandler chromeClient;
    /**页面地址*/
    private String url = "";
    /**标题，为空时显示网页标题*/
    private String title;
    /**是否注入js回调（isAndroid：goBack、openLogin）*/
    private boolean jsBridge;
    /**是否在UA后加上应用标识，网页据此识别在应用内打开*/
    private boolean appUserAgent;
    /**是否保持屏幕常亮（直播）*/
    private boolean keepScreenOn;

    public static void openWebViewActivity(Context context, String url) {
        openWebViewActivity(context, url, false, false, null, false);
    }

    public static void openWebViewActivity(Context context, String url, String title) {
        openWebViewActivity(context, url, false, false, title, false);
    }

    public static void openWebViewActivity(Context context, String url, boolean jsBridge, boolean appUserAgent, String title) {
        openWebViewActivity(context, url, jsBridge, appUserAgent, title, false);
    }

    /**
     * Every overload ends here, passing false for each flag it does not take. The extra keys must
     * match the ones initIntent reads.
     */
    public static void openWebViewActivity(Context context, String url, boolean jsBridge, boolean appUserAgent,
                                           String title, boolean keepScreenOn) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("js_bridge", jsBridge);
        intent.putExtra("app_user_agent", appUserAgent);
        intent.putExtra("keep_screen_on", keepScreenOn);
        context.startActivity(intent);
    }

    @Override
    protected ActivityWebviewBinding createBinding() {
        return ActivityWebviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPreset() {
        ImmersionBar.with(this)
                .titleBar(binding.webToolbar)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        jsBridge = getIntent().getBooleanExtra("js_bridge", false);
        appUserAgent = getIntent().getBooleanExtra("app_user_agent", false);
        keepScreenOn = getIntent().getBooleanExtra("keep_screen_on", false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        // A title given by the caller stays fixed; showTitle fills the toolbar only when none was
        // passed.
        if (!TextUtils.isEmpty(title)) {
            binding.webToolbarTitle.setText(title);
        }
        binding.errorLayout.setVisibility(View.GONE);
        binding.rlVideo.setVisibility(View.GONE);
        binding.error.setText(R.string.load_error);
        // When requested, the flag is held for the whole page. Otherwise it is added only while a
        // video is full screen and cleared again in hindVideoFullView.
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (appUserAgent) {
            // Appends gta_web to the default user agent string so pages can tell they were opened
            // inside the app.
            settings.setUserAgentString(settings.getUserAgentString() + "gta_web");
        }
        // Both clients report back through this activity; the chrome client is also kept in a
        // field for result routing and back handling.
        binding.webView.setWebViewClient(new WebViewHandler(this));
        chromeClient = new WebChromeHandler(this);
        binding.webView.setWebChromeClient(chromeClient);
        if (jsBridge) {
            // The bridge is exposed to page scripts under the name isAndroid only when the caller
            // asked for it.
            binding.webView.addJavascriptInterface(new JsBridge(this), "isAndroid");
        }
        binding.webView.loadUrl(url);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.webToolbarBack.setOnClickListener(v -> onBackPressed());
        //加载失败，点击重试
        binding.errorLayout.setOnClickListener(v -> {
            // Retry undoes what a main-frame error did: WebViewHandler hid the WebView, and
            // showErrorView hid the progress and showed the error layout.
            binding.errorLayout.setVisibility(View.GONE);
            binding.htmlProgress.setVisibility(View.VISIBLE);
            showWebView();
            binding.webView.reload();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from WebChromeHandler; any other code is left to the base class.
        if (requestCode == WebChromeHandler.REQUEST_FILE_CHOOSER) {
            chromeClient.onFileChooserResult(data, resultCode);
        } else if (requestCode == WebChromeHandler.REQUEST_FILE_CHOOSER_5) {
            chromeClient.onFileChooserResultAboveL(data, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video, then steps back through page history, and closes
        // the activity only when neither applies.
        if (chromeClient != null && chromeClient.isVideoFullScreen()) {
            //退出视频全屏播放
            chromeClient.onHideCustomView();
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and its clients are cleared before destroy, so
        // it no longer calls back into this activity while being torn down; super.onDestroy runs
        // last.
        binding.flVideoContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) binding.webView.getParent();
        if (parent != null) {
            parent.removeView(binding.webView);
        }
        binding.webView.removeAllViews();
        binding.webView.stopLoading();
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void fullViewAddView(View view) {
        binding.flVideoContainer.addView(view);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The same progress view used for page loading doubles as the video loading view that the
        // chrome client asks for.
        return binding.htmlProgress;
    }

    @Override
    public FrameLayout getVideoFullView() {
        return binding.flVideoContainer;
    }

    @Override
    public void hindVideoFullView() {
        binding.rlVideo.setVisibility(View.GONE);
        binding.webToolbar.setVisibility(View.VISIBLE);
        // The screen-on flag is kept when the caller asked for it for the whole page, because
        // showVideoFullView adds it unconditionally.
        if (!keepScreenOn) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void hindWebView() {
        binding.webView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        binding.htmlProgress.setVisibility(View.GONE);
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // WebChromeHandler passes landscape when a video enters full screen and portrait when it
        // leaves.
        setRequestedOrientation(screenOrientation);
    }

    @Override
    public void showErrorView() {
        binding.htmlProgress.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(String pageTitle) {
        if (TextUtils.isEmpty(title)) {
            binding.webToolbarTitle.setText(pageTitle);
        }
    }

    @Override
    public void showVideoFullView() {
        binding.webToolbar.setVisibility(View.GONE);
        binding.rlVideo.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showWebView() {
        binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
