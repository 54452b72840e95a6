/*
 * Supplies the download database to the framework's database provider base. It provides a lazily
 * created shared instance, the database name, schema version 2 and the single download table. The
 * table's content URI is published in CONTENT_URI.
 */
package com.m4399.download.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.m4399.download.constants.DownloadConstants;
import com.m4399.download.provider.table.DownloadTable;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.database.BaseDatabaseProvider;
import com.m4399.framework.database.table.BaseTable;

public class DownloadProvider extends BaseDatabaseProvider {
	public static final int TYPE_PRIMARY = 1;
	public static final int TYPE_SECONDARY = 2;
	
	/**
	 * 下载表的uri
	 */
	public static Uri CONTENT_URI;
	
	private String databaseName;
	
	private static DownloadProvider instance;
	
	public static DownloadProvider buildUriMatcher() {
		synchronized (DownloadProvider.class) {
			if (instance == null) {
				instance = new DownloadProvider();
			}
		}
		return instance;
	}
	
	@Override
	public int getVersion() {
		return 2;
	}

	@Override
	public String getDbName() {
		// The name comes from the DOWNLOAD_DATABASE manifest meta-data. If that is absent or
		// empty, or the lookup fails, "downloads" is used. Once set, the name is reused.
		if(TextUtils.isEmpty(databaseName)){
			Context context = BaseApplication.getApplication();
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (ai.metaData != null) {
					databaseName =  (String) ai.metaData.get(DownloadConstants.DOWNLOAD_DATABASE_KEY);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		if(TextUtils.isEmpty(databaseName)){
			databaseName = "downloads";
		}
		return databaseName;
	}
	
	@Override
	protected void initTables() {
		BaseTable downloadTable = new DownloadTable();
		// CONTENT_URI stays null until initTables has run.
		CONTENT_URI = buildContentUri(downloadTable.getTableName());
		tables.add(downloadTable);
	}

	/**
	 * No provider-level migration happens here; the column added for version 2 is handled in
	 * DownloadTable.onUpgrade.
	 */
	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
