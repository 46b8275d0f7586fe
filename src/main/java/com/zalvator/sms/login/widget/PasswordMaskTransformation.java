/*
 * Password display method that swaps the shown text for a masking sequence while the underlying
 * text stays unchanged. One shared instance is handed out through getInstance.
 */
package com.zalvator.sms.login.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every password character as '*'.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {
    private static PasswordMaskTransformation instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PasswordMaskTransformation getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new PasswordMaskTransformation();
        return instance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    /**
     * Wraps the real text without copying it. length follows the source, so the mask always has
     * exactly as many characters as the typed password.
     */
    private static class MaskedCharSequence implements CharSequence {
        private final CharSequence mSource;

        public MaskedCharSequence(CharSequence charSequence) {
            this.mSource = charSequence;
        }

        @Override
        public int length() {
            return this.mSource.length();
        }

        @Override
        public CharSequence subSequence(int i, int i1) {
            return this.mSource.subSequence(i, i1);
        }

        @Override
        public char charAt(int i) {
            return '*';
        }
    }
}
