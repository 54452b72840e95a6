/*
 * Compresses a cropped bitmap to JPEG on an IO thread, lowering quality until the result fits the
 * size limit, then writes it under a random name in Glide's photo cache directory. The path is
 * reported back on the main thread through finishWith. A failed write or an error ends the task as
 * unsuccessful with a null path.
 */
package com.m4399.biule.module.base.image.crop;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter of {@link ImageCropFragment}.
 */
public class ImageCropPresenter extends TaskPresenter<ImageCropViewInterface, Bitmap, String> {
    @Override
    public void load(final Bitmap bitmap) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                int maxQuality = 100;
                // Limit in whole kilobytes; the loop compares integer-divided sizes, so anything
                // under 301 KB passes.
                int maxFileSize = 300;
                String compressedFile;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // 首先compress一次递减的范围是0-100，然后通过判断，
                // 已出现转换成jpg格式后当前图片大小超过300kb的压缩，压缩因子变小
                bitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, bos);
                // Quality drops by 5 on each pass, trying 95, 90, 85 and so on; for example, 450
                // KB at 100 followed by 280 KB at 95 stops after one retry.
                while (bos.toByteArray().length / 1024 > maxFileSize) {
                    // The stream must be emptied first, or each pass would append to the previous
                    // encoding.
                    bos.reset(); // Reset
                    bitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality -= 5, bos);
                }
                String path = Glide.getPhotoCacheDir(Biule.getContext()) + File.separator;
                compressedFile = UUID.randomUUID().toString() + ".jpg";
                boolean succeed = FileUtils.writeBytes(path + compressedFile, bos.toByteArray());
                // The bitmap is recycled here, after both compression and the write, so the caller
                // cannot use it once load has run.
                bitmap.recycle();
                // A null path marks a failed write and becomes finishWith(false, null) below.
                subscriber.onNext(succeed ? path + compressedFile : null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishWithPath(null);
                    }

                    @Override
                    public void onNext(String path) {
                        finishWithPath(path);
                    }

                    public void finishWithPath(String path) {
                        // Success is decided by whether a path arrived, so both the error callback
                        // and a failed write end the task as a failure.
                        finishWith(path != null, path);
                    }
                });
    }
}
