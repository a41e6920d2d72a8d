/*
 * Stores downloaded songs in the download table, checks for duplicates by file_link, and lists
 * them newest first as MusicModel objects built by DownLoadTable. The table name set in the
 * constructor is what the inherited deleteById and isExistsByField helpers work on.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.table.DownLoadTable;

import java.util.ArrayList;
import java.util.List;

public class DownManager extends DBaseManager<MusicModel> implements IManager<MusicModel> {

    public DownManager() {
        table = "download";
    }


    @Override
    public boolean delete(final int id) {

        deleteById(String.valueOf(id));
        return false;
    }

    @Override
    public boolean add(MusicModel model) {
        // Returns true when a row with the same file_link is already stored and skips the insert;
        // false means a new row was written.
        boolean isexist = isExistsByField("file_link", model.getFile_link());
        if (isexist) {
            return true;
        }
        mdb.insert("download", null, model.getContentValues());
        return false;
    }

    public List<MusicModel> getAlList() {
        // There is no LIMIT, so the whole table is loaded into the list at once.
        Cursor mCursor = mdb.rawQuery(
                "SELECT * FROM download order by _id desc ",
                null);
        ArrayList<MusicModel> dDownloads = new ArrayList<MusicModel>();
        try {
            if (mCursor.moveToFirst()) {
                do {
                    MusicModel dDownload = DownLoadTable.parseCursor(mCursor);
                    dDownloads.add(dDownload);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return dDownloads;
    }

    @Override
    public MusicModel findById(int id) {
        return null;
    }
}
