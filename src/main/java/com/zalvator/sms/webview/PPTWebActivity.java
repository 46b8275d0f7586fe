/*
 * Shows a web page passed in through the "url" and "title" extras in a WebView with JavaScript,
 * DOM storage and a JavaScript bridge. initIntent reads the extras, and initView relies on them to
 * set the title, configure the WebView and load the page. Taps shown to the gesture detector in
 * dispatchTouchEvent show or hide the top bar, and a HideControlsTask posted on HideHandler hides
 * it again five seconds after the last touch ends. The web clients call back through the
 * WebPageCallback methods to hide the progress view, keep the screen on, change orientation or
 * open a file chooser.
 */
package com.zalvator.sms.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityPptWebBinding;
import com.zalvator.sms.util.PermissionChecker;
import com.zalvator.sms.webview.bridge.JsBridge;
import com.gyf.immersionbar.ImmersionBar;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.internal.CancelAdapt;

public class PPTWebActivity extends BaseActivity<ActivityPptWebBinding> implements WebPageCallback, CancelAdapt {
    private WebChromeHandler chromeClient;
    /**页面地址*/
    private String videoUrl = "";
    /**标题*/
    private String videoTitle = "";
    private GestureDetector gestureDetector;
    /**
     * True while the top bar is shown. Only showControls and initScreenObserver change it.
     */
    private boolean controlsVisible;
    private HideControlsTask hideControlsTask;
    private HideHandler hideHandler;

    /**
     * Used only to post and remove HideControlsTask; this class sends it no messages.
     */
    private static class HideHandler extends Handler {
        HideHandler(PPTWebActivity callBack) {
            WeakReference reference = new WeakReference(callBack);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Holds the activity weakly so a pending delayed post does not keep a closed activity
     * reachable. If the activity is gone, run does nothing; otherwise it hides the top bar.
     */
    private static class HideControlsTask implements Runnable {
        private WeakReference<PPTWebActivity> activityRef;

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().initScreenObserver();
            }
        }

        private HideControlsTask(PPTWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Loads the address, then runs a script that reloads the page's current location.
     */
    private void loadUrl(String url) {
        Logger.t("PPTWebActivity").d((Object) videoUrl);
        binding.webView.loadUrl(url);
        binding.webView.loadUrl("javascript:window.location.reload()");
    }

    /**
     * The extra keys "url" and "title" must match the ones initIntent reads.
     */
    public static void openWebViewActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, PPTWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private void checkNetwork() {
        // Only shows a toast; the page still loads while offline.
        if (!PermissionChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_is_off), Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleControls() {
        // A tap on a visible bar hides it at once. A tap on a hidden bar shows it and restarts the
        // five-second hide timer, so a tap at t=0 hides the bar at t=5 s unless another touch
        // comes first.
        if (controlsVisible) {
            initScreenObserver();
        } else {
            showControls();
            if (hideControlsTask != null) {
                hideHandler.removeCallbacks(hideControlsTask);
                hideHandler.postDelayed(hideControlsTask, 5000);
            }
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        checkNetwork();
        // getStringExtra returns null for a missing extra; initView checks the title with
        // TextUtils.isEmpty before using it.
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        Logger.t("PPTWebActivity").d((Object) videoUrl);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the event reaches the WebView, so the detector sees every touch, including
        // ones the page consumes. The detector's return value is ignored, so its gestures never
        // block the WebView.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // The pending hide is cancelled while a finger is down and posted again for 5000 ms when
        // it lifts, so the bar stays up during a touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideHandler.removeCallbacks(hideControlsTask);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hideHandler.postDelayed(hideControlsTask, 5000);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected ActivityPptWebBinding createBinding() {
        return ActivityPptWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        // The chrome client uses this view as the loading indicator, and onPageFinished hides it.
        return binding.progress;
    }

    @Override
    public FrameLayout getVideoFullView() {
        // No container is given for full-screen video.
        return null;
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void hindVideoFullView() {
        // Pairs with showVideoFullView: the screen is kept on only while full-screen video is
        // shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void hindWebView() {
        binding.webView.setVisibility(View.GONE);
    }

    @Override
    protected void initPreset() {
        ImmersionBar.with(this).statusBarColorInt(Color.BLACK)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        if (!TextUtils.isEmpty(videoTitle)) {
            binding.name.setText(videoTitle);
        }
        // Wide viewport together with overview mode scales the page to the screen width. The
        // mixed-content setting exists only from Lollipop on, hence the version check.
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE fetches from the network instead of the cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.setWebViewClient(new WebViewHandler(this));
        chromeClient = new WebChromeHandler(this);
        binding.webView.setWebChromeClient(chromeClient);
        // The page's scripts reach JsBridge under the name "isAndroid"; this depends on JavaScript
        // being enabled above.
        binding.webView.addJavascriptInterface(new JsBridge(this), "isAndroid");

        //载入链接
        loadUrl(videoUrl);
        // Created after the page starts loading; dispatchTouchEvent and the gesture callbacks use
        // both of these.
        hideHandler = new HideHandler(this);
        hideControlsTask = new HideControlsTask(this);
        // 手势
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector tracking the gesture so it can report
                // taps and double taps.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap always shows the bar and never hides it, and it restarts the
                // five-second timer.
                showControls();
                if (hideControlsTask != null) {
                    hideHandler.removeCallbacks(hideControlsTask);
                    hideHandler.postDelayed(hideControlsTask, 5000);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes without a second tap, so a double
                // tap does not toggle the bar as well.
                toggleControls();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return e1 != null && e2 != null;
            }
        });
        // With long press off, a held finger still ends as a tap or a scroll.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Hides the top bar and clears the flag; HideControlsTask calls it when the timer runs out.
     */
    public void initScreenObserver() {
        controlsVisible = false;
        binding.layoutTop.setVisibility(View.GONE);
    }

    public void showControls() {
        controlsVisible = true;
        binding.layoutTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, blanked, stopped and cut off from its clients
        // before it is destroyed and before the base class tears down.
        ViewGroup parent = (ViewGroup) binding.webView.getParent();
        if (parent != null) {
            parent.removeView(binding.webView);
        }
        binding.webView.removeAllViews();
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webView.stopLoading();
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.destroy();
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the WebView pauses and resumes its own processing together
        // with the activity.
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    public void setScreenOrientation(int i) {
        // The orientation value comes from the web client and is passed to the window unchanged.
        setRequestedOrientation(i);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showVideoFullView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showWebView() {
        binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int i) {
        // Forwards the chooser intent and request code that the web client supplies; the result
        // comes back through the activity's result callback.
        startActivityForResult(intent, i);
    }

}
