/*
 * Keeps the favorite table: it adds songs unless their file_link is already stored, deletes by id,
 * counts rows and lists them newest first as MusicModel objects parsed by FavoriteTable. The table
 * name set in the constructor drives the inherited helpers.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.table.FavoriteTable;

import java.util.ArrayList;
import java.util.List;

public class FavoriteManager extends DBaseManager<MusicModel> implements IManager<MusicModel> {

    public FavoriteManager() {
        table = "favorite";
    }

    @Override
    public MusicModel findById(int id) {
        return null;
    }

    @Override
    public boolean delete(final int id) {

        deleteById(String.valueOf(id));
        return false;
    }

    @Override
    public boolean add(MusicModel model) {

        // The duplicate check is on file_link: a match returns true without inserting, otherwise
        // the row is added and false is returned.
        boolean isexist = isExistsByField("file_link", model.getFile_link());

        if (isexist) {
            return true;
        }
        mdb.insert("favorite", null, model.getContentValues());

        return false;
    }


    public long getCount() {
        String sql = "select count(*) from favorite";
        Cursor mCursor = mdb.rawQuery(sql, null);
        try {
            // count(*) always yields exactly one row, so the result of moveToFirst is not checked,
            // and an empty table reads as 0.
            mCursor.moveToFirst();
            return mCursor.getLong(0);
        } finally {
            mCursor.close();
        }
    }

    public List<MusicModel> getAlList() {
        Cursor mCursor = mdb.rawQuery(
                "SELECT * FROM favorite order by _id desc ",
                null);
        ArrayList<MusicModel> dFavorites = new ArrayList<>();
        try {
            // An empty table makes moveToFirst false, so an empty list is returned.
            if (mCursor.moveToFirst()) {
                do {
                    MusicModel dFavorite = FavoriteTable.parseCursor(mCursor);
                    dFavorites.add(dFavorite);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return dFavorites;
    }

}
