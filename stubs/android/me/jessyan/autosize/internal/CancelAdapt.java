/*
 * Stand-in for me.jessyan.autosize.internal.CancelAdapt of AndroidAutoSize (JessYanCoding/AndroidAutoSize, 1.2.1), not served on Maven Central.
 * Marks an Activity/Fragment that keeps the system density (no screen adaptation).
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
