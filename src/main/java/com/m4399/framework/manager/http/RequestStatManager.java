/*
 * Collects request records locally and later uploads and removes them. recordRequest splits a URL
 * into its base and query string and passes a RequestRecord to RequestProvider. flushRecords calls
 * saveRecords on the provider. When that succeeds, each record the provider returns is sent as its
 * own RequestEntry. Only when an entry's load succeeds is its record deleted by id, so a record
 * whose entry fails stays with the provider.
 */
package com.m4399.framework.manager.http;

import com.m4399.framework.models.request.RequestRecord;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.http.RequestEntry;
import com.m4399.framework.providers.http.RequestProvider;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 请求统计
 */
public class RequestStatManager {

    private static RequestStatManager mInstance = null;
    private RequestProvider mProvider;

    private RequestStatManager() {
        mProvider = new RequestProvider();
    }

    /**
     * Locking on the class makes concurrent first calls share a single instance.
     */
    public static RequestStatManager getInstance() {
        synchronized (RequestStatManager.class) {
            if (mInstance == null) {
                mInstance = new RequestStatManager();
            }
        }
        return mInstance;
    }

    public void recordRequest(String url, int method, int apiType) {
        // Any exception, such as one from a null url, is printed and swallowed, so that request
        // goes unrecorded.
        try {
            // Example: "a/b?x=1" gives url "a/b" and params "x=1". Without a '?', params stay
            // empty. With two or more '?', there are more than two parts, so params also stay
            // empty.
            String[]parts = url.split("\\?");
            String realUrl = parts[0];
            String params = "";
            if (parts.length == 2) {
                params = parts[1];
            }
            RequestRecord record = new RequestRecord();
            record.setUrl(realUrl);
            record.setParams(params);
            record.setMethod(method);
            record.setApiType(apiType);
            mProvider.addRecord(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flushRecords() {
        try{
            // Exceptions from the provider are printed, not passed on to the caller.
            mProvider.saveRecords(new RequestSaveListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after saveRecords. Its only work is in onSuccess; a failure sends nothing and keeps
     * every record.
     */
    private class RequestSaveListener implements ILoadPageEventListener {
        @Override
        public void onBefore() {

        }
        @Override
        public void onSuccess() {
            ArrayList<RequestRecord> records = mProvider.getRecords();
            // The size is read once, so the loop covers the list as it stood when the save
            // succeeded.
            int count = records.size();
            for (int i = 0; i < count; i++) {
                RequestRecord record = records.get(i);
                RequestEntry entry = new RequestEntry();
                entry.setUrl(record.getUrl());
                entry.setParams(record.getParams());
                entry.setMethod(record.getMethod());
                entry.setApiType(record.getApiType());
                // A fresh listener per entry carries that record's id, so each upload removes only
                // its own record.
                PageIndexListener pageIndexListener = new PageIndexListener();
                pageIndexListener.setRecordId(record.getRecordId());
                entry.loadPage(pageIndexListener);
            }
        }
        @Override
        public void onFailure(Throwable error, int errorCode, String content, int responseCode, JSONObject rawBody) {

        }
    }

    private class PageIndexListener implements ILoadPageEventListener {

        /**
         * The id of the record to delete once this entry's load succeeds.
         */
        private int mRecordId;

        public void setRecordId(int recordId) {
            mRecordId = recordId;
        }

        @Override
        public void onBefore() {

        }
        @Override
        public void onSuccess() {
            // Called only on success; a failed upload leaves the record for a later flush.
            mProvider.deleteRecord(mRecordId);
        }
        @Override
        public void onFailure(Throwable error, int errorCode, String content, int responseCode, JSONObject rawBody) {

        }
    }

}
