/*
 * Defines the SQLite table behind the download list. It holds the column name constants used
 * across the module, the create statement for a fresh database, and the step that brings a version
 * 1 table up to date. The auto_install column is in the create statement and is also added on
 * upgrade, so fresh and upgraded databases end with the same columns.
 */
package com.m4399.download.provider.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.framework.database.table.BaseTable;
import com.m4399.framework.utils.ExceptionUtils;

import timber.log.Timber;

public class DownloadTable extends BaseTable {

	/**
	 * Also returned by getTableName and used in the upgrade statement.
	 */
	public static final String TABLE_NAME = "download";
	/** 下载任务的体积 */
	public static final String COLUMN_TOTAL_BYTES = "total_bytes";
	/** 下载任务当前的进度 */
	public static final String COLUMN_CURRENT_BYTES = "current_bytes";
	/** 下载任务状态 */
	public static final String COLUMN_STATUS = "status";
	/** 下载任务的MIME类型 */
	public static final String COLUMN_MIMETYPE = "mimetype";
	/** 下载任务url */
	public static final String COLUMN_URL = "url";
	/** 下载任务存储路径 */
	public static final String COLUMN_PATH = "path";
	/**
	 * 下载任务校验码
	 */
	public static final String COLUMN_MD5 = "md5";
	/**
	 * 下载任务图标
	 */
	public static final String COLUMN_ICON_URL = "iconUrl";
	/**
	 * 下载任务标题
	 */
	public static final String COLUMN_TITLE = "title";
	/**
	 * 包名
	 */
	public static final String COLUMN_PACKAGE_NAME = "packagename";
	/**
	 * 简要
	 */
	public static final String COLUMN_DESCRIPTION = "description";
	/**
	 * 优先级
	 */
	public static final String COLUMN_PRIORITY = "priority";
	/**
	 * etag
	 */
	public static final String COLUMN_ETAG = "etag";
	/**
	 * 修改时间
	 */
	public static final String COLUMN_LASTMOD = "lastmod";

	/**
	 * 创建时间
	 */
	public static final String COLUMN_CREATE_DATE = "createdate";
	/**
	 * 是否为增量更新包
	 */
	public static final String COLUMN_PATCH = "patch";
	/**
	 * 下载来源
	 */
	public static final String COLUMN_SOURCE = "source";
	/**
	 * 统计来源
	 */
	public static final String COLUMN_STAT_SOURCE = "stat_source";
	/**
	 * 统计来源item
	 */
	public static final String COLUMN_STAT_FLAG = "stat_flag";
	/**
	 * 扩展字段
	 */
	public static final String COLUMN_EXTRA = "extra";
	/**
	 * 存储位置
	 */
    public static final String COLUMN_STORAGE = "storage";
	/**
	 * 下载地址
	 */
	public static final String COLUMN_HOST = "host";
	
	/**
	 * 是否可见
	 */
	public static final String COLUMN_VISIBILITY = "visibility";
	/**
	 * 是否自动安装
	 */
	public static final String COLUMN_AUTO_INSTALL = "auto_install";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		// Rows get an autoincrement _id, and columns without defaults start as NULL. total_bytes
		// defaults to -1, current_bytes and priority to 0, and storage to 1. IF NOT EXISTS makes a
		// repeated create a no-op.
		sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
				.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append(COLUMN_PACKAGE_NAME).append(" TEXT, ")
				.append(COLUMN_URL).append(" TEXT, ")
				.append(COLUMN_PATH).append(" TEXT, ")
				.append(COLUMN_MIMETYPE).append(" TEXT, ")
				.append(COLUMN_VISIBILITY).append(" INTEGER, ")
				.append(COLUMN_STATUS).append(" INTEGER, ")
				.append(COLUMN_LASTMOD).append(" BIGINT, ")
				.append(COLUMN_TOTAL_BYTES).append(" INTEGER DEFAULT -1, ")
				.append(COLUMN_CURRENT_BYTES).append(" INTEGER DEFAULT 0, ")
				.append(COLUMN_ETAG).append(" TEXT, ")
				.append(COLUMN_MD5).append(" TEXT, ")
				.append(COLUMN_ICON_URL).append(" TEXT, ")
				.append(COLUMN_TITLE).append(" TEXT, ")
				.append(COLUMN_DESCRIPTION).append(" TEXT, ")
				.append(COLUMN_PATCH).append(" INTEGER, ")
				.append(COLUMN_SOURCE).append(" INTEGER, ")
				.append(COLUMN_CREATE_DATE).append(" BIGINT, ")
				.append(COLUMN_STAT_SOURCE).append(" INTEGER,")
				.append(COLUMN_STAT_FLAG).append(" TEXT,")
				.append(COLUMN_EXTRA).append(" TEXT,")
				.append(COLUMN_HOST).append(" TEXT,")
				.append(COLUMN_PRIORITY).append(" INTEGER DEFAULT 0,")
				.append(COLUMN_STORAGE).append(" INTEGER DEFAULT 1,")
				.append(COLUMN_AUTO_INSTALL).append(" INTEGER ")
				.append(");");
		// A failed create is logged and passed to ExceptionUtils.handle rather than thrown, so
		// callers continue even if the table is missing.
		try {
			db.execSQL(sb.toString());
		} catch (SQLException e) {
			Timber.e("couldn't create table " + tableName);
			ExceptionUtils.handle(e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion) {
		// The base upgrade runs first; after that, only oldVersion 1 gets the new column.
		super.onUpgrade(db, oldVersion);
		if(oldVersion == 1){
			db.beginTransaction();
			try {
				// Existing rows get NULL in auto_install, since the column is added without a
				// default. If the statement fails, the error is printed and the transaction ends
				// without being marked successful, so it is rolled back.
				db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + COLUMN_AUTO_INSTALL + " INTEGER ");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
}
