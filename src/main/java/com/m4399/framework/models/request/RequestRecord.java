/*
 * Holds one request record row (id, URL, params, method and API type) parsed from a Cursor, with
 * setters for every field except the id.
 */
package com.m4399.framework.models.request;

import android.database.Cursor;

import com.m4399.framework.models.CursorModel;

/**
 * 请求记录解析
 */
public class RequestRecord extends CursorModel {

    /**
     * Set only by parseCursor and reset by clear; isEmpty treats 0 as no record, so a row whose
     * _id is 0 also counts as empty.
     */
    private int recordId;
    private String url;
    private String params;
    private int method;
    private int apiType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public int getMethod() {
        return method;
    }

    public int getApiType() {
        return apiType;
    }

    @Override
    public boolean isEmpty() {
        return recordId == 0;
    }

    @Override
    public void clear() {
        this.recordId = 0;
        this.url = null;
        this.params = null;
        this.method = 0;
        this.apiType = 0;
    }

    @Override
    public void parseCursor(Cursor cursor) {
        // Reads the cursor's current row, so the caller must move it to a valid position first; a
        // missing column among _id, url, params, method or api_type throws.
        this.recordId = getInt(cursor, "_id");
        this.url = getString(cursor, "url");
        this.params = getString(cursor, "params");
        this.method = getInt(cursor, "method");
        this.apiType = getInt(cursor, "api_type");
    }


}
