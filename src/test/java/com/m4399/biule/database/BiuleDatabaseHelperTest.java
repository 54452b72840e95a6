/*
 * Checks the schema that BiuleDatabaseHelper builds: a freshly opened database must contain
 * joke_post and search_history, and the upgrade from version 5 to DB_VERSION must create a
 * search_history table that accepts rows.
 */
package com.m4399.biule.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BiuleDatabaseHelperTest {

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // sqlite_master lists the schema; filtering on type 'table' leaves out indexes and views.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void createsEveryRegisteredTable() {
        SQLiteDatabase db = new BiuleDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> names = tables(db);
        for (String table : new String[]{"joke_post", "search_history"}) {
            assertTrue(table + " in " + names, names.contains(table));
        }
    }

    @Test
    public void upgradeFromVersionFiveAddsSearchHistory() {
        // A null path gives an empty in-memory database, so the table can only come from onUpgrade
        // itself.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        new BiuleDatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 5, BiuleDatabaseHelper.DB_VERSION);
        assertTrue(tables(db).contains("search_history"));
        // Inserting into keyword and time proves those columns exist, and reading back "joke"
        // proves the row was stored.
        db.execSQL("INSERT INTO search_history (keyword, time) VALUES (?, ?)", new Object[]{"joke", 1L});
        Cursor cursor = db.rawQuery("SELECT keyword FROM search_history", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("joke", cursor.getString(0));
        cursor.close();
    }
}
