/*
 * Collects the options for one image load through fields and chained setters, then dispatches
 * itself to ImageLoaderManager when into is called.
 */
package com.zalvator.sms.image;

import android.net.Uri;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.File;

public class ImageRequest {
    boolean preload;
    public String url;
    boolean circleCrop;
    boolean skipMemoryCache;
    boolean centerCrop;
    public File file;

    int resourceRes;
    public Uri uri;

    View imageView;
    int errorRes;
    int placeholderRes;
    ImageLoadCallback callback;
    public ImageLoader loader;

    /**
     * The constructor is package-private, so code outside this package gets requests from
     * ImageLoaderManager.newRequest.
     */
    ImageRequest(String url) {
        this.url = url;
    }

    public void into(View view) {
        this.imageView = view;
        ImageLoaderManager.getInstance().execute(this);
    }

    /**
     * GlideImageLoader treats a res of 0 as no error drawable.
     */
    public ImageRequest error(@DrawableRes int res) {
        this.errorRes = res;
        return this;
    }

    public ImageRequest placeholder(@DrawableRes int res) {
        this.placeholderRes = res;
        return this;
    }

}
