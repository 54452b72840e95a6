/*
 * Saves a remote image to external storage for the image viewer. onCreate must run before load,
 * since load reads the URL that onCreate stores from the arguments. load checks that external
 * storage is writable, then calls downloadImage, which has Glide fetch the file and hands it to
 * SaveImageOnSubscribe to copy into a fixed directory. The success callback ends the task with
 * succeed(), and any failure ends it with the download-failure message.
 */
package com.m4399.biule.module.base.image.viewer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.StorageUtils;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageDownloadTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    /**
     * Null when the arguments lack the URL key; it is passed to Glide unchanged.
     */
    private String url;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        url = arguments.getString("com.m4399.biule.extra.URL");
    }

    @Override
    public void load(Void unused) {
        // Checked before any network work, so an unmounted card fails at once with its own message
        // and Glide is never called.
        if (!StorageUtils.isExternalStorageWritable()) {
            failWithResource(R.string.external_storge_unmounted);
        } else {
            downloadImage(url, new Action1<String>() {
                @Override
                public void call(String path) {
                    // The saved path is ignored; the task reports success with no result.
                    succeed();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    failWithResource(R.string.image_download_failure);
                }
            }, "/\u7206\u7b11\u4e00\u523b");
        }
    }

    /**
     * Glide fetches the file into its cache, then SaveImageOnSubscribe copies it on the io
     * scheduler. Both callbacks run on the main thread. onFailure covers both the save step and a
     * Glide load error.
     */
    public static void downloadImage(
            final String url, final Action1<? super String> onSuccess, final Action1<Throwable> onFailure,
            final String directory) {
        Glide.with(Biule.getContext())
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                        Observable.create(new SaveImageOnSubscribe(url, file, directory))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(onSuccess, onFailure);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Called directly from Glide's callback, without going through the
                        // Observable chain.
                        onFailure.call(e);
                    }
                });
    }
}
