/*
 * Stand-in for com.bifan.txtreaderlib.interfaces.ILoadListener of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * Told how loading a txt file ends (on the main thread).
 */
package com.bifan.txtreaderlib.interfaces;

import com.bifan.txtreaderlib.bean.TxtMsg;

public interface ILoadListener {

    void onSuccess();

    void onFail(TxtMsg txtMsg);

    void onMessage(String message);
}
