/*
 * Opens biule.db and hands schema work to a list of TableSchema objects registered in the
 * constructor. When the database file is first created, each table's create runs in registration
 * order. When the stored version is lower than DB_VERSION, each table's onUpgrade receives both
 * versions and decides its own migration. Both paths run only when SQLiteOpenHelper first opens
 * the database.
 */
package com.m4399.biule.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.m4399.biule.module.app.main.index.FunnyTable;
import com.m4399.biule.module.app.main.index.NewestJokeTable;
import com.m4399.biule.module.app.search.history.SearchHistoryTable;
import com.m4399.biule.module.faction.hall.TipsTable;
import com.m4399.biule.module.faction.hall.reward.FactionWeekRewardTable;
import com.m4399.biule.module.joke.post.JokePostTable;
import com.m4399.biule.module.joke.tag.search.TagHistoryTable;
import com.m4399.biule.module.joke.tag.tagdata.PopularTagTable;

import java.util.ArrayList;
import java.util.List;

public class BiuleDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "biule.db";
    /**
     * @note modify when new table created
     */
    public static final int DB_VERSION = 6;

    private List<TableSchema> operations = new ArrayList<>();

    public BiuleDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Tables are registered before any database open, because SQLiteOpenHelper opens lazily
        // and reads this list then.
        registerTables();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableSchema op : operations) {
            op.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (TableSchema op : operations) {
            op.onUpgrade(db, oldVersion, newVersion);
        }
    }

    private void registerTables() {
        addTable(new JokePostTable());
        addTable(new FunnyTable());
        addTable(new TagHistoryTable());
        addTable(new PopularTagTable());
        addTable(new NewestJokeTable());
        addTable(new FactionWeekRewardTable());
        addTable(new TipsTable());
        addTable(new SearchHistoryTable());
    }

    /**
     * A table added after the database already exists is not created by onCreate, which runs only
     * once per database file. Returns this for chaining.
     */
    public BiuleDatabaseHelper addTable(TableSchema table) {
        operations.add(table);
        return this;
    }
}
