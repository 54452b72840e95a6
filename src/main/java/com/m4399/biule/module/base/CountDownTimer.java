package com.m4399.biule.module.base;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Times against elapsedRealtime, so wall-clock changes do not shift the stop time; the handler and
 * cancel() synchronize on this instance.
 */
public abstract class CountDownTimer {
    private static final int MSG_TICK = 1;

    private final long countDownInterval;
    private long millisInFuture;
    private long stopTimeInFuture;
    private boolean cancelled = false;
    /**
     * new Handler() binds to the looper of the constructing thread, so the timer must be created
     * on a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                // A tick already queued when cancel() ran is dropped here.
                if (cancelled) {
                    return;
                }

                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left, onTick is skipped and the next wake-up
                    // lands exactly at the stop time for onFinish.
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Take into account user's onTick taking time to execute.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // Special case: user's onTick took more than interval to complete,
                    // trigger next tick immediately.
                    while (delay < 0L) {
                        // countDownInterval must be positive or this loop never ends. Example:
                        // interval 1000 ms, onTick took 2500 ms, so delay goes -1500, -500, 500
                        // and the missed ticks are skipped.
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Only the next start() uses this; a running countdown keeps its stop time.
     */
    public void setMillisInFuture(long millis) {
        this.millisInFuture = millis;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously, inside start().
        if (millisInFuture <= 0L) {
            onFinish();
        } else {
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
