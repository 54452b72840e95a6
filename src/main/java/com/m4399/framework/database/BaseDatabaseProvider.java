package com.m4399.framework.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.database.table.BaseTable;
import com.m4399.framework.manager.threadpool.ThreadCallback;
import com.m4399.framework.manager.threadpool.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 数据库操作的父类,写操作通过单线程池异步提交
 */
public abstract class BaseDatabaseProvider {

    // the version of database
    public abstract int getVersion();

    public abstract String getDbName();

    /**
     * Filled only by initTables during construction; the matcher, create, upgrade and drop helpers
     * all walk it in insertion order.
     */
    protected ArrayList<BaseTable> tables = new ArrayList<>();

    protected abstract void initTables();

    /**
     * Only tells whether a URI is a known table path (0), a table path with a numeric id (1) or
     * unknown (-1); the table name itself comes from the first path segment.
     */
    protected UriMatcher uriMatcher;

    /**
     * Owns both the writable connection and the separate read-only one that getReadableDatabase
     * caches.
     */
    private SQLiteOpenHelper dbHelper = null;
    //for writing data  asynchronously
    private WriteDbExecutor writeExecutor;

    /**
     * need to initialize the database tables when you create it first
     */
    protected BaseDatabaseProvider() {
        // Must run before buildUriMatcher, which iterates the tables, and before the helper
        // exists, whose onCreate builds those tables.
        initTables();
        uriMatcher = buildUriMatcher();
        // The database file is the subclass name plus ".db", e.g. framework.db; nothing is opened
        // until the first get*Database call.
        dbHelper = new DatabaseHelper(BaseApplication.getApplication(), getDbName() + ".db");
    }

    /**
     * 创建UriMatcher
     *
     * <li>参数1是authority
     * <li>参数2是表名
     * <li>参数3是匹配成功后返回的code
     */
    private UriMatcher buildUriMatcher() {
        // A bare table path maps to code 0 and a table path with a numeric row id to code 1, so a
        // match does not tell which table it is.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (BaseTable table : getTables()) {
            matcher.addURI(getAuthority(), table.getTableName(), 0);
            matcher.addURI(getAuthority(), table.getTableName() + "/#", 1);
        }
        return matcher;
    }

    /**
     * 获取当前数据库的Authority
     */
    private String getAuthority() {
        // For a database named framework this gives the authority 4399framework.
        return "4399" + getDbName();
    }

    /**
     * 构建内容提供者的Uri,用于访问数据库的内容
     *
     * @param table 表名
     * @return Uri:包括scheme，Authority，path
     */
    public Uri buildContentUri(String table) {
        return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + getAuthority() + "/" + table);
    }

    public ArrayList<BaseTable> getTables() {
        return tables;
    }

    public BaseTable getTableByType(int nTabType) {
        BaseTable base = null;
        for (Iterator<BaseTable> iterator = tables.iterator(); iterator.hasNext(); ) {
            BaseTable table = iterator.next();
            if (table.getTableName().equals(nTabType)) {
                base = table;
                break;
            }
        }
        return base;
    }

    /**
     * to build and return the SQLiteOpenHelper object with database creation and upgrade management
     */
    protected class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * File name with the .db suffix, used to locate the file for the read-only open.
         */
        private String dbName;

        /**
         * The version comes from the enclosing provider. A stored version below it makes
         * SQLiteOpenHelper call onUpgrade, which hands off to onDatabaseUpgrade.
         */
        public DatabaseHelper(Context context, String databaseName) {
            super(context, databaseName, null, getVersion());
            this.dbName = databaseName;
        }

        /**
         * Runs only when the file has no schema yet, creating every table from the provider's
         * list.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Timber.d("create the new database...");
            onCreateTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Timber.d("update the database...oldVersion=%d,newVersion=%d", oldVersion, newVersion);
            onDatabaseUpgrade(db, oldVersion, newVersion);

        }

        /**
         * Cached read-only connection, kept until close so repeated reads reuse one handle.
         */
        private SQLiteDatabase readDatabase;

        /**
         * Closes the writable connection through the superclass and the cached read-only one as
         * well, then forgets the cache so the next read reopens.
         */
        @Override
        public synchronized void close() {
            super.close();
            if (readDatabase != null && readDatabase.isOpen()) {
                readDatabase.close();
            }
            readDatabase = null;
        }

        /**
         * Returns the cached read-only handle if present; otherwise opens a new one at the same
         * file path and caches it.
         */
        @Override
        public synchronized SQLiteDatabase getReadableDatabase() {
            if (readDatabase != null) {
                return readDatabase;
            }

            try {
                // Opening for writing first lets SQLiteOpenHelper create or upgrade the schema; a
                // failure is only logged so the read-only attempt still runs.
                getWritableDatabase();
            } catch (SQLiteException e) {
                Timber.e("DatabaseHelper",
                        "Couldn't open " + dbName + " for writing (will try read-only):", e);
            }
            String path = BaseApplication.getApplication().getDatabasePath(dbName).getPath();
            // A separate read-only connection, not the one held by the helper.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            // A version differing from getVersion means the schema was never brought up to date,
            // so it is closed and rejected rather than read with an old layout.
            if (db.getVersion() != getVersion()) {
                db.close();
                throw new SQLiteException(
                        "Can't upgrade read-only database from version " + db.getVersion() + " to "
                                + getVersion() + ": " + path);
            }
            // Gives the helper's onOpen hook the same chance to run on this connection as on the
            // writable one.
            onOpen(db);
            readDatabase = db;
            return db;
        }
    }

    protected abstract void onDatabaseUpgrade(SQLiteDatabase db, int nOldVersion, int nNewVersion);

    /**
     * Helpers a subclass can call from onDatabaseUpgrade; each walks the table list in the order
     * initTables added it.
     */
    protected void onUpgradeTables(SQLiteDatabase dbSQLite, int nOldVersion) {
        for (BaseTable table : getTables()) {
            table.onUpgrade(dbSQLite, nOldVersion);
        }
    }

    protected void onDropTables(SQLiteDatabase dbSQLite) {
        for (BaseTable table : getTables()) {
            table.onDropTable(dbSQLite);
        }
    }

    protected void onCreateTables(SQLiteDatabase dbSQLite) {
        for (BaseTable table : getTables()) {
            table.onCreate(dbSQLite);
        }
    }

    private String getRowIdFromUri(Uri uri) {
        List<String> list = uri.getPathSegments();
        return list != null && list.size() > 1 ? uri.getPathSegments().get(1) : "";
    }

    /**
     * Takes the first path segment as the table name; a URI with no path makes List.get throw
     * IndexOutOfBoundsException.
     */
    private String getTableNameFromUri(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * @return 把uri中的Id追加到sql语句中
     */
    private SelectionBuilder buildSelection(Uri uri, String selection, String[] selectionArgs) {
        // Caller's clause comes first, then the id. Example: selection "key = ?" with args [a] on
        // .../caches/5 gives "(key = ?) AND (_id = ?)" with args [a, 5].
        final SelectionBuilder builder = new SelectionBuilder();
        builder.appendSelection(selection, selectionArgs);
        final String rowId = getRowIdFromUri(uri);
        if (!TextUtils.isEmpty(rowId)) {
            builder.appendSelection(BaseColumns._ID + " = ?", rowId);
        }
        return builder;
    }

    /**
     * 插入一条数据（异步方式）
     * 通过回调返回插入的行ID
     * 返回ID > 0 即为成功
     */
    public void insertAsync(final Uri uri, final ContentValues values, final ThreadCallback<Long> callback) {
        // The insert runs on the write executor, so callers get no result until the callback fires
        // on that worker thread.
        WriteDbThreadPool task = new WriteDbThreadPool() {

            @Override
            public void run() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // SQLiteDatabase.insert returns -1 on failure, which is why a result above 0
                // counts as success.
                long rowId = db.insert(getTableNameFromUri(uri), null, values);
                if (callback != null) {
                    callback.onCompleted(rowId);
                }

            }
        };
        getWriteExecutor().execute(task);
    }

    /**
     * 删除符合条件的数据（异步方式）
     */
    public void deleteAsync(final Uri uri, final String selection, final String[] selectionArgs, final ThreadCallback<Integer> callback) {
        WriteDbThreadPool task = new WriteDbThreadPool() {

            @Override
            public void run() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String tableName = getTableNameFromUri(uri);
                SelectionBuilder builder = buildSelection(uri, selection, selectionArgs);
                // The callback receives the number of rows removed; an empty selection with a bare
                // table URI deletes every row.
                int ret = db.delete(tableName, builder.getSelection(), builder.getSelectionArgs());
                if (callback != null) {
                    callback.onCompleted(ret);
                }

            }
        };
        getWriteExecutor().execute(task);
    }

    /**
     * 更新数据（异步方式），没有更新到任何行时改为插入
     */
    public void updateAsync(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs, final ThreadCallback<Long> callback) {
        // Works as an upsert: rows matching the clause are updated, and if none matched the values
        // are inserted instead.
        WriteDbThreadPool task = new WriteDbThreadPool() {

            @Override
            public void run() {
                String tablename = getTableNameFromUri(uri);

                //更新UriMatcher匹配的tablename
                //更新URI中根据rowId值匹配到rowId所对应的数据
                SelectionBuilder builder = new SelectionBuilder();
                builder.appendSelection(selection, selectionArgs);
                // A table path with a numeric id (code 1) narrows the update to that row by ANDing
                // _id onto the caller's clause.
                if (uriMatcher.match(uri) != 0) {
                    final String rowId = getRowIdFromUri(uri);
                    builder.appendSelection(BaseColumns._ID + " = ?", rowId);
                }

                long rowId = 0;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                rowId = db.update(tablename, values, builder.getSelection(), builder.getSelectionArgs());
                // Update returns a row count, insert a row id, so the callback value mixes both: 3
                // rows updated gives 3, none updated with a new row gives its id such as 7, and a
                // failed insert (-1) leaves 0.
                if (rowId == 0) {
                    long insertedId = db.insert(tablename, null, values);
                    if (insertedId > 0) {
                        rowId = insertedId;
                    }
                }
                if (callback != null) {
                    callback.onCompleted(rowId);
                }
            }
        };
        getWriteExecutor().execute(task);
    }

    /**
     * a sql语句operation
     *
     * @param callback      异步回调
     */
    public void rawQueryAsync(final String sql, final String[] selectionArgs, final ThreadCallback<Cursor> callback) {
        // Runs on the write executor rather than the read pool, so this query waits behind any
        // queued writes.
        WriteDbThreadPool task = new WriteDbThreadPool() {
            @Override
            public void run() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                Cursor cs = null;
                // A failing statement is only printed; the callback then receives a null cursor.
                try {
                    cs = db.rawQuery(sql, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    try {
                        callback.onCompleted(cs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed as soon as the callback returns, so the callback
                        // must read everything it needs before returning and not keep the cursor.
                        if (cs != null && !cs.isClosed()) {
                            cs.close();
                        }
                    }
                } else {
                    if (cs != null) {
                        cs.close();
                    }
                }
            }
        };
        getWriteExecutor().execute(task);
    }

    /**
     * query a database synchronously
     *
     * @param uri           the uri to query whose scheme is content,authority is "4399" + the database name
     * @param projection    what to select
     * @param selection     sql where
     * @param selectionArgs sql arguments
     * @param sortOrder     sql order
     */
    public Cursor query(Uri uri, String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // Synchronous, on the caller's thread; the caller owns and must close the returned cursor.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rejects URIs whose path is not a registered table or table/id before any SQL is built.
        if (uriMatcher.match(uri) == UriMatcher.NO_MATCH) {
            Timber.d("querying unknown URI: %s", uri);
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        String tablename = getTableNameFromUri(uri);
        //更新URI中根据rowId值匹配到rowId所对应的数据
        SelectionBuilder builder = buildSelection(uri, selection, selectionArgs);
        return db.query(tablename, projection, builder.getSelection(), builder.getSelectionArgs(), null, null, sortOrder);
    }

    /**
     * a sql语句operation
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cs = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Any exception is printed and null is returned, so callers must check for null and
            // close a non-null cursor themselves.
            cs = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cs;
    }


    /**
     * 异步查询操作
     *
     * @param callback      收到通知的接口
     */
    public void queryAsync(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final ThreadCallback<Cursor> callback) {
        // Delegates to query on a pool thread; an unknown URI therefore throws inside the worker,
        // not in the caller.
        ReadDbThreadPool task = new ReadDbThreadPool() {
            @Override
            public void run() {
                Cursor cs = query(uri, projection, selection, selectionArgs, sortOrder);
                if (callback != null) {
                    try {
                        callback.onCompleted(cs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Same ownership rule as rawQueryAsync: the cursor is closed right after
                        // the callback, even if it threw.
                        if (cs != null && !cs.isClosed()) {
                            cs.close();
                        }
                    }
                } else {
                    if (cs != null) {
                        cs.close();
                    }
                }
            }
        };
        // Reads go through the shared ThreadPoolManager, unlike writes, which use this provider's
        // own executor.
        ThreadPoolManager.getInstance().submit(task);
    }

    /**
     * Synchronized so concurrent first writes share one executor instance rather than each
     * creating their own.
     */
    private synchronized WriteDbExecutor getWriteExecutor() {
        if (writeExecutor == null) {
            writeExecutor = new WriteDbExecutor();
        }
        return writeExecutor;
    }

    /**
     * Final teardown: the matcher, table list, executor and helper are all dropped, so query and
     * the async writes can no longer run on this instance.
     */
    public void release() {
        uriMatcher = null;
        if (tables != null) {
            tables.clear();
        }
        if (writeExecutor != null) {
            writeExecutor.shutdownNow();
            writeExecutor = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
