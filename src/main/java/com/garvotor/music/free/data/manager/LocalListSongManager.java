/*
 * Stores the songs of local lists in local_list_song and reads one list's songs back as MusicModel
 * objects through ListSongTable, newest first. Songs are written as LocalListSongModel but read
 * back as MusicModel, so both types map onto this table.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.LocalListSongModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.table.ListSongTable;

import java.util.ArrayList;
import java.util.List;

public class LocalListSongManager extends DBaseManager<LocalListSongModel> implements IManager<LocalListSongModel> {

    public LocalListSongManager() {
        table = "local_list_song";
    }


    @Override
    public boolean delete(final int id) {

        super.deleteById(String.valueOf(id));
        return false;
    }


    public List<MusicModel> getAlList(String listid) {
        // listid is pasted straight into the SQL text, so it has to be a numeric id string; for
        // "5", only rows with local_list_id = 5 are returned.
        Cursor mCursor = mdb.rawQuery("SELECT * FROM local_list_song WHERE local_list_id = " + listid + " order by _id desc ", null);
        ArrayList<MusicModel> localListModels = new ArrayList<>();
        try {
            if (mCursor.moveToFirst()) {
                do {
                    MusicModel localListModel = ListSongTable.parseCursor(mCursor);
                    localListModels.add(localListModel);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return localListModels;
    }

    @Override
    public boolean add(LocalListSongModel model) {
        // This method performs no duplicate check before inserting.
        mdb.insert("local_list_song", null, model.getContentValues());
        return false;
    }

    @Override
    public LocalListSongModel findById(int id) {
        return null;
    }
}
