/*
 * Stand-in for com.bifan.txtreaderlib.bean.TxtMsg of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * Why a txt file could not be loaded (shown to the user through its text).
 */
package com.bifan.txtreaderlib.bean;

public class TxtMsg {

    private final String msg;

    public TxtMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
