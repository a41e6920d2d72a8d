/*
 * Declares the SQLite local_list_song table, which holds song rows tagged with a local_list_id,
 * and turns a row into a MusicModel. Beyond the _id key from BaseColumns it has the ten song text
 * columns used by the other song tables plus local_list_id, all nullable. CREATE_TABLE and
 * DROP_TABLE are raw SQL, TABLE_COLUMNS names all twelve columns, and parseCursor reads only the
 * row the cursor is on. Nothing stops the same song_id from appearing under one list id more than
 * once.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MusicModel;

public class ListSongTable implements BaseColumns {

    public static final String TAG = "ListSongTable";

    public static final String TABLE_NAME = "local_list_song";

    public static final String FIELD_LOCAL_SONG_ID = "song_id";
    public static final String FIELD_LOCAL_TITLE = "title";
    public static final String FIELD_LOCAL_AUTHOR = "author";
    public static final String FIELD_LOCAL_FILE_EXTENSION = "file_extension";
    public static final String FIELD_LOCAL_FILE_LINK    = "file_link";
    public static final String FIELD_LOCAL_LRCLINK   = "lrclink";
    public static final String FIELD_LOCAL_PIC_SMALL = "pic_small";
    public static final String FIELD_LOCAL_PIC_BIG   = "pic_big";
    public static final String FIELD_LOCAL_PIC_RADIO   = "pic_radio";
    public static final String FIELD_LOCAL_FILE_ALBUM   = "album";
    /**
     * Stored as a text column, not an integer, in CREATE_TABLE.
     */
    public static final String FIELD_LOCAL_LOCAL_LIST_ID   = "local_list_id";


    /**
     * Twelve names including local_list_id; parseCursor finds columns by name, so this order need
     * not match the table order.
     */
    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_LOCAL_SONG_ID,
            FIELD_LOCAL_TITLE,
            FIELD_LOCAL_AUTHOR,
            FIELD_LOCAL_LRCLINK,
            FIELD_LOCAL_PIC_SMALL,
            FIELD_LOCAL_PIC_BIG,
            FIELD_LOCAL_PIC_RADIO,
            FIELD_LOCAL_FILE_LINK,
            FIELD_LOCAL_FILE_EXTENSION,
            FIELD_LOCAL_FILE_ALBUM,
            FIELD_LOCAL_LOCAL_LIST_ID,

    };


    /**
     * The literals here must match the FIELD_LOCAL_ constants, because parseCursor resolves
     * columns only through those constants; local_list_id sits between album and file_extension.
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
            " local_list_id text "+
            "null," +
            " file_extension text "+
            "null)";

    /**
     * Has no IF EXISTS, so it fails when the table does not exist.
     */
    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Fills _id and the ten song fields from the current row; local_list_id is not copied into the
     * returned model, so the list tag is only available from the cursor itself.
     */
    public static MusicModel parseCursor(Cursor mCursor) {

        MusicModel musicModel = new MusicModel();

        musicModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        musicModel.setSong_id(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_SONG_ID)));
        musicModel.setTitle(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_TITLE)));
        musicModel.setAuthor(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_AUTHOR)));
        musicModel.setFile_extension(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_FILE_EXTENSION)));
        musicModel.setFile_link(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_FILE_LINK)));
        musicModel.setLrclink(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_LRCLINK)));
        musicModel.setPic_big(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_PIC_BIG)));
        musicModel.setPic_radio(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_PIC_RADIO)));
        musicModel.setPic_small(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_PIC_SMALL)));
        musicModel.setAlbum(mCursor.getString(mCursor.getColumnIndex(FIELD_LOCAL_FILE_ALBUM)));


        return musicModel;
    }
}
