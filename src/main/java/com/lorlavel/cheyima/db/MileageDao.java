/*
 * Reads, inserts and updates rows of the mileage table through MileageDbHelper, keyed by car id.
 * Each method opens its own database handle and closes it before it returns, so calls share only
 * the helper. Car ids come in as strings and are parsed to int first, so a non-numeric id throws
 * NumberFormatException.
 */
package com.lorlavel.cheyima.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class MileageDao {

    private MileageDbHelper dbHelper;

    public MileageDao(Context context){
        this.dbHelper = new MileageDbHelper(context);
    }

    // 获取一条数据
    public Mileage queryByCarId(String carId){
        int iCarId = Integer.parseInt(carId);

        Mileage mileage;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        new ArrayList<Mileage>();

        Cursor cursor = db.query(MileageDbHelper.tableName, new String[]{"_id", "carID", "carMileageData"}, "carID = ? ", new String[]{ iCarId + ""}, null, null, null);

        // A Mileage is returned even when no row matches, holding id and carId 0 and null data.
        // When several rows match, the last row's values are kept.
        mileage = new Mileage();

        while (cursor.moveToNext()) {
            mileage.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            mileage.setCarId(cursor.getInt(cursor.getColumnIndex("carID")));
            mileage.setMileageData(cursor.getString(cursor.getColumnIndex("carMileageData")));
        }

        db.close();
        return mileage;
    }

    // 插入一条里程记录
    public boolean insertMileage(Mileage mileage){
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String sql = "insert into " + MileageDbHelper.tableName + "(carID,carMileageData) values (?, ?)";

        try {
            // Only SQLException is caught, which logs and returns false. The finally block closes
            // the database on both paths.
            db.execSQL(sql, new Object[]{mileage.getCarId(), mileage.getMileageData()});
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        } finally {
            db.close();
        }

        return true;
    }

    public void updateMileage(Mileage mileage, String carId){
        int iCarId = Integer.parseInt(carId);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carMileageData", mileage.getMileageData());

        // Rewrites only carMileageData on every row with this car id. If no row matches, nothing
        // is inserted.
        db.update(MileageDbHelper.tableName, values, "carID=?", new String[]{iCarId + ""});
        db.close();
    }

}
