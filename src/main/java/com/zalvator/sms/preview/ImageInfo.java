/*
 * Serializable record of one image to preview: the screen position and size of the thumbnail view
 * it was opened from, plus its URLs. ImagePreviewActivity reads a list of these from its intent.
 * It uses the position and size to zoom in from, and back out to, that thumbnail.
 */
package com.zalvator.sms.preview;

import java.io.Serializable;

/**
 * 预览的图片及其在屏幕上的起始位置
 */
public class ImageInfo implements Serializable {

    /**
     * Screen coordinates of the source view. They are compared with the pager's own
     * getLocationOnScreen result, so both must be in screen space.
     */
    private int imageViewX;
    private int imageViewY;
    private int imageViewHeight;
    private int imageViewWidth;
    private String thumbnailUrl;
    private String bigImageUrl;

    /**
     * Height comes before width in the parameter order, so callers must pass them in that order.
     */
    public ImageInfo(int imageViewX, int imageViewY, int imageViewHeight, int imageViewWidth, String thumbnailUrl, String bigImageUrl) {
        this.imageViewX = imageViewX;
        this.imageViewY = imageViewY;
        this.imageViewHeight = imageViewHeight;
        this.imageViewWidth = imageViewWidth;
        this.thumbnailUrl = thumbnailUrl;
        this.bigImageUrl = bigImageUrl;
    }

    public int getImageViewX() {
        return imageViewX;
    }

    public int getImageViewY() {
        return imageViewY;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
