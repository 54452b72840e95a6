/*
 * Observable source that copies an already downloaded image file into a storage subdirectory and
 * names the copy after its URL. It then registers the copy with the media store so galleries list
 * it, and emits the saved path. An existing file with that name is reused without copying, and an
 * IOException from the copy is passed on through onError.
 */
package com.m4399.biule.module.base.image.viewer;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.m4399.biule.app.Biule;
import com.m4399.biule.file.StorageUtils;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.FileUtils;
import com.m4399.biule.util.ResourceUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class SaveImageOnSubscribe implements Observable.OnSubscribe<String> {
    private File targetFile;
    private String directory;
    private String url;

    public SaveImageOnSubscribe(String url, File targetFile, String directory) {
        // Strip the suffix after '~' so the local name matches the original url.
        int index = url.indexOf('~');
        // For example, "a/b.gif~x" becomes "a/b.gif", while a URL without '~' is kept whole.
        String targetUrl = index != -1 ? url.substring(0, index) : url;

        this.url = targetUrl;
        this.targetFile = targetFile;
        this.directory = directory;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        saveToGallery(subscriber);
    }

    public void saveToGallery(Subscriber<? super String> subscriber) {
        String dir = StorageUtils.getSubDirectory(directory);
        String ext = FileHelper.getExtension(url);
        // Server URLs drop the base URL and encode the rest, so any slashes in the remaining path
        // become part of a single file name; other URLs keep only their file name.
        String fileName = Uri.encode(ResourceUtils.isServerUrl(url)
                ? url.replace(ApiEnvironment.getEnvConfig().getBaseUrl(), "")
                : FileHelper.getFileName(url));
        String localAbsolutePath = FileHelper.joinPath(dir, fileName);

        try {
            File localFile = new File(localAbsolutePath);
            // A file already at this path is taken to be the same image, so repeated saves of one
            // URL emit the same path and add no new media store entry.
            if (localFile.exists()) {
                subscriber.onNext(localAbsolutePath);
                subscriber.onCompleted();
            } else {
                FileUtils.copy(targetFile, localFile);

                // Add the image to the media store.
                ContentValues values = new ContentValues();
                // The MIME type comes from the extension of the stripped URL and is null for an
                // extension the map does not know.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                values.put(MediaStore.Images.Media.DATA, localAbsolutePath);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                Biule.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                subscriber.onNext(localAbsolutePath);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            // Only IOException is turned into onError here.
            subscriber.onError(e);
        }
    }
}
