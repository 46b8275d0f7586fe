/*
 * Stand-in for com.kingja.loadsir.core.Transport of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * Lets the caller change a callback's view (e.g. set the error text) through LoadService.setCallBack(...).
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
