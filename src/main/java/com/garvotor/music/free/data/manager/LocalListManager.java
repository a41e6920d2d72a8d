/*
 * Manages user-created local lists in the favorites_local_list table, mapping rows through
 * LocalListTable. Besides the plain add, addModel inserts a row and then reads back the row id
 * that SQLite gave it. Lists come back newest first.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.LocalListModel;
import com.garvotor.music.free.data.table.LocalListTable;

import java.util.ArrayList;
import java.util.List;

public class LocalListManager extends DBaseManager<LocalListModel> implements IManager<LocalListModel> {

    public LocalListManager() {
        table = "favorites_local_list ";
    }


    @Override
    public boolean delete(final int id) {

        super.deleteById(String.valueOf(id));
        return false;
    }

    @Override
    public boolean add(LocalListModel model) {
        mdb.insert("favorites_local_list ", null, model.getContentValues());
        return false;
    }

    // Inserts the model and returns the row id it was given
    public int addModel(LocalListModel model) {
        mdb.insert("favorites_local_list ", null, model.getContentValues());
        // last_insert_rowid() belongs to the connection and gives the same value on every row of
        // this select, so only the first row is read. It has to run on the same mdb right after
        // the insert.
        Cursor cursor = mdb.rawQuery("select last_insert_rowid() from favorites_local_list ", null);
        // Stays 0 if the select returns no row.
        int rowId = 0;
        try {
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return rowId;
    }


    public List<LocalListModel> getAlList() {
        // Newest lists come first, ordered by descending _id.
        Cursor mCursor = mdb.rawQuery("SELECT * FROM favorites_local_list  order by _id desc ", null);
        ArrayList<LocalListModel> localListModels = new ArrayList<>();
        try {
            if (mCursor.moveToFirst()) {
                do {
                    LocalListModel localListModel = LocalListTable.parseCursor(mCursor);
                    localListModels.add(localListModel);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return localListModels;
    }

    @Override
    public LocalListModel findById(int id) {
        return null;
    }
}
