/*
 * OkHttp interceptor that, in debug mode, logs the method, URL and text body of each request, then
 * the response code, URL, elapsed time and text body. Bodies that are not text are logged as empty
 * strings.
 */
package com.zalvator.network.logging;

import android.util.Log;

import com.zalvator.network.core.NetworkConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 类描述：日志拦截，调试模式下打印请求和返回的内容
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "NetworkApi";
    /**
     * Response bodies are peeked up to 1 MiB, that is 1,048,576 bytes, for logging.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private final NetworkConfig config;

    public LoggingInterceptor(NetworkConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!config.isDebug()) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        String requestText = "";
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // Copies the body into a buffer to read it; the request that goes out is unchanged.
            body.writeTo(buffer);
            requestText = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + requestText);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers the rest of the chain, including the network round trip.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String responseText = "";
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody reads a copy, so the caller can still consume the real body.
            responseText = response.peekBody(MAX_BODY).string();
        }
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + responseText);
        return response;
    }

    private static boolean isText(MediaType type) {
        // Example: text/plain and application/json are logged, image/png is not; a missing content
        // type counts as not text.
        return type != null && ("text".equals(type.type()) || "json".equals(type.subtype()));
    }
}
