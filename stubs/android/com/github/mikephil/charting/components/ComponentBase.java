/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A chart part that can be switched on and off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
