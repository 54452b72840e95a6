/*
 * Keeps string values by key in the framework database table at CACHES_URI, with a date column
 * holding the last write time. putValue and clearExpired write through the provider's async calls.
 * getValue queries synchronously and returns the first matching row, or null.
 */
package com.m4399.framework.manager.keyvalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.m4399.framework.database.BaseDatabaseProvider;
import com.m4399.framework.database.FrameworkDatabaseProvider;
import com.m4399.framework.utils.TimeUtils;

public class KeyValueCache {

    private static KeyValueCache mInstance = null;

    private KeyValueCache() {
    }

    /**
     * Locking on the class makes concurrent first calls share a single instance.
     */
    public static KeyValueCache getInstance() {
        synchronized (KeyValueCache.class) {
            if (mInstance == null) {
                mInstance = new KeyValueCache();
            }
        }
        return mInstance;
    }

    public boolean clearExpired() {

        //当前时间往前推七天为过期时间
        long lastTime = TimeUtils.getDayStartMillis(7);

        FrameworkDatabaseProvider appProvider = FrameworkDatabaseProvider.getInstance();
        String[] params = {String.valueOf(lastTime)};
        // Rows with date 0 are deleted as well, whatever the cutoff.
        appProvider.deleteAsync(FrameworkDatabaseProvider.CACHES_URI, "date < ?  OR date = 0", params, null);

        // Returns true whatever the delete does.
        return true;
    }

    public String getValue(String key){
        String value=null;
        FrameworkDatabaseProvider appProvider = FrameworkDatabaseProvider.getInstance();
        String selection = "key = ?";
        // String.valueOf turns a null key into the text "null", so a null key looks up that
        // literal key.
        Cursor appCursor = appProvider.query(FrameworkDatabaseProvider.CACHES_URI, null, selection, new String[]{String.valueOf(key)}, null);
        if (appCursor != null) {
            try {
                if (appCursor.moveToFirst()) {
                    // Column index 2 is taken as the value, so this depends on the table's column
                    // order, not on the column name.
                    value = appCursor.getString(2);
                }
            } finally {
                // The cursor is closed in finally, even if reading the row throws.
                appCursor.close();
            }
        }
        return value;
    }

    /**
     * synchronized only orders the calls that start the writes. A null or empty key or value is
     * ignored, so this method cannot blank out an entry.
     */
    public  synchronized void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            BaseDatabaseProvider appProvider = FrameworkDatabaseProvider.getInstance();
            ContentValues updateValues = new ContentValues();
            updateValues.put("key", key);
            updateValues.put("value", value);
            // The write time is what clearExpired compares against its cutoff.
            updateValues.put("date", System.currentTimeMillis());
            appProvider.updateAsync(FrameworkDatabaseProvider.CACHES_URI, updateValues, "key=?", new String[]{key}, null);
        }
    }

}
