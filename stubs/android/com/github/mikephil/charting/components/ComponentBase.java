/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A chart part that can be switched on and off (nothing is drawn here, so the switch does nothing).
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
