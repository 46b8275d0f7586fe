/*
 * Repeating timer on a main-thread Handler that calls the listener once per interval. It can pause
 * partway through a period and later wait only for the part that was left. startTime doubles as
 * the running flag: it is nonzero while a tick is scheduled and zero after pause or cancel.
 * remaining carries the unexpired part of the current period across a pause, and each tick resets
 * it to the full interval.
 */
package com.zalvator.sms.learn.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 循环计时器：每过一个周期回调一次，可暂停、继续、取消
 */
public class CountTimer {
    /**
     * Bound to the main looper, so ticks and listener calls run on the UI thread whichever thread
     * built the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**周期（毫秒）*/
    private final long interval;
    /**本周期剩余时间（毫秒）*/
    private long remaining;
    /**本周期开始计时的时刻，0 表示未在计时*/
    private long startTime;
    private OnCountTimerChangeListener listener;

    /**
     * Starts the next period and schedules the next tick before notifying. A listener that calls
     * pause or cancel therefore removes that freshly posted tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            startTime = SystemClock.elapsedRealtime();
            remaining = interval;
            handler.postDelayed(this, interval);
            if (listener != null) {
                listener.onCountTimerChange(CountTimer.this);
            }
        }
    };

    public CountTimer(long interval) {
        this.interval = interval;
        this.remaining = interval;
    }

    public void setOnCountTimerChangeListener(OnCountTimerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 开始计时
     */
    public void start() {
        // Already running. A second post here would schedule a duplicate tick.
        if (startTime != 0) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, remaining);
    }

    /**
     * 暂停，保留本周期剩余时间
     */
    public void pause() {
        if (startTime == 0) {
            return;
        }
        handler.removeCallbacks(tick);
        // Takes off the time since the last start or tick. Example: interval 60000 ms, paused
        // 15000 ms into the period, leaves remaining at 45000, so resume fires the next tick 45000
        // ms later. Clamped at zero in case more time passed than remained.
        remaining = Math.max(0, remaining - (SystemClock.elapsedRealtime() - startTime));
        startTime = 0;
    }

    /**
     * 从暂停处继续
     */
    public void resume() {
        start();
    }

    /**
     * 取消计时
     */
    public void cancel() {
        // Unlike pause, this also restores the full interval, so the next start waits a whole
        // period.
        handler.removeCallbacks(tick);
        startTime = 0;
        remaining = interval;
    }

    public interface OnCountTimerChangeListener {
        /**
         * 一个周期结束
         */
        void onCountTimerChange(CountTimer timer);
    }
}
