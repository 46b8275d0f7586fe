/*
 * Reports the decoded Bitmap, or the failure, of a preload image request.
 */
package com.zalvator.sms.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onError(Exception e);
}
