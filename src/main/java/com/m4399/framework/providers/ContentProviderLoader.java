/*
 * Loads rows from a BaseDatabaseProvider into subclass state through bindCursor, using query
 * fields shared by every operation. loadPage chooses an asynchronous or synchronous path. Both
 * call onBefore, clear data when refreshing, bind the cursor, mark loading finished and close the
 * cursor. A null Uri switches to a raw query in which selection holds the SQL text. update, insert
 * and delete convert models through toContentValues and report through ThreadCallback.
 */
package com.m4399.framework.providers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.m4399.framework.database.BaseDatabaseProvider;
import com.m4399.framework.manager.threadpool.ThreadCallback;
import com.m4399.framework.models.CursorModel;
import com.m4399.framework.net.ILoadPageEventListener;

import timber.log.Timber;

/**
 * 数据操作基类
 * 
 * db datasource
 * 
 */
public abstract class ContentProviderLoader extends BaseListLoader {
    /**
     * projection, selection, selectionArgs and sortOrder are read by every query; update and
     * delete also use selection and selectionArgs. Set them before calling.
     */
    protected String[] projection = null;
    /**
     * 查询条件
     */
    protected String selection = null;
    /**
     * 查询条件参数
     */
    protected String[] selectionArgs = null;
    protected String sortOrder = null;

    public ContentProviderLoader() {
        // New loaders read from the local database.
        loadType = TYPE_LOCAL;
    }

    protected abstract BaseDatabaseProvider getDataProvider();

    /**
     * 将游标读取到的数据绑定到列表适配器中
     *
     * @param cursor
     */
    protected abstract void bindCursor(Cursor cursor);

    /**
     * Local data is read in a single pass, so hasMore is false after every load, whether it
     * succeeded or not.
     */
    private void onLoadFinished() {
        hasMore = false;
        loading = false;
        finished = true;
        refreshing = false;
    }

    /**
     * 默认为异步读取
     *
     * @return
     */
    protected boolean isAsync() {
        return true;
    }

    /**
     * Old data is cleared only after a non-null cursor arrives, so a failed refresh keeps the rows
     * already bound.
     */
    private void loadAsync(final Uri uri, final ILoadPageEventListener listener) {
        if (listener != null) {
            listener.onBefore();
        }
        ThreadCallback<Cursor> setCursorCallback = new ThreadCallback<Cursor>() {
            @Override
            public void onCompleted(Cursor cursor) {
                onCursorLoaded(cursor);
            }

            public void onCursorLoaded(Cursor cursor) {
                try {
                    // A null cursor is reported as code -200 with persistent -1, through a
                    // NullPointerException carrying a fixed message.
                    if (cursor == null) {
                        onLoadFinished();
                        if (listener != null) {
                            Throwable throwable = new NullPointerException(
                                    "\u83b7\u53d6\u4e86\u7a7a\u6e38\u6807");
                            listener.onFailure(throwable, -200, null, -1, null);
                        }
                        return;
                    }

                    if (refreshing) {
                        clearData();
                    }

                    bindCursor(cursor);
                    onLoadFinished();

                    if (listener != null) {
                        listener.onSuccess();
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        };
        // With a null Uri, selection runs as raw SQL with selectionArgs, and projection and
        // sortOrder are not used.
        if (uri != null) {
            getDataProvider().queryAsync(uri, projection, selection,
                    selectionArgs, sortOrder, setCursorCallback);
        } else {
            getDataProvider().rawQueryAsync(selection, selectionArgs,
                    setCursorCallback);
        }
    }

    /**
     * Unlike the async path, this clears data before querying, so a refresh that gets a null
     * cursor leaves no rows bound.
     */
    private void loadSync(Uri uri, ILoadPageEventListener listener) {
        if (listener != null) {
            listener.onBefore();
        }
        if (refreshing) {
            clearData();
        }
        Cursor cursor = null;
        try {
            if (uri != null) {
                cursor = getDataProvider().query(uri, projection, selection,
                        selectionArgs, sortOrder);
            } else {
                cursor = getDataProvider().rawQuery(selection, selectionArgs);
            }
            if (cursor == null) {
                onLoadFinished();
                if (listener != null) {
                    Throwable throwable = new NullPointerException("\u83b7\u53d6\u4e86\u7a7a\u6e38\u6807");
                    listener.onFailure(throwable, -200, null, -1, null);
                }
                return;
            }

            bindCursor(cursor);
            onLoadFinished();

            if (listener != null) {
                listener.onSuccess();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 读取数据
     *
     * @param uri      查询的地址
     * @param listener 读取完成回调
     */
    protected void loadPage(Uri uri, ILoadPageEventListener listener) {
        // Calls made while loading is set are ignored; both paths clear it in onLoadFinished.
        if (!loading) {
            loading = true;
            if (isAsync()) {
                loadAsync(uri, listener);
                return;
            }
            loadSync(uri, listener);
        }
    }

    /**
     * 更新记录
     *
     * @param uri          地址
     * @param model        待更新的模型
     * @param saveCallback 更新完成回调
     */
    protected void update(Uri uri, final CursorModel model,
                          final ThreadCallback<Long> saveCallback) {
        // Returns silently when the model or its ContentValues is null. The default
        // toContentValues returns null, so subclasses must override it for update and insert to
        // write anything.
        if (model == null) {
            return;
        }
        ContentValues contentValues = toContentValues(model);
        if (contentValues == null) {
            return;
        }
        ThreadCallback<Long> callback = new ThreadCallback<Long>() {
            @Override
            public void onCompleted(Long id) {
                onSaved(id);
            }

            public void onSaved(Long id) {
                Timber.d("\u4fdd\u5b58\u6210\u529f\uff1a%s", id);
                if (saveCallback != null) {
                    saveCallback.onCompleted(id);
                }
            }
        };
        // The shared selection and selectionArgs form the WHERE clause of the update.
        getDataProvider().updateAsync(uri, contentValues, selection,
                selectionArgs, callback);
    }

    /**
     * 新增记录
     *
     * @param uri          地址
     * @param model        待新增的模型
     * @param saveCallback 新增完成回调
     */
    protected void insert(Uri uri, final CursorModel model,
                          final ThreadCallback<Long> saveCallback) {
        if (model == null) {
            return;
        }
        ContentValues contentValues = toContentValues(model);
        if (contentValues == null) {
            return;
        }
        ThreadCallback<Long> callback = new ThreadCallback<Long>() {
            @Override
            public void onCompleted(Long id) {
                onSaved(id);
            }

            public void onSaved(Long id) {
                Timber.d("\u4fdd\u5b58\u6210\u529f\uff1a%s", id);
                if (saveCallback != null) {
                    saveCallback.onCompleted(id);
                }
            }
        };
        // Asynchronous insert; saveCallback receives the id passed to the provider's completion
        // callback.
        getDataProvider().insertAsync(uri, contentValues, callback);
    }

    /**
     * 删除记录
     *
     * @param uri            数据删除地址
     * @param deleteCallback 删除完成回调
     */
    protected void delete(Uri uri, final ThreadCallback<Integer> deleteCallback) {
        ThreadCallback<Integer> callback = new ThreadCallback<Integer>() {
            @Override
            public void onCompleted(Integer effectCount) {
                onDeleted(effectCount);
            }

            // Logs only when at least one row was removed, but always forwards the count.
            public void onDeleted(Integer effectCount) {
                if (effectCount > 0) {
                    Timber.d("\u5220\u9664\u8bb0\u5f55\u6570\uff1a%d", effectCount);
                }
                if (deleteCallback != null) {
                    deleteCallback.onCompleted(effectCount);
                }
            }
        };
        getDataProvider().deleteAsync(uri, selection, selectionArgs, callback);
    }

    /**
     * 查找记录
     *
     * @param uri 查询的地址
     * @return
     */
    protected Cursor query(Uri uri) {
        // Synchronous, and the cursor is returned open, so the caller must close it.
        return getDataProvider().query(uri, projection, selection,
                selectionArgs, sortOrder);
    }

    /**
     * 模型类转 ContentValues
     *
     * @param data 用于转换的数据
     * @return 转换的数据
     */
    protected ContentValues toContentValues(CursorModel data) {
        // Returns null by default, which makes insert and update do nothing.
        return null;
    }
}
