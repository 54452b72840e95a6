/*
 * Process-wide Handler singleton that drives danmaku scrolling. play posts an advance message two
 * seconds ahead, and the callback forwards it to the currently attached JokeDailyViewHolder, whose
 * handler calls play again, forming a loop. One holder is attached at a time; attaching a holder
 * at a different adapter position, while a position is recorded, revokes the previous holder. The
 * stored position lets scroll code stop or restart playback by row.
 */
package com.m4399.biule.module.joke.daily;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DanmakuPlayer extends Handler {
    public static final int ADVANCE_DELAY_MS = 2000;
    private static DanmakuPlayer instance;
    public static final int MSG_ADVANCE = 1;
    /**
     * Weak, so the player does not keep a detached holder alive; once it is cleared, the callback
     * consumes messages without doing anything.
     */
    private WeakReference<JokeDailyViewHolder> holder;
    private boolean started;
    private boolean paused;
    /**
     * -1 means no position is recorded: stopIfAt and playIfAt then match nothing, and the next
     * attach revokes nobody.
     */
    private int position = -1;

    private DanmakuPlayer(Callback callback) {
        super(callback);
    }

    public static DanmakuPlayer getInstance() {
        if (instance == null) {
            synchronized (DanmakuPlayer.class) {
                if (instance == null)
                    instance = new DanmakuPlayer(new Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            if (instance != null) {
                                JokeDailyViewHolder v = instance.holder.get();
                                if (v != null) {
                                    return v.handleMessage(message);
                                }
                            }
                            return true;
                        }
                    });
            }
        }
        return instance;
    }

    public DanmakuPlayer attach(JokeDailyViewHolder v) {
        int p = v.getAdapterPosition();
        if (holder != null && position != -1 && position != p) {
            JokeDailyViewHolder oldHolder = holder.get();
            if (oldHolder != null) {
                oldHolder.onRevoke();
            }
        }
        this.position = p;
        this.holder = new WeakReference<>(v);
        return this;
    }

    public void play() {
        started = true;
        // Skipping when a message is already pending keeps a single two-second tick in flight even
        // if play is called repeatedly.
        if (!hasMessages(MSG_ADVANCE))
            sendEmptyMessageDelayed(MSG_ADVANCE, ADVANCE_DELAY_MS);
    }

    public void stop() {
        this.started = false;
        removeMessages(MSG_ADVANCE);
    }

    public void resume() {
        if (paused && started) {
            play();
            paused = false;
        }
    }

    public void pause() {
        paused = true;
        removeMessages(MSG_ADVANCE);
    }

    public void reset() {
        this.position = -1;
    }

    public void stopIfAt(int p) {
        if (position == p)
            stop();
    }

    public void playIfAt(int p) {
        if (position == p)
            play();
    }

    public static void release() {
        instance = null;
    }

}
