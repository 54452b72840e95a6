/*
 * Turns a GifRequest into an Rx Observable that downloads the URL through Glide's download-only
 * path, decodes the file into a FrameSequence and emits one FrameSequenceDrawable built with the
 * request's bitmap provider. The work runs on the io scheduler because Glide's get() blocks until
 * the file is on disk, and results are delivered on the Android main thread. Download exceptions
 * and decode failures both end the stream with onError, while a successful decode emits one item
 * followed by onCompleted.
 */
package com.m4399.biule.media;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.gifengine.FrameSequence;
import com.m4399.biule.gifengine.FrameSequenceDrawable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GifDrawableLoader {
    public static Observable loadGifDrawable(final GifRequest request){
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                loadFrames((Subscriber) o);
            }

            public void loadFrames(Subscriber<? super FrameSequenceDrawable> subscriber) {
                File file;
                try {
                    // Blocks this io thread until Glide has the original-size file; any exception,
                    // including a failed download or an interruption, is passed to onError.
                    file = Glide.with(request.getContext())
                            .load(request.getUrl())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    if (file == null) {
                        return;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                String path = file.getPath();
                InputStream stream = null;
                try {
                    stream = new FileInputStream(path);
                    // FileInputStream has no mark support, so it is wrapped in a
                    // BufferedInputStream before being handed to FrameSequence.decodeStream.
                    FrameSequence sequence = FrameSequence.decodeStream(!stream.markSupported() ? new BufferedInputStream(stream) : stream);
                    if (sequence != null) {
                        FrameSequenceDrawable drawable =
                                new FrameSequenceDrawable(sequence, request.getBitmapProvider());
                        subscriber.onNext( drawable);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("file is null"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Closes the file stream after both success and failure; an error while
                    // closing is ignored because the result has already been reported.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
