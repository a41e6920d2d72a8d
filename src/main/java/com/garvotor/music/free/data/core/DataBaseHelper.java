/*
 * Defines the SQLite schema of ring.db. When the file is first created it makes eight tables:
 * collect, download, favorite and info share the same song columns, local_list_song adds
 * local_list_id to them, mission keeps a file name and URL, favorites_local_list keeps a list
 * title and count, and keyword keeps a search term and count. SQLiteOpenHelper calls onCreate when
 * the database does not exist yet and onUpgrade when the stored version is below the one passed to
 * its constructor.
 */
package com.garvotor.music.free.data.core;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {
    private final static String TAG = "DataBaseHelper";
    private static final String DATABASE_NAME = "ring.db";
    /**
     * SQLiteOpenHelper compares this with the stored version; only a higher value makes it call
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    public DataBaseHelper(Context context) {
        // The short constructors fill in the name, the version and a null cursor factory, so a
        // null factory means the default cursors are used.
        this(context, DATABASE_NAME, DATABASE_VERSION);
    }

    public DataBaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createAllTables(db);
    }

    /**
     * Each table gets an autoincrement _id key, and every song field is nullable text, so rows may
     * be inserted with any subset of columns.
     */
    private static void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE collect (_id integer primary key  autoincrement, song_id text   null,title text   null,author text   null,lrclink text   null,pic_small text   null,pic_big text null,pic_radio text null, file_link text null, album text null, file_extension text null)");
        db.execSQL("CREATE TABLE download (_id integer primary key  autoincrement, song_id text   null,title text   null,author text   null,lrclink text   null,pic_small text   null,pic_big text null,pic_radio text null, file_link text null, album text null, file_extension text null)");
        db.execSQL("CREATE TABLE mission (_id integer primary key  autoincrement, filename text  null,url text  null)");
        db.execSQL("CREATE TABLE favorite (_id integer primary key  autoincrement, song_id text   null,title text   null,author text   null,lrclink text   null,pic_small text   null,pic_big text null,pic_radio text null, file_link text null, album text null, file_extension text null)");
        db.execSQL("CREATE TABLE info (_id integer primary key  autoincrement, song_id text   null,title text   null,author text   null,lrclink text   null,pic_small text   null,pic_big text null,pic_radio text null, file_link text null, album text null, file_extension text null)");
        db.execSQL("CREATE TABLE favorites_local_list  (_id integer primary key  autoincrement, title text   null,list_count integer default 0)");
        db.execSQL("CREATE TABLE local_list_song (_id integer primary key  autoincrement, song_id text   null,title text   null,author text   null,lrclink text   null,pic_small text   null,pic_big text null,pic_radio text null, file_link text null, album text null, local_list_id text null, file_extension text null)");
        db.execSQL("CREATE TABLE keyword (_id integer primary key  autoincrement, key_word text  null,search_count integer default  0)");
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Branches on the version stored in the file; stored versions 1 to 4 all take the same
            // path into upDateDB4, and any other value skips straight to the version update.
            switch (db.getVersion()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    upDateDB4(db);
                    break;
            }
            // Sits inside the try, so when a statement above throws SQLException this line is
            // skipped and only the log entry is left.
            db.setVersion(5);

        } catch (SQLException e) {
            Log.e(TAG, "resetAllTables ERROR!");
        }
    }

    public void upDateDB4(SQLiteDatabase db) {
        // Only download and collect get the ring column; favorite, info and local_list_song keep
        // their original columns.
        db.execSQL("ALTER TABLE download ADD COLUMN ring  text not null");
        db.execSQL("ALTER TABLE collect ADD COLUMN ring  text not null");
    }

    private void dropAllTables(SQLiteDatabase db) {
    }

    public void clearData(SQLiteDatabase db) {
    }
}
