/*
 * Image loader that PictureSelector calls while picking photos, with every variant going through
 * Glide. NormalScanActivity hands the shared instance to PictureSelector. The preview overloads
 * hide the long-image view and fall back to the plain three-argument load, and the folder-cover
 * and grid variants decode at a fixed small square size.
 */
package com.zalvator.sms.scan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择（PictureSelector）的图片加载引擎，用 Glide 加载
 */
public class ImageEngineProvider implements ImageEngine {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    public static ImageEngineProvider getInstance() {
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：长图也按普通图片显示
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Delegates to the four-argument overload; the completion callback is not called from
        // here.
        loadImage(context, url, imageView, longImageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // The subsampling view is hidden so even very tall images show in the ordinary ImageView.
        longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        loadImage(context, url, imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decoded as a bitmap at 180x180 px and center-cropped, so covers stay square and cheap.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif keeps animated images moving instead of showing the first frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 图片列表
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200x200 px and crop to fill.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
