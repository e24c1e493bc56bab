/*
 * Owns the local SQLite file business.db with two tables: business holds the stored business
 * profile and notify holds notification messages. onCreate builds both tables on first open at
 * version 1, and each method opens the database with getWritableDatabase or getReadableDatabase
 * and maps rows to or from Business and NotifyMessage. Saving only inserts, and queryBusiness
 * returns just the first row, so replacing the stored profile needs clearBusiness first. clearAll
 * empties both tables.
 */
package com.telteza.business.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telteza.business.model.Business;
import com.telteza.business.model.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    public MySQLiteOpenHelper(Context context) {
        // Version 1 decides which callback runs; raising it makes existing installs call onUpgrade
        // instead of onCreate.
        super(context, "business.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // businessOwner stores Business.getRealName, and businessId is INTEGER and is read back as
        // a long.
        String sql = "create table business" + "(" + "businessName" + " TEXT ," + "mobile" + " TEXT ," + "businessOwner" + " TEXT ," + "businessId" + " INTEGER,"
                + "headPic" + " TEXT " +
                ")";
        // Both order ids and time are stored as text, not numbers.
        String sql2 = "create table notify" + "(" + "status" + " int," + "msg" + " text," + "userOrderId" + " text," + "businessOrderId" + " text," + "time" + " text" + ")";

        db.execSQL(sql);
        db.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * 保存通知消息
     *
     * @param message
     * @return
     */
    public boolean saveNotify(NotifyMessage message) {
        ContentValues values = new ContentValues();
        values.put("status", message.getStatus());
        values.put("msg", message.getMsg());
        values.put("userOrderId", message.getUserOrderId());
        values.put("businessOrderId", message.getBusinessOrderId());
        values.put("time", message.getTime());
        SQLiteDatabase database = getWritableDatabase();
        // insert returns -1 on failure instead of throwing, which becomes false here.
        long insert = database.insert("notify", null, values);
        return insert != -1;
    }

    /**
     * 查询通知消息, 最新的在前
     */
    public List<NotifyMessage> queryNotifies() {
        List<NotifyMessage> messages = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("notify", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String msg = cursor.getString(cursor.getColumnIndex("msg"));
            String userOrderId = cursor.getString(cursor.getColumnIndex("userOrderId"));
            String businessOrderId = cursor.getString(cursor.getColumnIndex("businessOrderId"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            // Adding at index 0 reverses the cursor's order, so rows returned in insertion order
            // come out newest first.
            messages.add(0, new NotifyMessage(status, msg, userOrderId, businessOrderId, time));
        }
        cursor.close();
        return messages;
    }

    /**
     * 查询商家信息
     */
    public Business queryBusiness() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("business", null, null, null, null, null, null);
        // Reads only the first row; any further rows are ignored, and an empty table returns null.
        if (cursor.moveToFirst()) {
            String businessName = cursor.getString(cursor.getColumnIndex("businessName"));
            String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
            String headPic = cursor.getString(cursor.getColumnIndex("headPic"));
            String businessOwner = cursor.getString(cursor.getColumnIndex("businessOwner"));
            long businessId = cursor.getLong(cursor.getColumnIndex("businessId"));
            // Closed before the early return so this path also releases the cursor.
            cursor.close();
            Business business = new Business();
            business.setBusinessName(businessName);
            business.setMobile(mobile);
            business.setHeadPic(headPic);
            business.setRealName(businessOwner);
            business.setBusinessId(businessId);
            return business;
        }
        cursor.close();
        return null;
    }

    public void clearBusiness() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("business", null, null);
    }

    /**
     * 清除商家信息和通知消息
     */
    public void clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("business", null, null);
        database.delete("notify", null, null);
    }

    /**
     * 保存商家信息
     *
     * @param business
     * @return
     */
    public boolean saveBusiness(Business business) {
        ContentValues values = new ContentValues();
        values.put("businessName", business.getBusinessName());
        values.put("businessOwner", business.getRealName());
        values.put("mobile", business.getMobile());
        values.put("headPic", business.getHeadPic());
        values.put("businessId", business.getBusinessId());
        SQLiteDatabase database = getWritableDatabase();
        // Appends a new row on every call; the table has no uniqueness constraint.
        long insert = database.insert("business", null, values);
        return insert != -1;
    }
}
