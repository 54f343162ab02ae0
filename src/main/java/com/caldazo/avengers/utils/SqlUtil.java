package com.caldazo.avengers.utils;

import android.database.sqlite.SQLiteDatabase;

public class SqlUtil {

    /** columns is the whole column list, e.g. "time INTEGER PRIMARY KEY, temp INTEGER". */
    public static void createTable(SQLiteDatabase db, String table, String columns) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
    }
}
