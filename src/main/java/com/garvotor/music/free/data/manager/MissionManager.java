/*
 * Records missions in the mission table, skipping any whose url is already stored, and returns all
 * of them as MissionModel objects parsed by MissionTable. The constructor sets the table that the
 * inherited delete and lookup helpers use.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.MissionModel;
import com.garvotor.music.free.data.table.MissionTable;

import java.util.ArrayList;
import java.util.List;

public class MissionManager extends DBaseManager<MissionModel> implements IManager<MissionModel> {


    public MissionManager() {
        table = "mission";
    }

    @Override
    public MissionModel findById(int id) {
        return null;
    }

    @Override
    public boolean delete(final int id) {
        deleteById(String.valueOf(id));
        return false;
    }

    @Override
    public boolean add(final MissionModel model) {

        // add returns true whether it inserted a row or found an existing url, so the result does
        // not show which one happened.
        boolean isExist = isExistsByField("url", model.getUrl());
        if (!isExist) {
            mdb.insert("mission", null, model.getContentValues());
        }

        return true;
    }


    public List<MissionModel> getAlList() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor mCursor = mdb.rawQuery("SELECT * FROM mission", null);
        ArrayList<MissionModel> dMissionModels = new ArrayList<MissionModel>();
        try {
            if (mCursor.moveToFirst()) {
                do {
                    MissionModel dMissionModel = MissionTable.parseCursor(mCursor);
                    dMissionModels.add(dMissionModel);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return dMissionModels;
    }

}
