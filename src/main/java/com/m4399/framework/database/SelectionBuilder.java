/*
 * Assembles a where clause and its argument list piece by piece. Each non-empty fragment is
 * wrapped in parentheses and ANDed to the previous one; getSelection and getSelectionArgs hand the
 * results to SQLiteDatabase calls.
 */
package com.m4399.framework.database;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 追加sql语句
 *<li> 把参数拼接成sql
 */
public class SelectionBuilder {

    public StringBuilder selection = new StringBuilder();
    public List<String> selectionArgs = new ArrayList<String>();

    /**
     * 向sql中增加Where语句,和上一条sql语句间以And相接。
     */
    public  <T> void appendSelection(String selection, T... selectionArgs) {
        // Empty or null fragments are skipped together with their arguments, so args never outrun
        // placeholders added here.
        if(!TextUtils.isEmpty(selection)){
            if (this.selection.length() != 0) {
                this.selection.append(" AND ");
            }
            this.selection.append("(").append(selection).append(")");
            if (selectionArgs != null) {
                for(T selectionArg : selectionArgs){
                    // Each argument is stored via toString, so a null element throws
                    // NullPointerException; e.g. appending ("a = ?", 5) then ("b = ?", "x") gives
                    // "(a = ?) AND (b = ?)" with [5, x].
                    this.selectionArgs.add(selectionArg.toString());
                }
            }
        }
    }

    public String getSelection(){
        return selection.toString();
    }

    public String[] getSelectionArgs(){
        // With nothing appended this is an empty array and getSelection returns "", which the
        // database calls treat as no condition.
        String[] args = new String[selectionArgs.size()];
        return selectionArgs.toArray(args);
    }
}
