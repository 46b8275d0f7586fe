/*
 * Stand-in for me.jessyan.autosize.internal.CustomAdapt of AndroidAutoSize (JessYanCoding/AndroidAutoSize, 1.2.1), not served on Maven Central.
 * An Activity/Fragment that gives its own design size for screen adaptation.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: 按宽度适配，false: 按高度适配 */
    boolean isBaseOnWidth();

    /** 设计图尺寸（dp） */
    float getSizeInDp();
}
