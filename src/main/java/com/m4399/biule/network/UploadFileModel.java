/*
 * Holds one file queued by UploadApi.addUploadFile: the name given there, the file's last path
 * segment, its full path and its MIME type. Each of the four stays changeable through its setter.
 */
package com.m4399.biule.network;

import com.m4399.biule.app.BaseModel;

/**
 * Upload file model.
 */
public class UploadFileModel extends BaseModel{
    private String mName;
    private String mFilename;
    private String mFilepath;
    /**
     * May be null when the extension has no known MIME type.
     */
    private String mMimeType;

    public UploadFileModel(String name, String filename, String filepath, String mimeType) {
        mName = name;
        mFilename = filename;
        mFilepath = filepath;
        mMimeType = mimeType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public String getFilepath() {
        return mFilepath;
    }

    public void setFilepath(String filepath) {
        mFilepath = filepath;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }
}
