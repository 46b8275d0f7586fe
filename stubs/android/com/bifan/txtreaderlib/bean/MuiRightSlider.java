/*
 * Stand-in for com.bifan.txtreaderlib.bean.MuiRightSlider of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * The right selection handle in the Mui style.
 */
package com.bifan.txtreaderlib.bean;

public class MuiRightSlider extends Slider {
}
