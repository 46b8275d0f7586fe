/*
 * Stand-in for com.bifan.txtreaderlib.bean.Slider of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * A selection handle of the reader view.
 */
package com.bifan.txtreaderlib.bean;

public abstract class Slider {
}
