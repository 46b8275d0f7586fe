/*
 * Registers one broadcast receiver for screen on, screen off, user unlock and system-dialog close,
 * and turns each into a Listener callback. start must come before stop, and each start should be
 * paired with a stop, because the receiver is registered on the given context. A Home press is
 * recognized from a close-system-dialogs broadcast whose reason extra is the home key value.
 */
package com.zalvator.baselibrary.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 类描述：监听亮屏、灭屏、解锁和Home键
 */
public class ScreenObserver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    /**
     * Set by start and read on every broadcast; calling start again replaces it.
     */
    private Listener listener;

    public ScreenObserver(Context context) {
        this.context = context;
    }

    /**
     * 开始监听
     */
    public void start(Listener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Broadcasts arrive on the main thread, so the listener callbacks run there.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 停止监听
     */
    public void stop() {
        context.unregisterReceiver(receiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                    && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                listener.onHome();
            }
        }
    }

    public interface Listener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

        void onHome();
    }
}
