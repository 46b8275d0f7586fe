/*
 * Runs runtime permission requests through a headless fragment added to the activity, and routes
 * the result back to one shared helper. requestPermissions returns early when every permission is
 * already granted. Otherwise it stores the callback and the tip on the singleton, reuses or adds
 * the tagged fragment, and asks that fragment to make the request. The fragment's result handler
 * calls onResult on the singleton, which uses the stored callback once and reports a grant only if
 * every result is granted. Only one pending request is tracked, so a new request replaces the
 * earlier callback.
 */
package com.zalvator.sms.util;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;

/**
 * 运行时权限申请：通过一个不可见的Fragment接收申请结果
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 1001;

    /**
     * Double-checked locking; volatile makes the constructed instance visible to other threads.
     */
    private static volatile PermissionHelper instance;

    private PermissionCallback callback;
    private String deniedTip;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 申请权限，全部已授予时直接回调onGranted
     *
     * @param deniedTip 被拒绝时给用户的提示
     */
    public void requestPermissions(AppCompatActivity activity, String[] permissions, String deniedTip, PermissionCallback callback) {
        if (isAllGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // These are stored on the singleton because the fragment reaches them back through
        // getInstance(), not through a reference to the caller.
        this.callback = callback;
        this.deniedTip = deniedTip;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, so it can request permissions on the
            // next line.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        // Because the fragment makes the request, its onRequestPermissionsResult receives the
        // outcome.
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private static boolean isAllGranted(AppCompatActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onResult(int[] grantResults) {
        // The callback is cleared before it runs, so a repeated result, or one arriving after
        // release(), does nothing.
        PermissionCallback current = callback;
        callback = null;
        if (current == null) {
            return;
        }
        // An empty result array counts as denied. Results such as {granted, denied} also give
        // denied, stopping at the second entry.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            current.onGranted();
        } else {
            // The stored tip is shown as a toast before onDenied runs.
            ToastUtils.show(deniedTip);
            current.onDenied();
        }
    }

    /**
     * 页面销毁时释放回调，避免持有页面
     */
    public void release() {
        // Drops the references to the caller's callback and tip; onResult ignores any result that
        // arrives afterwards.
        callback = null;
        deniedTip = null;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * 接收权限申请结果的Fragment
     */
    public static class PermissionFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results with any other request code from this fragment are ignored.
            if (requestCode == REQUEST_CODE) {
                getInstance().onResult(grantResults);
            }
        }
    }
}
