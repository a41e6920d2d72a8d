/*
 * Each subclass names its table and columns, created in an in-memory database when onCreate runs.
 * The uri's path is ignored here, so a row uri ending in /5 does not limit a query, delete or
 * update to row 5 as on the device.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in base for a device content provider under Robolectric: one SQLite table in memory. The
 * query is built the way the device's providers build it, with the selection in parentheses.
 */
public abstract class TableProvider extends ContentProvider {

    protected SQLiteDatabase db;

    protected abstract String table();

    protected abstract String columns();

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                database.execSQL("CREATE TABLE " + table() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns() + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(projection == null ? "*" : android.text.TextUtils.join(", ", projection));
        sql.append(" FROM ").append(table());
        if (selection != null) {
            sql.append(" WHERE (").append(selection).append(")");
        }
        if (sortOrder != null) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
