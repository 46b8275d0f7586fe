/*
 * Application startup that sets up global services in a fixed order. The app context is stored
 * first, because other singletons read it; then toasts, the image loader, LoadSir status pages and
 * SmartRefreshLayout defaults are set up. Server addresses are stored next, login state is
 * restored from the object cache, and the network layer is initialized last.
 */
package com.zalvator.sms;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.EmptyCallback2;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.callback.NoEvaluationCallback;
import com.zalvator.sms.callback.NoNetworkCallback;
import com.zalvator.sms.image.GlideImageLoader;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.login.bean.LoginBean;

/**
 * 应用入口：进程启动时初始化全局配置（上下文、服务地址、图片加载、加载状态页、刷新头尾、登录状态）
 */
public class SmsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: CacheManager and SpUtils open their preference files from AppConfig's
        // context on first use.
        AppConfig.setAppContext(this);
        ToastUtils.init(this);
        ImageLoaderManager.getInstance().setImageLoader(new GlideImageLoader());
        // Registers the status pages once for the process; BaseFragment's LoadSir.getDefault()
        // uses this setup, and LoadingCallback is the page shown on registration.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new EmptyCallback2())
                .addCallback(new NoEvaluationCallback())
                .addCallback(new NoNetworkCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        //下拉刷新、上拉加载
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        // Any SmartRefreshLayout without its own header or footer gets the classic header and
        // footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

        //服务地址
        AppConfig.setApiServer(AppConfig.firstServer("https://portal.example"));
        // Addresses are stored before BaseNetworkApi.init runs at the end of onCreate.
        AppConfig.setImageServer(AppConfig.firstServer("https://images.example"));
        AppConfig.setOwaServer(AppConfig.firstServer("https://office.example"));
        //恢复登录状态
        AppConfig.setLoggedIn(CacheManager.getInstance().get(LoginBean.class) != null);
        // Runs last, after server addresses and login state are in place; login state counts as
        // set when a cached LoginBean exists.
        BaseNetworkApi.init(new ServerUrlProvider(this));
    }
}
