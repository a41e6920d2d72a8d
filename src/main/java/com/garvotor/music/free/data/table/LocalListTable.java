/*
 * Defines the SQLite table of user-made lists, each with a title and a stored song count, and maps
 * a row to a LocalListModel. The table name constant ends in a space, which still yields valid SQL
 * when it is concatenated into CREATE_TABLE and DROP_TABLE.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.LocalListModel;

public class LocalListTable implements BaseColumns {

    public static final String TAG = "LocalListTable";

    public static final String TABLE_NAME = "favorites_local_list ";

    public static final String FIELD_LIST_TITLE = "title";
    public static final String FIELD_LIST_LIST_COUNT = "list_count";

    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_LIST_TITLE,
            FIELD_LIST_LIST_COUNT

    };


    /**
     * list_count is 0 when an insert leaves it out, and title is nullable and not unique.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (_id integer primary key  autoincrement," +
            " title text "+
            "  null," +
            "list_count integer default "+
            "0)";

    public static final String DROP_TABLE = "DROP TABLE " + TABLE_NAME;

    /**
     * Reads _id and list_count as ints and title as a string from the cursor's current row, which
     * must already be positioned.
     */
    public static LocalListModel parseCursor(Cursor mCursor) {

        LocalListModel localListModel = new LocalListModel();

        localListModel.setId(mCursor.getInt(mCursor.getColumnIndex(_ID)));
        String title = mCursor.getString(mCursor.getColumnIndex(FIELD_LIST_TITLE));
        int count = mCursor.getInt(mCursor.getColumnIndex(FIELD_LIST_LIST_COUNT));
        localListModel.setTitle(title);
        localListModel.setCount(count);

        return localListModel;
    }
}
