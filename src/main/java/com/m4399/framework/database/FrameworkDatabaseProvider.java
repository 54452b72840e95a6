/*
 * Lazily created singleton for the framework database, framework.db under authority 4399framework,
 * holding the caches and http_failure tables. Constructing it through getInstance runs initTables,
 * which also sets the static CACHES_URI and HTTP_FAILURE_URI. Those URIs stay null until
 * getInstance has been called once.
 */
package com.m4399.framework.database;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.m4399.framework.database.table.BaseTable;
import com.m4399.framework.database.table.CachesTable;
import com.m4399.framework.database.table.HttpFailureTable;

/**
 * framework框架数据库信息
 */
public class FrameworkDatabaseProvider extends BaseDatabaseProvider {

    /**
     * Created under the class lock in getInstance and never reset here.
     */
    private static FrameworkDatabaseProvider instance;

    /**
     * 缓存数据 uri
     */
    public static Uri CACHES_URI;
    /**
     * http failure数据 uri
     */
    public static Uri HTTP_FAILURE_URI;

    /**
     * The lock covers only creation; later calls return the same instance.
     */
    public static FrameworkDatabaseProvider getInstance() {
        synchronized (FrameworkDatabaseProvider.class) {
            if (instance == null) {
                instance = new FrameworkDatabaseProvider();
            }
        }
        return instance;
    }

    @Override
    public int getVersion() {
        // Raising this calls onDatabaseUpgrade, which is empty, so any schema change needs code there.
        return 1;
    }

    @Override
    public String getDbName() {
        return "framework";
    }

    @Override
    protected void initTables() {

        BaseTable table = new CachesTable();
        CACHES_URI = buildContentUri(table.getTableName());
        tables.add(table);

        table = new HttpFailureTable();
        HTTP_FAILURE_URI = buildContentUri(table.getTableName());
        tables.add(table);
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int nOldVersion, int nNewVersion) {
    }
}
