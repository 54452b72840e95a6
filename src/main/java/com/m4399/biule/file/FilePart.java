/*
 * Mutable record of one file to upload as a multipart form part. It holds the field name, file
 * name, local path and MIME type, each with a getter and a setter.
 */
package com.m4399.biule.file;

import com.m4399.biule.app.SceneModel;

public class FilePart extends SceneModel {
    /**
     * 表单名。
     */
    private String formName;
    /**
     * 文件名。
     */
    private String fileName;
    /**
     * 本地文件路径。
     */
    private String filePath;
    /**
     * 文件的类型名。
     */
    private String mimeType;

    /**
     * No argument is checked. MultipartRequest.addFile may pass a null MIME type for an unknown
     * extension, and buildBody then sends that part without a media type.
     */
    public FilePart(String formName, String fileName, String filePath, String mimeType) {
        this.formName = formName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
