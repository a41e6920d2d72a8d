package com.garvotor.music.free.data.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotor.music.free.data.core.DataBase;

/**
 * Shared row operations for the table named by the subclass. Values always travel as bound
 * arguments; the field names come from the managers' own code.
 */
public class DBaseManager<T> {

    protected String table;

    protected SQLiteDatabase mdb = DataBase.getDb(true);

    public void deleteById(String id) {
        mdb.delete(table, "_id=?", new String[]{id});
    }

    public void deleteByField(String field, String value) {
        mdb.delete(table, field + "=?", new String[]{value});
    }

    public void updateById(String id, ContentValues values) {
        mdb.update(table, values, "_id=?", new String[]{id});
    }

    public boolean isExistsByField(String field, String value) {
        Cursor cursor = value == null
                ? mdb.rawQuery("SELECT _id FROM " + table + " WHERE " + field + " IS NULL", null)
                : mdb.rawQuery("SELECT _id FROM " + table + " WHERE " + field + "=?", new String[]{value});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
