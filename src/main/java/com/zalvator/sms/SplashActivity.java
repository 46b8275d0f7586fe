/*
 * Runs the launch screen. It gates startup on the user agreement and an answer to the
 * storage-permission prompt, loads server settings or logs in from a deep-link token, and then
 * opens the next screen. A private Handler works as a state machine: messages 11111, 11113, 11114
 * and 11115 set flags, and 11112 tries to navigate, reposting itself until the flags it needs are
 * set. The first 11112 comes from the end or error of a three-second RxJava countdown. Network and
 * permission callbacks supply the other messages, and onDestroy empties the handler's queue.
 */
package com.zalvator.sms;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.baselibrary.manager.CacheManager;
import com.zalvator.baselibrary.manager.SpUtils;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.databinding.ActivitySplashBinding;
import com.zalvator.sms.login.BindPhoneActivity;
import com.zalvator.sms.login.LoginActivity;
import com.zalvator.sms.login.SelectSchoolActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.webview.WebViewActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements Observer<Long>, CancelAdapt {

    private Disposable mDisposable;
    private SplashHandler splashHandler;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it (initIntent).
     * Message meanings: 11111 = agreement accepted, 11113 = permission prompt answered, 11114 =
     * server config done, 11115 = token login done, 11112 = try to navigate.
     */
    private static class SplashHandler extends Handler {

        private boolean isPermissionsCall = false;
        /**
         * Read from preferences, so a user who agreed on an earlier launch passes this gate
         * without the dialog. Message 11111 sets it for a first agreement.
         */
        private boolean isAgreeUserAgreement = SpUtils.getInstance().getBoolean("agree_user_agreement", false);
        /**
         * The weak reference lets the activity be collected while messages are still queued.
         * handleMessage then returns without acting.
         */
        private final WeakReference<SplashActivity> mWeakReference;
        /**
         * True only for a deep-link token launch. It picks the branch of 11112 that waits on
         * m_bUserInfoLoaded instead of m_bInitServerConfig.
         */
        private boolean m_bLogin;
        private boolean m_bInitServerConfig;
        private boolean m_bUserInfoLoaded;

        SplashHandler(SplashActivity activity, boolean bLogin) {
            mWeakReference = new WeakReference<>(activity);
            SpUtils.getInstance().getBoolean("first_start", true);
            m_bLogin = bLogin;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SplashActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 11113:
                    //权限回调
                    isPermissionsCall = true;
                    // Drops any duplicate 11113 still queued; the flag is already set, so
                    // duplicates would change nothing.
                    removeMessages(11113);
                    break;
                case 11112:
                    //跳转页面
                    if (isAgreeUserAgreement && isPermissionsCall) {
                        if (m_bLogin) {
                            //通过token登录
                            if (m_bUserInfoLoaded) {
                                Intent intent;
                                if (AppConfig.getLoggedIn()) {
                                    intent = new Intent(activity, MainActivity.class);
                                } else {
                                    intent = new Intent(activity, LoginActivity.class);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                sendEmptyMessage(11112);
                            }
                            return;
                        }
                        // Logged-out users go straight to LoginActivity without waiting for 11114,
                        // which fetchServerConfig never sends while logged out.
                        if (AppConfig.getLoggedIn()) {
                            if (m_bInitServerConfig) {
                                Intent intent;
                                boolean bPhoneBind = false;
                                boolean bIsConfig = false;
                                LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
                                LoginBean.DataBean data;
                                // With no cached login data, both flags stay false and the user is
                                // sent to SelectSchoolActivity.
                                if (loginBean != null && loginBean.getData() != null) {
                                    data = loginBean.getData();
                                    String strPhone = data.getMobile();
                                    int nIsConfig = data.getIsConfig();

                                    bPhoneBind = !TextUtils.isEmpty(strPhone);
                                    // Only isConfig equal to 1 counts as configured; 0 or any
                                    // other value routes to school selection.
                                    bIsConfig = 1 == nIsConfig;
                                }

                                // Configuration is checked before phone binding. For example,
                                // isConfig 1 with an empty mobile opens BindPhoneActivity, and
                                // isConfig 1 with a number opens MainActivity.
                                if (!bIsConfig) {
                                    //未配置
                                    intent = new Intent(activity, SelectSchoolActivity.class);
                                } else if (!bPhoneBind) {
                                    intent = new Intent(activity, BindPhoneActivity.class);
                                } else {
                                    //首页
                                    intent = new Intent(activity, MainActivity.class);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } else {
                                sendEmptyMessage(11112);
                                return;
                            }
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Reached only after a target was started; the waiting branch above
                        // returns before this line.
                        activity.finish();

                    } else {
                        sendEmptyMessage(11112);
                    }
                    break;
                case 11111:
                    //同意协议，初始化SDK
                    isAgreeUserAgreement = true;
                    // Starts the SDKs only once the user has agreed, then stores the agreement so
                    // later launches take the already-agreed path in initScreenObserver.
                    AppInitializer initializer = new AppInitializer(activity);
                    initializer.initAll();
                    SpUtils.getInstance().putBoolean("agree_user_agreement", true);
                    removeMessages(11111);
                    break;
                case 11114:
                    //服务器信息拉取结束
                    m_bInitServerConfig = true;
                    removeMessages(11114);
                    break;
                case 11115:
                    //token登录流程结束
                    m_bUserInfoLoaded = true;
                    removeMessages(11115);
                    break;
                default:
                    break;
            }
        }
    }

    //打开条款协议页面
    private void openAgreementPage(int tag) {
        String urlStr;
        // Tag 0 opens the rules page and tag 1 the privacy policy; any other tag returns without
        // opening anything.
        if (0 == tag) {
            urlStr = "https://portal.example/exam/rules";
        } else if (1 == tag) {
            urlStr = "https://portal.example/exam/privacyPolicy";
        } else {
            return;
        }
        WebViewActivity.openWebViewActivity(SplashActivity.this, urlStr);
    }

    private void initScreenObserver() {
        boolean bAgreed = SpUtils.getInstance().getBoolean("agree_user_agreement", false);
        // On a launch with no stored agreement, SDK start and the permission request wait for the
        // dialog's OK button. Otherwise both begin at once, and the handler already holds the
        // agreement flag from preferences.
        if (!bAgreed) {
            //隐私协议弹窗
            Dialogs dialogs = Dialogs.newInstance();
            dialogs.setLayoutId(2131558511);
            dialogs.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                    TextView tv = (TextView) holder.getView(R.id.tv_content);
                    tv.setText(
                            SpannableUtils.createClickableSpans(getResources().getString(R.string.user_agreement_content),
                                    new String[]{getResources().getString(R.string.user_agreement),
                                            getResources().getString(R.string.privacy_policy)},
                                    getResources().getColor(2131099754),
                                    SplashActivity.this::openAgreementPage)
                    );

                    // LinkMovementMethod makes the clickable spans respond to taps. The
                    // transparent highlight colour hides the tap highlight.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setHighlightColor(getResources().getColor(android.R.color.transparent));

                    Button btnQuit = (Button) holder.getView(R.id.btn_quit);
                    Button btnOk = (Button) holder.getView(R.id.btn_ok);
                    btnQuit.setOnClickListener(v -> {
                        dialog.dismiss();
                        dialog.onDestroy();
                        // Quitting stores no agreement, so the dialog appears again on the next
                        // launch.
                        ActivityStack.getInstance().exitApp();
                    });

                    btnOk.setOnClickListener(v -> {
                        dialog.dismiss();
                        dialog.onDestroy();

                        //通知SDK初始化
                        splashHandler.sendEmptyMessage(11111);
                        //请求权限
                        requestStoragePermissions();
                    });
                }
            });
            dialogs.setWidth(300);
            dialogs.setOutCancel(false);
            dialogs.show(getSupportFragmentManager());
        } else {
            AppInitializer initializer = new AppInitializer(this);
            initializer.initAll();
            //请求权限
            requestStoragePermissions();
        }
    }

    private void requestStoragePermissions() {
        // Posted on the handler with a 10 ms delay, so it runs after the current callback.
        // onDestroy's removeCallbacksAndMessages cancels it if the activity is destroyed first.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.getInstance().requestPermissions(SplashActivity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getResources().getString(R.string.permission_msg),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Granted and denied both send 11113, so the flow waits only for
                                // an answer, not for the permission itself.
                                splashHandler.sendEmptyMessage(11113);
                            }

                            @Override
                            public void onDenied() {
                                splashHandler.sendEmptyMessage(11113);
                            }
                        });
            }
        }, 10);
    }

    /**
     * Treats a token launch over a live session as an account switch. It drops the cached login
     * and login flag, restores default server addresses (or the sms.server property), rebuilds the
     * network layer and removes the push alias and tags.
     */
    private void resetServerEnvironment() {
        //清楚登录信息，服务器信息
        CacheManager.getInstance().clear();
        AppConfig.setLoggedIn(false);
        AppConfig.setApiServer(AppConfig.firstServer("https://portal.example"));
        AppConfig.setImageServer(AppConfig.firstServer("https://images.example"));
        AppConfig.setOwaServer(AppConfig.firstServer("https://office.example"));

        //设置服务地址
        ServerUrlProvider serverUrlProvider = new ServerUrlProvider(AppConfig.getAppContext());
        BaseNetworkApi.init(serverUrlProvider);
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        JPushInterface.cleanTags(getApplicationContext(), 1);
    }

    private void startCountdown() {
        // Emits 2, 1, 0 one second apart (aLong 0, 1, 2 mapped by 2 - aLong) and completes after
        // the third value, about three seconds in. onComplete then sends the first 11112.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> 2 - aLong)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    private void disposeCountdown() {
        // The guards make repeated calls harmless, and the field is cleared after disposing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

//==================================================================================================

    @Override
    protected void initIntent() {
        super.initIntent();
        boolean bEmptyToken = true;
        // Only an ACTION_VIEW intent whose URI carries a non-empty token query parameter starts
        // the token flow. Any other launch keeps bEmptyToken true.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String strToken = uri.getQueryParameter("token");
                // The log shows *** in place of the token value.
                Logger.t("SplashActivity").d("app在运行中 token = " + (TextUtils.isEmpty(strToken) ? "" : "***"));
                if (!TextUtils.isEmpty(strToken)) {
                    // When this instance is not the task root, ActivityStack is asked to finish
                    // SplashActivity by class before continuing.
                    if (!isTaskRoot()) {
                        Logger.t("SplashActivity").d("不是根Activity");
                        ActivityStack.getInstance().finishActivity(SplashActivity.class);
                    }
                    bEmptyToken = false;
                    //相当于切换账号，
                    if (AppConfig.getLoggedIn()) {
                        resetServerEnvironment();
                    }
                    // Starts before splashHandler is created; its callbacks check splashHandler
                    // for null before sending 11115.
                    fetchUserInfo(strToken);
                }
            }
        }
        // bLogin is true only when a token was found, which decides whether 11112 waits for 11115
        // or 11114.
        splashHandler = new SplashHandler(this, !bEmptyToken);

        initScreenObserver();
        startCountdown();

        // Token launches fetch the server config later from fetchUserInfo with bSwitchUser true.
        // This call reports 11114 when logged in and does nothing when logged out.
        if (bEmptyToken) {
            fetchServerConfig(false);
        }
    }

    @Override
    protected void initPreset() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
    }

    /**
     * An error also triggers navigation, so a failed countdown does not leave the splash screen
     * waiting.
     */
    @Override
    public void onError(Throwable e) {
        //倒计时异常
        splashHandler.sendEmptyMessage(11112);
    }

    @Override
    public void onComplete() {
        //发送启动MainActivity消息
        splashHandler.sendEmptyMessage(11112);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Emptying the handler's queue also stops the self-reposting 11112 and any pending
        // permission request. Nulling the field makes late network callbacks skip their messages.
        disposeCountdown();
        PermissionHelper.getInstance().release();
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
            splashHandler = null;
        }
    }

    @Override
    protected ActivitySplashBinding createBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

//==================================================================================================

    //拉取用户信息
    private void fetchUserInfo(String strToken) {
        Map<String, String> map = new HashMap<>();
        // The token is the only entry in the request map.
        map.put("token", strToken);

        WebNetworkApi.getInstance()
                .request(WebNetworkApi.createService(UserApi.class).findUserToken(JsonRequestBodies.toRequestBody(map)))
                .compose(LifecycleTransformer.bindToLifecycle(this))
                .subscribe(new ResponseCallback<LoginBean.DataBean>() {
                    @Override
                    public void onSuccess(LoginBean.DataBean userInfo) {
                        super.onSuccess(userInfo);
                        Logger.t("getUserInfoByToken").d("onSuccess");

                        // A non-null user becomes the cached session together with this token. The
                        // login flag and network layer are set before fetchServerConfig(true),
                        // which needs the flag to send its request and reports 11115 when done.
                        if (userInfo != null) {

                            LoginBean loginBean = new LoginBean();
                            loginBean.setToken(strToken);
                            loginBean.setData(userInfo);

                            AppConfig.setLoggedIn(true);
                            CacheManager.getInstance().save(loginBean);
                            //设置服务地址
                            ServerUrlProvider serverUrlProvider = new ServerUrlProvider(AppConfig.getAppContext());
                            BaseNetworkApi.init(serverUrlProvider);
                            fetchServerConfig(true);
                        } else {
                            // Null user data sends 11115 at once without setting the login flag.
                            // With the flag false (resetServerEnvironment clears it when a session
                            // existed), the handler opens LoginActivity.
                            if (null != splashHandler) {
                                splashHandler.sendEmptyMessage(11115);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        Logger.t("getUserInfoByToken").d("onFailure");
                        // A failed lookup ends the token flow the same way as null user data.
                        if (null != splashHandler) {
                            splashHandler.sendEmptyMessage(11115);
                        }
                    }
                });
    }

    //拉取服务器信息
    private void fetchServerConfig(boolean bSwitchUser) {
        // Runs only while the login flag is set. When logged out, it neither sends a request nor
        // sends a completion message.
        if (AppConfig.getLoggedIn()) {
            //登录状态
            String strTenantID = "";
            String strUserID = "";
            LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
            // Missing cached login data leaves tenantId and userId as empty strings in the
            // request.
            if (loginBean != null && loginBean.getData() != null) {
                strUserID = loginBean.getData().getUserId();
                strTenantID = loginBean.getData().getTenantId();
            }

            Map<String, String> map = new HashMap<>();
            map.put("tenantId", strTenantID);
            map.put("userId", strUserID);
            map.put("platform", "android");
            map.put("version", "3.2.0_220108");
            map.put("platformInfo", DeviceUtils.getDeviceInfo());

            TokenTenantNetworkApi.getInstance()
                    .request(TokenTenantNetworkApi.createService(CourseApiService.class).getServerConfig(JsonRequestBodies.toRequestBody(map)))
                    .compose(LifecycleTransformer.bindToLifecycle(this))
                    .subscribe(new ResponseCallback<ServerConfigBean>() {
                        @Override
                        public void onSuccess(ServerConfigBean serverConfigBean) {
                            super.onSuccess(serverConfigBean);
                            Logger.t("getServerConfig").d("onSuccess");

                            if (serverConfigBean != null) {

                                // Each address is replaced only when the response gives a
                                // non-empty value that differs from the current one. Empty values
                                // keep the current address.
                                if (!TextUtils.isEmpty(serverConfigBean.getApiServer())) {
                                    if (!AppConfig.getApiServer().equals(serverConfigBean.getApiServer())) {
                                        AppConfig.setApiServer(serverConfigBean.getApiServer());
                                        //切换服务地址
                                        ServerUrlProvider serverUrlProvider = new ServerUrlProvider(AppConfig.getAppContext());
                                        BaseNetworkApi.init(serverUrlProvider);
                                    }
                                }

                                if (!TextUtils.isEmpty(serverConfigBean.getImageServer())) {
                                    if (!AppConfig.getImageServer().equals(serverConfigBean.getImageServer())) {
                                        AppConfig.setImageServer(serverConfigBean.getImageServer());
                                    }
                                }

                                if (!TextUtils.isEmpty(serverConfigBean.getOwaServer())) {
                                    if (!AppConfig.getOwaServer().equals(serverConfigBean.getOwaServer())) {
                                        AppConfig.setOwaServer(serverConfigBean.getOwaServer());
                                    }
                                }
                            }

                            // bSwitchUser picks the completion message: 11115 for the token flow,
                            // 11114 for a normal launch.
                            if (bSwitchUser) {
                                if (null != splashHandler) {
                                    splashHandler.sendEmptyMessage(11115);
                                }
                            } else {
                                if (null != splashHandler) {
                                    splashHandler.sendEmptyMessage(11114);
                                }
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            super.onFailure(e);
                            Logger.t("getServerConfig").d("onFailure");
                            // Failure sends the same message as success, so navigation goes ahead
                            // with the server addresses unchanged.
                            if (bSwitchUser) {
                                if (null != splashHandler) {
                                    splashHandler.sendEmptyMessage(11115);
                                }
                            } else {
                                if (null != splashHandler) {
                                    splashHandler.sendEmptyMessage(11114);
                                }
                            }
                        }
                    });
        }
    }
}
