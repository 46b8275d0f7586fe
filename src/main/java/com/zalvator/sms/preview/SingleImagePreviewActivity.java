/*
 * Full-screen preview of one image. The URL comes from the "url" extra and is loaded into a
 * code-built black ImageView, and a tap finishes. finish is overridden to drop the exit
 * transition, so every way of closing leaves without animation.
 */
package com.zalvator.sms.preview;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.image.ImageLoaderManager;

/**
 * 单张图片全屏预览，点击关闭
 */
public class SingleImagePreviewActivity extends BaseActivity<ViewBinding> {

    private ImageView imageView;

    @Override
    protected ViewBinding createBinding() {
        // The only view, returned as the binding root. FIT_CENTER keeps the whole image visible.
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return () -> imageView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The image is loaded as soon as the view is set up.
        ImageLoaderManager.getInstance().newRequest(getIntent().getStringExtra("url")).into(imageView);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        imageView.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Turns off the closing animation for taps, back and any other finish call.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
