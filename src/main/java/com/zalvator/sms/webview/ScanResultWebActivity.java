/*
 * Shows a web page in a WebView, loading the URL passed in the "url" extra with JavaScript, DOM
 * storage, zoom and mixed content turned on, and a JsBridge exposed to page scripts as
 * "isAndroid". WebViewHandler and WebChromeHandler both get this activity as their WebViewContract
 * and call back into it to set the title, hide the progress bar, show or hide the fullscreen video
 * container, change orientation and start file pickers. File picker results return through
 * onActivityResult to the same chromeClient instance. The back key first leaves fullscreen video,
 * then walks back the WebView history, then finishes. initView loads the url field that initIntent
 * fills, so the page is only right if initIntent runs first.
 */
package com.zalvator.sms.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityScanResultWebBinding;
import com.zalvator.sms.util.PermissionChecker;
import com.zalvator.sms.webview.bridge.JsBridge;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.internal.CancelAdapt;

public class ScanResultWebActivity extends BaseActivity<ActivityScanResultWebBinding>
        implements WebViewContract, CancelAdapt {
    private WebChromeHandler chromeClient;
    private String url = "";
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * 加载扫一扫的网页
     */
    private void loadScanUrl(String url) {
        // The second call uses a javascript: URL, so it runs window.location.reload() inside the
        // current page instead of navigating to a new address.
        binding.webViewScanResult.loadUrl(url);
        binding.webViewScanResult.loadUrl("javascript:window.location.reload()");
    }

    private void initScreenObserver() {
        // Only shows a toast when PermissionChecker reports not granted; loading continues either
        // way.
        if (!PermissionChecker.isGranted(this)) {
            Toast.makeText(this, getString(R.string.open_sensor), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出视频全屏播放
     */
    private void exitVideoFullView() {
        // chromeClient is created in initView, so this only works after initView has run;
        // onKeyDown calls it only while isVideoFullScreen is true.
        chromeClient.onHideCustomView();
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The extra key "url" must match the key read in initIntent.
     */
    public static void openWebViewActivity(Activity context, String url) {
        Intent intent = new Intent(context, ScanResultWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        initScreenObserver();
        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // default.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void fullViewAddView(View view) {
        // The chrome client's fullscreen video view goes into flVideoContainer, which onDestroy
        // empties with removeAllViews.
        binding.flVideoContainer.addView(view);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return binding.flVideoContainer;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return binding.progressScanResult;
    }


    @Override
    protected void addListeners() {
        super.addListeners();
        binding.scanResultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void hindVideoFullView() {
        // Only clears the keep-screen-on flag that showVideoFullView set; the container's
        // visibility is left unchanged.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void hindWebView() {
        binding.webViewScanResult.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .titleBar(binding.scanResultToolbar)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.tab_color)
                .statusBarDarkFont(true)
                .init();

        binding.webViewScanResult.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置自适应屏幕，两者合用
        binding.webViewScanResult.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        binding.webViewScanResult.getSettings().setAllowFileAccess(true);  //允许WebView访问本地文件
        binding.webViewScanResult.getSettings().setSupportZoom(true);   //设置支持缩放
        binding.webViewScanResult.getSettings().setLoadWithOverviewMode(true);  //表示WebView加载的网页的大小总是适应WebView控件的宽高
        String userAgent = binding.webViewScanResult.getSettings().getUserAgentString();//增加一个UA
        // The suffix is joined with no separator, so a user agent ending in "Safari/537.36"
        // becomes "Safari/537.36gta_web", which page scripts can match.
        binding.webViewScanResult.getSettings().setUserAgentString(userAgent + "gta_web");
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = binding.webViewScanResult.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //设置混合模式，http,https同时支持
        }
        //设置是否允许 DOM 存储API
        binding.webViewScanResult.getSettings().setDomStorageEnabled(true);
        //联系js和webview，js通向webview端
        binding.webViewScanResult.getSettings().setJavaScriptEnabled(true);
        //开启应用缓存
        binding.webViewScanResult.getSettings().setAppCacheEnabled(true);
        //设置对媒体的加载时无需用户手动点击
        binding.webViewScanResult.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //不使用缓存
        binding.webViewScanResult.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // WebViewHandler receives this activity as its contract; onPageFinished below is where it
        // hides the progress bar.
        binding.webViewScanResult.setWebViewClient(new WebViewHandler(this));

        // Kept in a field because onActivityResult, onKeyDown and exitVideoFullView all need this
        // same instance.
        chromeClient = new WebChromeHandler(this);
        binding.webViewScanResult.setWebChromeClient(chromeClient);
        //添加js回调监听
        binding.webViewScanResult.addJavascriptInterface(new JsBridge(this), "isAndroid");
        loadScanUrl(url);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers started through startFileChooserForResult return here; each request code goes to
        // its matching chromeClient handler, and any other code is ignored.
        if (requestCode == WebChromeHandler.REQUEST_FILE_CHOOSER) {
            chromeClient.onFileChooserResult(data, resultCode);
        } else if (requestCode == WebChromeHandler.REQUEST_FILE_CHOOSER_5) {
            chromeClient.onFileChooserResultAboveL(data, resultCode);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait gets a white status bar and landscape a black one; any other orientation value
        // leaves the bar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .init();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.material_black)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        // Video views are cleared and the WebView detached from its parent before it is blanked,
        // stopped, stripped of its clients and destroyed; super.onDestroy runs last so binding is
        // still usable during teardown.
        binding.flVideoContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) binding.webViewScanResult.getParent();
        if (parent != null) {
            parent.removeView(binding.webViewScanResult);
        }
        binding.webViewScanResult.removeAllViews();
        binding.webViewScanResult.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webViewScanResult.stopLoading();
        binding.webViewScanResult.setWebChromeClient(null);
        binding.webViewScanResult.setWebViewClient(null);
        binding.webViewScanResult.destroy();
        binding.webViewScanResult.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the third branch the activity starts finishing and the method still returns false, so
        // default back handling also runs; keys other than back also return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.isVideoFullScreen()) {
                exitVideoFullView();
                return true;
            } else if (binding.webViewScanResult.canGoBack()) {
                binding.webViewScanResult.goBack();
                return true;
            } else {
                supportFinishAfterTransition();
            }

        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        binding.progressScanResult.setVisibility(View.GONE);
    }

    @Override //请求音频焦点并暂停WebView
    protected void onPause() {
        // A new, empty listener is made on each pause and stored so onResume can abandon focus
        // with the same instance.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener,
                    //Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        super.onPause();
        binding.webViewScanResult.onPause();
    }

    @Override //释放音频焦点并恢复WebView
    protected void onResume() {
        if (audioManager != null) {
            // Nulling audioManager means a later onResume without a pause in between skips the
            // abandon call.
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
        super.onResume();
        binding.webViewScanResult.onResume();
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // Reached from the chrome client through the contract and from exitVideoFullView, which
        // forces portrait.
        setRequestedOrientation(screenOrientation);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showTitle(String title) {
        binding.scanResultTitle.setText(title);
    }

    @Override
    public void showVideoFullView() {
        // Pairs with hindVideoFullView, which clears the same keep-screen-on flag.
        binding.flVideoContainer.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void showWebView() {
        binding.webViewScanResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {
        // The request code is passed through unchanged so onActivityResult can send the result to
        // the right chromeClient handler.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected ActivityScanResultWebBinding createBinding() {
        return ActivityScanResultWebBinding.inflate(getLayoutInflater());
    }
}
