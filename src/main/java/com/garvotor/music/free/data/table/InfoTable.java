/*
 * Defines the SQLite info table and reads its rows back as MusicModel objects. It shares the
 * column layout of the collect, download and favorite tables: an autoincrement _id from
 * BaseColumns and ten nullable text song columns. CREATE_TABLE and DROP_TABLE are plain SQL
 * strings, and parseCursor maps whichever row the cursor is on. Nothing makes song_id unique, so
 * duplicates are kept as separate rows.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MusicModel;

public class InfoTable implements BaseColumns {

    public static final String TAG = "InfoTable";

    public static final String TABLE_NAME = "info";

    public static final String FIELD_INFO_SONG_ID = "song_id";
    public static final String FIELD_INFO_TITLE = "title";
    public static final String FIELD_INFO_AUTHOR = "author";
    public static final String FIELD_INFO_FILE_EXTENSION = "file_extension";
    public static final String FIELD_INFO_FILE_LINK    = "file_link";
    public static final String FIELD_INFO_LRCLINK   = "lrclink";
    public static final String FIELD_INFO_PIC_SMALL = "pic_small";
    public static final String FIELD_INFO_PIC_BIG   = "pic_big";
    public static final String FIELD_INFO_PIC_RADIO   = "pic_radio";
    public static final String FIELD_INFO_FILE_ALBUM   = "album";


    /**
     * Lists _id and the ten song columns; parseCursor relies on each of these being present in the
     * cursor, because it resolves them through getColumnIndex.
     */
    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_INFO_SONG_ID,
            FIELD_INFO_TITLE,
            FIELD_INFO_AUTHOR,
            FIELD_INFO_LRCLINK,
            FIELD_INFO_PIC_SMALL,
            FIELD_INFO_PIC_BIG,
            FIELD_INFO_PIC_RADIO,
            FIELD_INFO_FILE_LINK,
            FIELD_INFO_FILE_EXTENSION,
            FIELD_INFO_FILE_ALBUM,

    };


    /**
     * The literal names here must match the FIELD_INFO_ constants, because parseCursor finds the
     * columns only through those constants.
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
     * No IF EXISTS, so this fails if the info table is missing.
     */
    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Reads _id as an int and every other column as a string, so a NULL column gives a null model
     * field rather than an empty one.
     */
    public static MusicModel parseCursor(Cursor mCursor) {

        MusicModel musicModel = new MusicModel();

        musicModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        musicModel.setSong_id(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_SONG_ID)));
        musicModel.setTitle(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_TITLE)));
        musicModel.setAuthor(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_AUTHOR)));
        musicModel.setFile_extension(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_FILE_EXTENSION)));
        musicModel.setFile_link(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_FILE_LINK)));
        musicModel.setLrclink(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_LRCLINK)));
        musicModel.setPic_big(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_PIC_BIG)));
        musicModel.setPic_radio(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_PIC_RADIO)));
        musicModel.setPic_small(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_PIC_SMALL)));
        musicModel.setAlbum(mCursor.getString(mCursor.getColumnIndex(FIELD_INFO_FILE_ALBUM)));


        return musicModel;
    }
}
