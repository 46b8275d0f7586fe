/*
 * Stand-in for com.hjq.toast.ToastUtils of Hjq Toast (getActivity/ToastUtils, 8.x/9.x API), not served on Maven Central.
 * Written from the app's callers: init(Application) once, then show(text), show(@StringRes id) or show(object)
 * from any thread; shown with android.widget.Toast, one at a time (a new text replaces the one on screen).
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static Toast sToast;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(text);
        } else {
            HANDLER.post(() -> showOnMain(text));
        }
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    private static void showOnMain(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
