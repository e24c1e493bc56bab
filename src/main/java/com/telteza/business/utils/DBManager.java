/*
 * Hands out one shared MySQLiteOpenHelper, created lazily on the first call; later calls return
 * that same helper and ignore their Context argument.
 */
package com.telteza.business.utils;

import android.content.Context;

/**
 * 功能描述: 数据库管理类
 **/

public class DBManager {


     private static MySQLiteOpenHelper helper = null;

         public static MySQLiteOpenHelper getHelper(Context context) {
             if (helper == null) {
                 helper = new MySQLiteOpenHelper(context);
             }
             return helper;
         }
}
