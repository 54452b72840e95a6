/*
 * Describes a multipart POST. Subclasses register files with addUploadFile, and the JSON reply is
 * resolved into ok, code and message from its "code" and "msg" fields.
 */
package com.m4399.biule.network;

import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonObject;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.GsonUtils;

import timber.log.Timber;

/**
 * Upload request api.
 */
public abstract class UploadApi extends BaseApi {
    private JsonObject mResult;
    /**
     * Keys are insertion indexes 0, 1, 2 and so on, so iterating keeps the order in which files
     * were added.
     */
    private SparseArray<UploadFileModel> files = new SparseArray<>(2);

    @Override
    public final int getRequestMethod() {
        return METHOD_POST;
    }

    @Override
    public final void onResolveResult(byte[] result) {
        mResult = GsonUtils.from(result);
        if (mResult == null) {
            String data = new String(result);
            String api = getRequestUrl();

            Timber.e(new JsonException(api, data), null);
        }
    }

    @Override
    boolean onResolveOk() {
        return getOk(mResult);
    }

    @Override
    int onResolveCode() {
        return getCode(mResult);
    }

    @Override
    String onResolveMessage() {
        return getMessage(mResult);
    }

    public SparseArray<UploadFileModel> getFiles() {
        return files;
    }

    protected UploadApi addUploadFile(String name, String filepath) {
        // Takes the name after the last '/'; a path without '/' is kept whole, since lastIndexOf
        // returns -1.
        String filename = filepath.substring(filepath.lastIndexOf('/') + 1);
        // Null when the platform knows no type for the extension.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getExtension(filepath));
        UploadFileModel file = new UploadFileModel(name, filename, filepath, mimeType);
        files.put(files.size(), file);

        return this;
    }
}
