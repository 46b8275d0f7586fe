/*
 * Provides one process-wide entry point for image loading: a lazily created singleton that keeps
 * one ImageLoader in a static field and forwards requests and pause or resume calls to it.
 * setImageLoader must be called before pause, resume or execute, which otherwise throw
 * NullPointerException; a request carrying its own loader bypasses that check.
 */
package com.zalvator.sms.image;

/**
 * 显示图片的管理，使用安全单例模式
 */

public class ImageLoaderManager {

    private static volatile ImageLoaderManager instance;

    /**
     * The field is static, so a later setImageLoader call replaces the backend for all callers.
     */
    private static ImageLoader imageLoader;

    private ImageLoaderManager() {
    }

    private void checkInitialized() {
        if (imageLoader == null)
            throw new NullPointerException("you must be set your imageLoader at first!");
    }

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public void setImageLoader(ImageLoader newImageLoader) {
        imageLoader = newImageLoader;
    }

    public ImageRequest newRequest(String url) {
        return new ImageRequest(url);
    }

    public void pause() {
        checkInitialized();
        imageLoader.pause();
    }

    public void execute(ImageRequest request) {
        if (request.loader != null) {
            request.loader.load(request);
        } else {
            checkInitialized();
            imageLoader.load(request);
        }
    }

    public void resume() {
        checkInitialized();
        imageLoader.resume();
    }
}
