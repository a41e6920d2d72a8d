/*
 * Holds the schema of the SQLite download table and maps a row of it to a MusicModel. Its eleven
 * columns are the _id key inherited from BaseColumns plus ten nullable text columns, the same
 * layout as the collect, favorite and info tables. The SQL strings are run by callers, and
 * parseCursor reads only the row the cursor currently points at. No uniqueness is enforced on
 * song_id, so a song may appear in several rows.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MusicModel;

public class DownLoadTable implements BaseColumns {

    public static final String TAG = "DownLoadTable";

    public static final String TABLE_NAME = "download";

    public static final String FIELD_DOWNLOAD_SONG_ID = "song_id";
    public static final String FIELD_DOWNLOAD_TITLE = "title";
    public static final String FIELD_DOWNLOAD_AUTHOR = "author";
    public static final String FIELD_DOWNLOAD_FILE_EXTENSION = "file_extension";
    public static final String FIELD_DOWNLOAD_FILE_LINK    = "file_link";
    public static final String FIELD_DOWNLOAD_LRCLINK   = "lrclink";
    public static final String FIELD_DOWNLOAD_PIC_SMALL = "pic_small";
    public static final String FIELD_DOWNLOAD_PIC_BIG   = "pic_big";
    public static final String FIELD_DOWNLOAD_PIC_RADIO   = "pic_radio";
    public static final String FIELD_DOWNLOAD_FILE_ALBUM   = "album";


    /**
     * parseCursor needs every one of these names in the query's projection, since getColumnIndex
     * returns -1 for a column the cursor lacks.
     */
    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_DOWNLOAD_SONG_ID,
            FIELD_DOWNLOAD_TITLE,
            FIELD_DOWNLOAD_AUTHOR,
            FIELD_DOWNLOAD_LRCLINK,
            FIELD_DOWNLOAD_PIC_SMALL,
            FIELD_DOWNLOAD_PIC_BIG,
            FIELD_DOWNLOAD_PIC_RADIO,
            FIELD_DOWNLOAD_FILE_LINK,
            FIELD_DOWNLOAD_FILE_EXTENSION,
            FIELD_DOWNLOAD_FILE_ALBUM,

    };


    /**
     * The table name and column literals have to stay in step with TABLE_NAME and the
     * FIELD_DOWNLOAD_ constants, because parseCursor looks columns up by those constant values.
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
     * Lacks IF EXISTS, so it fails when the download table has not been created.
     */
    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Builds a fresh MusicModel from the current row: _id goes through getInt and the other ten
     * columns through getString, so a NULL value becomes a null field.
     */
    public static MusicModel parseCursor(Cursor mCursor) {

        MusicModel musicModel = new MusicModel();

        musicModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        musicModel.setSong_id(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_SONG_ID)));
        musicModel.setTitle(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_TITLE)));
        musicModel.setAuthor(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_AUTHOR)));
        musicModel.setFile_extension(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_FILE_EXTENSION)));
        musicModel.setFile_link(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_FILE_LINK)));
        musicModel.setLrclink(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_LRCLINK)));
        musicModel.setPic_big(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_PIC_BIG)));
        musicModel.setPic_radio(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_PIC_RADIO)));
        musicModel.setPic_small(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_PIC_SMALL)));
        musicModel.setAlbum(mCursor.getString(mCursor.getColumnIndex(FIELD_DOWNLOAD_FILE_ALBUM)));


        return musicModel;
    }
}
