/*
 * Describes the SQLite keyword table, one row per stored search word with a count, and maps a row
 * to a KeyWordModel. CREATE_TABLE holds the creation SQL, and parseCursor reads the row the cursor
 * currently points at.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.KeyWordModel;

public class KeyWordTable implements BaseColumns {

    public static final String TAG = "KeyWordTable";

    public static final String TABLE_NAME = "keyword";

    public static final String FIELD_KEYWORD_KEYWORD = "key_word";
    public static final String FIELD_KEYWORD_COUNT = "search_count";

    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_KEYWORD_KEYWORD,
            FIELD_KEYWORD_COUNT
    };


    /**
     * An insert that omits search_count stores 0 for it; key_word may be NULL and is not unique.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (_id integer primary key  autoincrement," +
            " key_word text "+
            " null," +
            "search_count integer default "+
            " 0)";


    /**
     * The id is fetched with getString, so an integer _id such as 7 reaches the model as the text
     * "7", while search_count is read as an int.
     */
    public static KeyWordModel parseCursor(Cursor mCursor) {

        KeyWordModel keyWordModel = new KeyWordModel();

        keyWordModel.setId(mCursor.getString(mCursor.getColumnIndex(_ID)));
        keyWordModel.setKeyword(mCursor.getString(mCursor.getColumnIndex(FIELD_KEYWORD_KEYWORD)));
        keyWordModel.setCount(mCursor.getInt(mCursor.getColumnIndex(FIELD_KEYWORD_COUNT)));



        return keyWordModel;
    }
}
