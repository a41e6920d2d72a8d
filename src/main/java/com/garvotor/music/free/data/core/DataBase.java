/*
 * Lazily created singleton that owns one DataBaseHelper; getInstance builds it on first call, and
 * the static getDb then opens writable or readable SQLite handles from that helper. getDb needs
 * getInstance to have run first, because only the constructor creates the helper. close closes the
 * helper and clears the instance, so the next getInstance builds a fresh one.
 */
package com.garvotor.music.free.data.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase {
    private final static String TAG = "DataBase";
    private static DataBase instance = null;
    private static DataBaseHelper mOpenHelper = null;

    /**
     * DB初始化
     */
    private DataBase(Context context) {
        mOpenHelper = new DataBaseHelper(context);
    }

    /**
     * 获取db实例
     */
    public static synchronized DataBase getInstance(Context context) {
        if (instance == null) {
            instance = new DataBase(context);
        }
        return instance;
    }

    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return mOpenHelper;
    }

    public static SQLiteDatabase getDb(boolean flag) {
        SQLiteDatabase mSQLiteDatabase = (flag) ? mOpenHelper.getWritableDatabase()
                : mOpenHelper.getReadableDatabase();
        return mSQLiteDatabase;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (instance != null) {
            mOpenHelper.close();
            instance = null;
        }
    }
}
