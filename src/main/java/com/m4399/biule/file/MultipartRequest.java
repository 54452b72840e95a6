/*
 * POST request whose body is a multipart form. Every request parameter becomes a text part, and
 * every file added with addFile becomes a file part. The response body is parsed into one JSON
 * object, from which success, code and message are read. On success, its "result" object is handed
 * to onResult. The parse methods all read responseJson, so they depend on parseBody having run
 * first.
 */
package com.m4399.biule.file;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonObject;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.JsonException;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.JsonUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;

import timber.log.Timber;

/**
 * 多部分提交的请求处理。
 */
public abstract class MultipartRequest extends BaseApi {
    private com.google.gson.JsonObject responseJson;
    /**
     * Used as a list: keys follow the order of adding, 0 for the first file and 1 for the second.
     */
    private SparseArray<FilePart> files = new SparseArray<FilePart>(2);

    @Override
    public final int getMethod() {
        return METHOD_POST;
    }

    @Override
    public final void parseBody(byte[] responseBody) {
        responseJson = JsonUtils.parseObject(responseBody);
        if (responseJson == null) {
            String content = new String(responseBody);
            String path = getPath();
            // A body that cannot be parsed is logged with the request path and its raw content,
            // and responseJson stays null.
            Timber.e(new JsonException(path, content), null);
        }
    }

    @Override
    protected boolean parseSuccess() {
        return getOk(responseJson);
    }

    @Override
    protected int parseCode() {
        return getCode(responseJson);
    }

    @Override
    protected String parseMessage() {
        return getMessage(responseJson);
    }

    @Override
    protected void onParsed() {
        if (isSuccess()) {
            JsonObject result = JsonUtils.getJsonObject(responseJson, "result");
            if (result != null) {
                onResult(result);
            }
        }
    }

    /**
     * 获取到结果对象。
     *
     * @param result 结果对象。
     */
    protected void onResult(com.google.gson.JsonObject result) {}

    public SparseArray<FilePart> getFiles() {
        return files;
    }

    protected MultipartRequest addFile(String formName, String filePath) {
        // Takes the text after the last '/'. A path without one gives lastIndexOf -1, so the whole
        // path becomes the name. Example: /sdcard/a.jpg gives a.jpg.
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        // MimeTypeMap returns null for an unknown extension, and buildBody then sends the part
        // without a media type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getExtension(filePath));
        FilePart filePart = new FilePart(formName, fileName, filePath, mimeType);
        files.put(files.size(), filePart);
        return this;
    }

    @Override
    protected final RequestBody buildBody() {
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // Requires getParams to return an ArrayMap, since the entries are read by index below.
        ArrayMap<String, String> params = (ArrayMap<String, String>) getParams();
        // fillParams runs before the copy, so whatever it puts into the map is sent as form parts.
        fillParams(params);
        for (int i = 0; i < params.size(); ++i) {
            multipartBuilder.addFormDataPart(params.keyAt(i), params.valueAt(i));
        }

        if (files == null || files.size() == 0) {
            return multipartBuilder.build();
        }

        for (int i = 0; i < files.size(); ++i) {
            int key = files.keyAt(i);
            FilePart filePart = files.get(key);
            String formName = filePart.getFormName();
            String fileName = filePart.getFileName();
            String filePath = filePart.getFilePath();
            String mimeType = filePart.getMimeType();
            MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
            multipartBuilder.addFormDataPart(formName, fileName, RequestBody.create(mediaType, new File(filePath)));
        }

        return multipartBuilder.build();
    }
}
