/*
 * Plays a FrameSequence by rescheduling itself as a Runnable: start posts the first run after the
 * current frame's delay, and each run advances the decoder, swaps in the new frame, invalidates
 * and schedules the next run. Only the current bitmap is kept; the previous one goes back to the
 * provider, or is recycled when there is none. The running and released flags gate every callback,
 * and visibility changes stop or start playback.
 */
package com.m4399.biule.gifengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * 播放 {@link FrameSequence} 的图片：start 后按每帧的时长逐帧解码并重绘，按文件给出的次数循环
 * （0 为无限循环）；release 后停止并交还位图，不能再播放。
 */
public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    /**
     * 帧位图的来源，可以复用位图。
     */
    public interface BitmapProvider {
        /**
         * 取一张至少 minWidth x minHeight 的可写位图。
         */
        Bitmap acquireBitmap(int minWidth, int minHeight);

        void releaseBitmap(Bitmap bitmap);
    }

    private final FrameSequence frameSequence;
    private final BitmapProvider provider;
    private final GifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * Read once at construction; 0 or below means the loop check never stops playback.
     */
    private final int loopCount;

    private Bitmap frame;
    private boolean running;
    private boolean released;
    /**
     * How many times playback has wrapped back to frame 0 since the last start.
     */
    private int loops;

    public FrameSequenceDrawable(FrameSequence frameSequence, BitmapProvider provider) {
        this.frameSequence = frameSequence;
        this.provider = provider;
        this.decoder = frameSequence.createDecoder(provider);
        this.loopCount = decoder.getLoopCount();
        // 先解出第一帧，未开始播放时显示它。
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        this(frameSequence, null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!released && frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void start() {
        // A single-frame image has nothing to animate, so it keeps the frame decoded in the
        // constructor.
        if (running || released || frameSequence.getFrameCount() <= 1) {
            return;
        }
        running = true;
        loops = 0;
        scheduleSelf(this, SystemClock.uptimeMillis() + decoder.getNextDelay());
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            unscheduleSelf(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * 下一帧到时：解码并重绘，再安排下一帧；播完规定的循环次数后停止。
     */
    @Override
    public void run() {
        if (!running || released) {
            return;
        }
        decoder.advance();
        // Wrapping to index 0 ends one pass; with loopCount 2 the second wrap makes loops 2 and
        // playback stops before frame 0 is shown again, leaving the last frame on screen.
        if (decoder.getCurrentFrameIndex() == 0) {
            loops++;
            if (loopCount > 0 && loops >= loopCount) {
                stop();
                return;
            }
        }
        Bitmap next = decoder.getNextFrame();
        if (next != null) {
            // The decoder may return the same bitmap as before; only a different one frees the old
            // frame.
            if (frame != null && frame != next) {
                releaseFrame(frame);
            }
            frame = next;
        }
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + decoder.getNextDelay());
    }

    /**
     * 停止播放并交还所有位图。
     */
    public void release() {
        stop();
        // Both draw and run check this flag, so nothing is drawn or advanced after release.
        released = true;
        if (frame != null) {
            releaseFrame(frame);
        }
        frame = null;
        decoder.clear();
    }

    private void releaseFrame(Bitmap bitmap) {
        if (provider != null) {
            provider.releaseBitmap(bitmap);
        } else if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Hiding stops playback; becoming visible or a restart request calls start, which does
        // nothing when already running or released.
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            start();
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
