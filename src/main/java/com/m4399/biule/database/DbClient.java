/*
 * Process-wide singleton that owns the database helper and executes BaseSql objects received as
 * bus events, then posts each one back on the response bus so the sender can read its results.
 */
package com.m4399.biule.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;

public final class DbClient {
  /**
   * volatile so the double-checked lock below never hands another thread a partly built instance.
   */
  private static volatile DbClient mInstance;

  private DatabaseManager mManager;

  private DbClient() {
    Context context = Biule.getContext();
    mManager = new DatabaseManager(context);
  }

  public static DbClient getInstance() {
    if (mInstance == null) {
      synchronized (DbClient.class) {
        if (mInstance == null) {
          mInstance = new DbClient();
        }
      }
    }
    return mInstance;
  }

  public void onEventBackgroundThread(BaseSql sql) {
    SQLiteDatabase database = sql.getDatabase(mManager);
    // call must finish before posting, since subscribers read results such as ids or counts from
    // the same object.
    sql.call(database);
    BusManager.getResponseBus().post(sql);
  }

}
