/*
 * Shared base for the network APIs: a static NetworkConfig set by init, a lazily built
 * OkHttpClient per API instance and a static map of Retrofit objects. A subclass supplies its
 * header interceptor, its base URL through getValue and its converter choice. getRetrofit builds
 * or reuses a Retrofit on that client. request turns an Observable of BaseResponse into one of its
 * data, subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.zalvator.network.core;

import android.util.Log;

import com.zalvator.network.BaseResponse;
import com.zalvator.network.common.ValueProvider;
import com.zalvator.network.gson.GsonConverterFactory2;
import com.zalvator.network.logging.LoggingInterceptor;
import com.zalvator.network.interceptor.NetworkInterceptor;
import com.zalvator.network.interceptor.RequestInterceptor;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：网络请求基类，提供retrofit构造方法
 */

public abstract class BaseNetworkApi implements ValueProvider {
    /**
     * Static and shared by every subclass, keyed by base URL plus service class name; for example
     * base URL B and service com.x.UserApi give key Bcom.x.UserApi, so the first subclass to build
     * a service for a URL supplies the client and headers for later requests of that key.
     */
    private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();
    protected static NetworkConfig config;
    private boolean useGson;

    private OkHttpClient okHttpClient;
    private static Cache httpCache;

    private static synchronized Cache getHttpCache() {
        if (httpCache == null) {
            // One 100 MB (104,857,600 byte) disk cache under the app cache directory, shared by
            // every client built here; it reads the context, so config must be set first.
            httpCache = new Cache(new File(config.getContext().getCacheDir(), "http_cache"), 100 * 1024 * 1024);
        }
        return httpCache;
    }

    public static void init(NetworkConfig config){
        BaseNetworkApi.config = config;
    }

    /**
     * 切换服务地址等配置，重新初始化
     */
    public static void setUrlProvider(NetworkConfig config) {
        init(config);
    }

    public BaseNetworkApi() {
        // Called from the constructor before subclass fields are initialized, so overrides must
        // return a value that does not depend on subclass instance state.
        this.useGson = shouldUseGson();
    }

    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // createInterceptor is called twice and the second instance is installed; application
            // interceptors run in the order added, so the logging and request interceptors see the
            // headers it sets.
            if (createInterceptor() != null) {
                builder.addInterceptor(createInterceptor());
            }
            builder.cache(getHttpCache());
            //日志拦截
            builder.addInterceptor(new LoggingInterceptor(config));
            builder.addInterceptor(new RequestInterceptor());
            // Runs at the network layer, so it is skipped for responses served from the cache.
            builder.addNetworkInterceptor(new NetworkInterceptor(config));
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * 根据api的接口类型进行缓存处理retrofit
     */
    protected Retrofit getRetrofit(Class service) {
        if (config == null) {
            throw new NullPointerException("使用前需要先init");
        }

        String baseUrl = getValue();

        // A new base URL from setUrlProvider yields a new key, so a fresh Retrofit is built while
        // entries for the old URL stay in the map.
        if (retrofitCache.get(baseUrl+service.getName()) != null) {
            Log.d("NetworkApi", "get retrofit from cache");
            return retrofitCache.get(baseUrl+service.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(getOkHttpClient());
        // false selects GsonConverterFactory2, true the standard Gson converter.
        if(!useGson){
            //自定义的
            builder.addConverterFactory(GsonConverterFactory2.create());
        }else{
            //gson
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        //set retrofit instance into cache
        retrofitCache.put(baseUrl+service.getName(), retrofit);
        Log.d("NetworkApi", "get retrofit from new");
        return retrofit;
    }

    protected abstract Interceptor createInterceptor();

    /**
     * 是否使用gson解析
     */
    protected abstract boolean shouldUseGson();

    /**
     * Transpond responseDataMaybe's callback to subscriber.
     * @param observable request.
     * @param <T>      type of responseDataMaybe.
     * @return Observable<T>
     */
    public <T> Observable<T> unwrapData(Observable<BaseResponse<T>> observable) {
        // Wraps the call in just and flattens it with IdentityFunc, re-emitting each BaseResponse
        // of the inner call; each response is then mapped to its getData value, and errors from
        // the call pass through to the subscriber.
        return Observable.just((Object) observable)
                .flatMap(IdentityFunc.instance)
                .flatMap((Func1<BaseResponse, Observable<? extends T>>) tBaseResponse -> {
                    return Observable.just((T) tBaseResponse.getData());
                });
    }

    /**
     * 发起请求：取出data，在io线程请求，回到主线程处理结果
     * @param observable request.
     * @param <T>      type of data.
     * @return Observable<T>
     */
    public <T> Observable<T> request(Observable<BaseResponse<T>> observable) {
        // subscribeOn puts the subscription, and so the Retrofit call, on the IO scheduler;
        // observeOn delivers data and errors on the Android main thread.
        return unwrapData(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同 {@link #request(Observable)}
     */
    public <T> Observable<T> applySchedulers(Observable<BaseResponse<T>> observable) {
        return request(observable);
    }

    /**
     * 同 {@link #request(Observable)}
     */
    public <T> Observable<T> applyScheduler(Observable<BaseResponse<T>> observable) {
        return request(observable);
    }

}
