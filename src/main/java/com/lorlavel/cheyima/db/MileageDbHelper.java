/*
 * Opens the "mymileage.db" SQLite database at schema version 2. The mileages table, with an
 * integer primary key, a car id and text mileage data, is created when the database file is first
 * made.
 */
package com.lorlavel.cheyima.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MileageDbHelper extends SQLiteOpenHelper {

    private static String databaseName = "mymileage.db";
    public static String tableName = "mileages";

    public MileageDbHelper(Context context) {
        super(context, databaseName, null,  2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + tableName + "(_id INTEGER PRIMARY KEY,carID INTEGER,carMileageData TEXT);";

        Log.e("table oncreate", "create table");

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only logs, so a version bump leaves existing tables and their data unchanged.
        Log.e("update", "update");
    }

}
