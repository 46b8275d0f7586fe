/*
 * Stand-in for com.bifan.txtreaderlib.bean.MuiLeftSlider of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * The left selection handle in the Mui style.
 */
package com.bifan.txtreaderlib.bean;

public class MuiLeftSlider extends Slider {
}
