/*
 * Declares the SQLite favorite table and converts one of its rows into a MusicModel. The statement
 * strings CREATE_TABLE and DROP_TABLE create and remove the table, TABLE_COLUMNS lists _id and the
 * ten song columns, and parseCursor reads a single positioned row. _ID comes from BaseColumns and
 * names the autoincrement integer key. All song data is nullable text with no unique constraint,
 * so inserting the same song twice leaves two rows.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MusicModel;

public class FavoriteTable implements BaseColumns {

    public static final String TAG = "FavoriteTable";

    public static final String TABLE_NAME = "favorite";

    public static final String FIELD_FAVORITE_SONG_ID = "song_id";
    public static final String FIELD_FAVORITE_TITLE = "title";
    public static final String FIELD_FAVORITE_AUTHOR = "author";
    public static final String FIELD_FAVORITE_FILE_EXTENSION = "file_extension";
    public static final String FIELD_FAVORITE_FILE_LINK    = "file_link";
    public static final String FIELD_FAVORITE_LRCLINK   = "lrclink";
    public static final String FIELD_FAVORITE_PIC_SMALL = "pic_small";
    public static final String FIELD_FAVORITE_PIC_BIG   = "pic_big";
    public static final String FIELD_FAVORITE_PIC_RADIO   = "pic_radio";
    public static final String FIELD_FAVORITE_FILE_ALBUM   = "album";


    /**
     * Eleven names in an order unlike the CREATE_TABLE order; reads stay correct because
     * parseCursor resolves each column by name.
     */
    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_FAVORITE_SONG_ID,
            FIELD_FAVORITE_TITLE,
            FIELD_FAVORITE_AUTHOR,
            FIELD_FAVORITE_LRCLINK,
            FIELD_FAVORITE_PIC_SMALL,
            FIELD_FAVORITE_PIC_BIG,
            FIELD_FAVORITE_PIC_RADIO,
            FIELD_FAVORITE_FILE_LINK,
            FIELD_FAVORITE_FILE_EXTENSION,
            FIELD_FAVORITE_FILE_ALBUM,

    };


    /**
     * The SQL repeats the column names as literals, so any change to a FIELD_FAVORITE_ constant
     * must be mirrored here for the lookups in parseCursor to keep working.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (_id integer primary key  autoincrement," +
            " song_id text "+
            "  null," +
            "title text "+
            "  null," +
            "author text "+
            "  null," +
            "lrclink text "+
            "  null," +
            "pic_small text "+
            "  null," +
            "pic_big text "+
            "null,"+
            "pic_radio text "+
            "null,"+
            " file_link text "+
            "null," +
            " album text "+
            "null," +
            " file_extension text "+
            "null)";

    /**
     * Without IF EXISTS, executing this against a database that lacks the favorite table throws an
     * SQL error.
     */
    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Works only on a cursor moved onto a row; each field is fetched by name, and a query that
     * omits one of these columns leaves getColumnIndex returning -1.
     */
    public static MusicModel parseCursor(Cursor mCursor) {

        MusicModel musicModel = new MusicModel();

        musicModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        musicModel.setSong_id(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_SONG_ID)));
        musicModel.setTitle(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_TITLE)));
        musicModel.setAuthor(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_AUTHOR)));
        musicModel.setFile_extension(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_FILE_EXTENSION)));
        musicModel.setFile_link(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_FILE_LINK)));
        musicModel.setLrclink(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_LRCLINK)));
        musicModel.setPic_big(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_PIC_BIG)));
        musicModel.setPic_radio(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_PIC_RADIO)));
        musicModel.setPic_small(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_PIC_SMALL)));
        musicModel.setAlbum(mCursor.getString(mCursor.getColumnIndex(FIELD_FAVORITE_FILE_ALBUM)));


        return musicModel;
    }
}
