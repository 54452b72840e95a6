/*
 * Buffers failed requests in memory and persists them to http_failure through the
 * ContentProviderLoader base. addRecord queues a record; saveRecords takes the queue under lock,
 * starts one asynchronous insert per record and calls refresh with the caller's listener after the
 * last insert reports back. bindCursor appends loaded rows to records, and deleteRecord removes
 * one row by id through the base class's selection fields.
 */
package com.m4399.framework.providers.http;

import android.content.ContentValues;
import android.database.Cursor;

import com.m4399.framework.database.BaseDatabaseProvider;
import com.m4399.framework.database.FrameworkDatabaseProvider;
import com.m4399.framework.database.table.BaseTable;
import com.m4399.framework.database.table.HttpFailureTable;
import com.m4399.framework.manager.threadpool.ThreadCallback;
import com.m4399.framework.models.CursorModel;
import com.m4399.framework.models.request.RequestRecord;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.ContentProviderLoader;

import java.util.ArrayList;

/**
 * 失败请求的记录，保存在 http_failure 表中，等待重发
 */
public class RequestProvider extends ContentProviderLoader {

    /**
     * 已记录、尚未写入数据库的请求
     */
    private final ArrayList<RequestRecord> pendingRecords = new ArrayList<>();

    /**
     * 最近一次从数据库读出的记录
     */
    private final ArrayList<RequestRecord> records = new ArrayList<>();

    /**
     * 记录一个失败的请求，调用{@link #saveRecords}时写入数据库
     */
    public synchronized void addRecord(RequestRecord record) {
        pendingRecords.add(record);
    }

    /**
     * 写入待保存的记录，全部写完后读出数据库中的所有记录，读完回调listener
     */
    public void saveRecords(final ILoadPageEventListener listener) {
        final ArrayList<RequestRecord> toSave;
        // Snapshot and clear under the same lock as addRecord, so a record added meanwhile waits
        // for the next call and none is inserted twice.
        synchronized (this) {
            toSave = new ArrayList<>(pendingRecords);
            pendingRecords.clear();
        }
        if (toSave.isEmpty()) {
            // With nothing to write the listener is still served through refresh.
            refresh(listener);
            return;
        }
        // One-element array as a mutable counter the callback can change; with three records it
        // goes 3, 2, 1, 0 and only the third completion calls refresh, whatever order they finish
        // in.
        final int[] remaining = {toSave.size()};
        ThreadCallback<Long> saved = new ThreadCallback<Long>() {
            @Override
            public void onCompleted(Long id) {
                boolean last;
                // Completions can arrive on different worker threads, so the decrement and the
                // zero test are one locked step.
                synchronized (remaining) {
                    remaining[0]--;
                    last = remaining[0] == 0;
                }
                if (last) {
                    refresh(listener);
                }
            }
        };
        for (RequestRecord record : toSave) {
            insert(getUri(), record, saved);
        }
    }

    public ArrayList<RequestRecord> getRecords() {
        // Returns the live list, not a copy.
        return records;
    }

    /**
     * 删除指定 _id 的记录
     */
    public void deleteRecord(int recordId) {
        // The fields are set just for this delete and reset afterwards, so later queries don't
        // inherit the id filter.
        selection = BaseTable.ID_COLUMN + " = ?";
        selectionArgs = new String[]{String.valueOf(recordId)};
        delete(getUri(), null);
        selection = null;
        selectionArgs = null;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        loadPage(getUri(), listener);
    }

    @Override
    protected BaseDatabaseProvider getDataProvider() {
        return FrameworkDatabaseProvider.getInstance();
    }

    @Override
    protected void bindCursor(Cursor cursor) {
        // Appends without clearing; emptying the list is clearData's job.
        while (cursor.moveToNext()) {
            RequestRecord record = new RequestRecord();
            record.parseCursor(cursor);
            records.add(record);
        }
    }

    @Override
    protected ContentValues toContentValues(CursorModel data) {
        // Only RequestRecord values are expected here; anything else throws ClassCastException.
        RequestRecord record = (RequestRecord) data;
        ContentValues values = new ContentValues();
        values.put(HttpFailureTable.URL_COLUMN, record.getUrl());
        values.put(HttpFailureTable.PARAMS_COLUMN, record.getParams());
        values.put(HttpFailureTable.METHOD_COLUMN, record.getMethod());
        values.put(HttpFailureTable.API_TYPE_COLUMN, record.getApiType());
        return values;
    }

    @Override
    protected void clearData() {
        records.clear();
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }

    private static android.net.Uri getUri() {
        // getInstance() assigns the table uris on first use.
        FrameworkDatabaseProvider.getInstance();
        return FrameworkDatabaseProvider.HTTP_FAILURE_URI;
    }
}
