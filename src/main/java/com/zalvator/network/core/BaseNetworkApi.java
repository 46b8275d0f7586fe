package com.zalvator.network.core;

import android.util.Log;

import com.zalvator.network.BaseResponse;
import com.zalvator.network.common.ValueProvider;
import com.zalvator.network.gson.GsonConverterFactory2;
import com.zalvator.network.logging.LoggingInterceptor;
import com.zalvator.network.interceptor.NetworkInterceptor;
import com.zalvator.network.interceptor.RequestInterceptor;

import java.util.HashMap;

import l.m.m;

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
    private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();
    protected static NetworkConfig config;
    private boolean useGson;

    private OkHttpClient okHttpClient;
    public static void init(NetworkConfig config){
        BaseNetworkApi.config = config;
    }

    public BaseNetworkApi() {
        this.useGson = shouldUseGson();
    }

    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (createInterceptor() != null) {
                builder.addInterceptor(createInterceptor());
            }
            builder.cache(new Cache(config.getContext().getCacheDir(), 100 * 1024 * 1024));
            //日志拦截
            builder.addInterceptor(new LoggingInterceptor(config));
            builder.addInterceptor(new RequestInterceptor());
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

        if (retrofitCache.get(baseUrl+service.getName()) != null) {
            Log.d("NetworkApi", "get retrofit from cache");
            return retrofitCache.get(baseUrl+service.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(getOkHttpClient());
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
    public <T> l.c_2<T> unwrapData(l.c_2<BaseResponse<T>> observable) {
        return l.c_2.a((Object) observable)
                .a(IdentityFunc.instance)
                .a((m<BaseResponse, l.c_2<? extends T>>) tBaseResponse -> {
                    return l.c_2.a(tBaseResponse.getData());
                });
    }

}
