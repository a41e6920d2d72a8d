/*
 * Describes the SQLite collect table and turns one of its rows into a MusicModel. CREATE_TABLE and
 * DROP_TABLE are raw SQL strings, TABLE_COLUMNS names all eleven columns, and parseCursor expects
 * a cursor already moved onto a row. BaseColumns is implemented for its _ID constant, "_id", which
 * matches the autoincrement key below. Every song column is nullable text and song_id carries no
 * UNIQUE constraint, so one song can occupy several rows.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MusicModel;

public class CollectTable implements BaseColumns {

    public static final String TAG = "CollectTable";

    public static final String TABLE_NAME = "collect";

    public static final String FIELD_COLLECT_SONG_ID = "song_id";
    public static final String FIELD_COLLECT_TITLE = "title";
    public static final String FIELD_COLLECT_AUTHOR = "author";
    public static final String FIELD_COLLECT_FILE_EXTENSION = "file_extension";
    public static final String FIELD_COLLECT_FILE_LINK    = "file_link";
    public static final String FIELD_COLLECT_LRCLINK   = "lrclink";
    public static final String FIELD_COLLECT_PIC_SMALL = "pic_small";
    public static final String FIELD_COLLECT_PIC_BIG   = "pic_big";
    public static final String FIELD_COLLECT_PIC_RADIO   = "pic_radio";
    public static final String FIELD_COLLECT_FILE_ALBUM   = "album";

    /**
     * The order here differs from the CREATE_TABLE order, which does not matter to parseCursor
     * because it finds each column by name, not by position.
     */
    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_COLLECT_SONG_ID,
            FIELD_COLLECT_TITLE,
            FIELD_COLLECT_AUTHOR,
            FIELD_COLLECT_LRCLINK,
            FIELD_COLLECT_PIC_SMALL,
            FIELD_COLLECT_PIC_BIG,
            FIELD_COLLECT_PIC_RADIO,
            FIELD_COLLECT_FILE_LINK,
            FIELD_COLLECT_FILE_EXTENSION,
            FIELD_COLLECT_FILE_ALBUM,

    };


    /**
     * Column names are written as literals instead of using the FIELD_ constants, so renaming a
     * constant also means editing this string, or getColumnIndex will stop finding that column.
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
     * There is no IF EXISTS clause, so running this on a database without the table raises an SQL
     * error.
     */
    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Copies the current row field by field; a NULL column comes back from getString as null, so
     * unset values stay null in the model, while _id is read with getInt.
     */
    public static MusicModel parseCursor(Cursor mCursor) {

        MusicModel musicModel = new MusicModel();

        musicModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        musicModel.setSong_id(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_SONG_ID)));
        musicModel.setTitle(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_TITLE)));
        musicModel.setAuthor(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_AUTHOR)));
        musicModel.setFile_extension(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_FILE_EXTENSION)));
        musicModel.setFile_link(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_FILE_LINK)));
        musicModel.setLrclink(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_LRCLINK)));
        musicModel.setPic_big(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_PIC_BIG)));
        musicModel.setPic_radio(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_PIC_RADIO)));
        musicModel.setPic_small(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_PIC_SMALL)));
        musicModel.setAlbum(mCursor.getString(mCursor.getColumnIndex(FIELD_COLLECT_FILE_ALBUM)));


        return musicModel;
    }
}
