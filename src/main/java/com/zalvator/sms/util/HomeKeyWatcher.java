/*
 * Turns the system close-system-dialogs broadcast into a home-press callback: the inner receiver
 * calls the listener only when the broadcast's reason extra equals the home-key value. startWatch
 * and stopWatch register and unregister that receiver on the held context, and a flag guards both,
 * so calling either one twice does nothing extra. The listener can be set before or after watching
 * starts.
 */
package com.zalvator.sms.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键：系统按下Home键时会发出关闭系统对话框的广播，原因为 homekey
 */
public class HomeKeyWatcher {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private HomePressedListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three checks must pass, so a press that arrives while no listener is set is
            // dropped, not queued.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && REASON_HOME_KEY.equals(intent.getStringExtra(REASON))
                    && listener != null) {
                listener.onHomePressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(HomePressedListener listener) {
        this.listener = listener;
    }

    /**
     * 开始监听
     */
    public void startWatch() {
        // The flag stops the same receiver from being registered on the context a second time.
        if (!registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        // Unregistering a receiver that is not registered throws, so the flag also makes a stop
        // without a start, or a second stop, a no-op.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public interface HomePressedListener {
        void onHomePressed();
    }
}
