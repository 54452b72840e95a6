/*
 * Wraps a Glide download-only request as an RxJava source. Each subscription starts a download of
 * the stored URL: the downloaded File is emitted once and then completion is signalled, or the
 * failure is passed to onError.
 */
package com.m4399.biule.module.base.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.m4399.biule.app.Biule;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载文件，主要用于返回下载文件给回调
 */
public class FileDownloadSubscribe implements Observable.OnSubscribe<File> {

    /**
     * Set once in the constructor and read on every subscription, so re-subscribing requests the
     * same URL again.
     */
    private String url;

    @Override
    public void call(Subscriber<? super File> subscriber) {
        downloadFile(subscriber);
    }

    public FileDownloadSubscribe(String url) {
        this.url = url;
    }

    public void downloadFile(final Subscriber<? super File> subscriber) {
        // downloadOnly hands back the downloaded File rather than a decoded image, which is what
        // the subscriber receives.
        Glide.with(Biule.getContext()).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                onFileReady(resource, glideAnimation);
            }

            public void onFileReady(File file, GlideAnimation<? super File> animation) {
                subscriber.onNext(file);
                subscriber.onCompleted();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Glide may report a failure with a null exception, so a placeholder exception is
                // substituted to make sure onError always gets a non-null Throwable.
                Exception error = e;
                if (error == null) {
                    error = new Exception("未知错误~");
                }
                subscriber.onError(error);
            }
        });
    }

}
