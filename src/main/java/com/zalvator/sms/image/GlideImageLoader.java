/*
 * Implements ImageLoader on Glide, sending every request and each pause and resume call through
 * the request manager of the application context, so loads follow the application lifecycle rather
 * than an activity's. load turns an ImageRequest into a Glide builder via buildRequest, which
 * collects placeholder, error, crop and cache options and picks the source. Preload requests are
 * decoded as Bitmap and report to the request's callback. The result is loaded only into an
 * ImageView.
 */
package com.zalvator.sms.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalvator.sms.AppConfig;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void pause() {
        Glide.with(AppConfig.getAppContext()).pauseRequests();
    }

    @Override
    public void resume() {
        Glide.with(AppConfig.getAppContext()).resumeRequests();
    }

    @Nullable
    private RequestBuilder resolveSource(ImageRequest request, RequestManager requestManager) {
        // Source precedence is url, then file, then a non-zero resource id, then uri; null means
        // there is nothing to load.
        if (request.url != null) {
            return requestManager.load(request.url);
        } else if (request.file != null) {
            return requestManager.load(request.file);
        } else if (request.resourceRes != 0) {
            return requestManager.load(request.resourceRes);
        } else if (request.uri != null) {
            return requestManager.load(request.uri);
        }
        return null;
    }

    @Override
    public void load(ImageRequest request) {
        RequestBuilder requestBuilder = buildRequest(request, Glide.with(AppConfig.getAppContext()));
        // A target view that is not an ImageView, or a request with no source, is skipped without
        // loading, so a preload callback fires only when an ImageView is also given.
        if (request.imageView instanceof ImageView && requestBuilder != null) {
            requestBuilder.into((ImageView) request.imageView);
        }
    }

    @Nullable
    private RequestBuilder buildRequest(ImageRequest request, RequestManager requestManager) {
        if (requestManager == null) throw new NullPointerException("requestManager must not be null");
        RequestOptions requestOptions = new RequestOptions();
        // A value of 0 leaves the placeholder or error option unset.
        if (request.placeholderRes != 0) {
            requestOptions = requestOptions.placeholder(request.placeholderRes);
        }
        if (request.errorRes != 0) {
            requestOptions = requestOptions.error(request.errorRes);
        }
        if (request.centerCrop) {
            requestOptions = requestOptions.centerCrop();
        }
        if (request.circleCrop) {
            requestOptions = requestOptions.circleCrop();
        }
        // This is always applied, so the default false keeps the memory cache in use.
        requestOptions = requestOptions.skipMemoryCache(request.skipMemoryCache);
        if (request.preload) {
            RequestBuilder<Bitmap> requestBuilder = applySource(request, requestManager.asBitmap());
            if (requestBuilder == null) {
                return null;
            }
            if (request.callback != null) {
                // Returning false from both methods lets Glide go on to set the bitmap or the
                // error drawable on the target as usual.
                requestBuilder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        request.callback.onError(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        request.callback.onSuccess(resource);
                        return false;
                    }
                });
            }
            return requestBuilder.apply(requestOptions);
        } else {
            RequestBuilder requestBuilder = resolveSource(request, requestManager);
            if (requestBuilder == null) return null;
            else return requestBuilder.apply(requestOptions);
        }

    }

    @Nullable
    private RequestBuilder<Bitmap> applySource(ImageRequest request, RequestBuilder<Bitmap> requestBuilder) {
        // Applies the same precedence as resolveSource to an existing Bitmap builder, returning
        // null when the request has no source.
        if (request.url != null) {
            requestBuilder.load(request.url);
        } else if (request.file != null) {
            requestBuilder.load(request.file);
        } else if (request.resourceRes != 0) {
            return requestBuilder.load(request.resourceRes);
        } else if (request.uri != null) {
            requestBuilder.load(request.uri);
        } else {
            return null;
        }
        return requestBuilder;
    }
}
