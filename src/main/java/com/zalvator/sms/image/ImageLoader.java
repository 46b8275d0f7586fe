/*
 * Defines an image backend: load one request, and pause or resume pending loads.
 */
package com.zalvator.sms.image;

public interface ImageLoader {


    void load(ImageRequest request);

    void pause();

    void resume();
}
