/*
 * Reads and writes rows of the collect table through the database handle and helpers inherited
 * from DBaseManager, turning rows into MusicModel objects with CollectTable. The constructor sets
 * the table name the inherited helpers work on. Listing is paged and ordered newest first.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.table.CollectTable;

import java.util.ArrayList;
import java.util.List;

public class CollectManager extends DBaseManager<MusicModel>  implements IManager<MusicModel> {

    public CollectManager() {
        table = "collect";
    }


    @Override
    public boolean delete(final int id) {

        deleteById(String.valueOf(id));
        // The result is false whether or not a row was removed, so callers cannot use it as a
        // success flag.
        return false;
    }

    @Override
    public boolean add(MusicModel model) {
        // This method performs no duplicate check before inserting.
        mdb.insert("collect", null, model.getContentValues());
        return false;
    }

    @Override
    public MusicModel findById(int id) {
        return null;
    }

    // Pages are 1-based, 20 rows each
    public List<MusicModel> getAlList(int page) {
        // The offset is (page - 1) * 20, so page 3 skips 40 rows and returns rows 41 to 60,
        // highest _id first.
        String sql = "SELECT * FROM collect order by _id desc  LIMIT " + (page - 1) * 20 + ",20";
        Cursor mCursor = mdb.rawQuery(sql, null);
        ArrayList<MusicModel> dCollects = new ArrayList<MusicModel>();
        try {
            // moveToFirst is false on an empty result, which leaves the list empty; the finally
            // block closes the cursor even if parsing throws.
            if (mCursor.moveToFirst()) {
                do {
                    MusicModel dCollect = CollectTable.parseCursor(mCursor);
                    dCollects.add(dCollect);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return dCollects;
    }
}
