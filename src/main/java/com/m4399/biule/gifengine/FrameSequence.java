/*
 * Loads a whole GIF into a byte array and parses only its header with Glide's GifHeaderParser,
 * keeping bytes and header together; unusable input gives null rather than an exception. Size and
 * frame count come from the header, the loop count from a throwaway decoder, and createDecoder
 * builds a fresh GifDecoder over the same bytes for each player, routing its bitmap requests to an
 * optional provider.
 */
package com.m4399.biule.gifengine;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一张已读入内存的 GIF 动图：尺寸、帧数和循环次数。逐帧解码由 {@link #createDecoder} 给出的解码器完成。
 */
public final class FrameSequence {
    private final byte[] data;
    private final GifHeader header;

    private FrameSequence(byte[] data, GifHeader header) {
        this.data = data;
        this.header = header;
    }

    /**
     * 读入整个流并解析 GIF 头；不是可用的 GIF（格式错误或没有帧）时返回 null。流由调用者关闭。
     */
    public static FrameSequence decodeStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the stream to its end in 16 KB chunks, so the whole file is in memory before
        // parsing; an empty stream ends up as null from decodeByteArray.
        byte[] buffer = new byte[16 * 1024];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return decodeByteArray(out.toByteArray());
    }

    public static FrameSequence decodeByteArray(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        // A header whose status is not OK, or one with zero frames, yields null rather than a
        // sequence with nothing to draw.
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            return null;
        }
        return new FrameSequence(data, header);
    }

    public int getWidth() {
        return header.getWidth();
    }

    public int getHeight() {
        return header.getHeight();
    }

    public int getFrameCount() {
        return header.getNumFrames();
    }

    /**
     * 文件中给出的循环次数；0 为无限循环。
     */
    public int getDefaultLoopCount() {
        // Each call builds a new decoder with no provider just to read the loop count.
        return createDecoder(null).getLoopCount();
    }

    /**
     * 新的逐帧解码器，位图从 provider 取得（为 null 时直接创建）。
     */
    GifDecoder createDecoder(final FrameSequenceDrawable.BitmapProvider provider) {
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                Bitmap bitmap = provider == null ? null : provider.acquireBitmap(width, height);
                // A provider bitmap is used only if its width, height and config match exactly and
                // it is mutable; otherwise it is handed back and a new one is made, e.g. a 200x200
                // bitmap offered for a 200x150 frame goes back to the provider.
                if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height
                        || bitmap.getConfig() != config || !bitmap.isMutable()) {
                    if (bitmap != null && provider != null) {
                        provider.releaseBitmap(bitmap);
                    }
                    bitmap = Bitmap.createBitmap(width, height, config);
                }
                return bitmap;
            }

            @Override
            public void release(Bitmap bitmap) {
                if (provider != null) {
                    provider.releaseBitmap(bitmap);
                } else {
                    // Without a provider the bitmaps were created here, so they are recycled when
                    // the decoder gives them back.
                    bitmap.recycle();
                }
            }
        });
        decoder.setData(header, data);
        return decoder;
    }
}
