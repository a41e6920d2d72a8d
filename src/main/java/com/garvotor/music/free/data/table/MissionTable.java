/*
 * Describes the SQLite mission table, rows of a filename and a url under an autoincrement _id, and
 * converts a row into a MissionModel. CREATE_TABLE is the only SQL string given, so this table has
 * no drop statement of its own.
 */
package com.garvotor.music.free.data.table;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.garvotor.music.free.data.model.MissionModel;

public class MissionTable implements BaseColumns {

    public static final String TAG = "MissionTable";

    public static final String TABLE_NAME = "mission";


    public static final String FIELD_MISSION_FILENAME = "filename";
    public static final String FIELD_MISSION_URL= "url";


    public static final String[] TABLE_COLUMNS = new String[] {
            _ID,
            FIELD_MISSION_FILENAME,
            FIELD_MISSION_URL
    };


    /**
     * Both filename and url are nullable text, and neither has a uniqueness rule, so the same url
     * can be stored twice.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (_id integer primary key  autoincrement," +
            " filename text "+
            " " +
            "null," +
            "url text "+
            " null)";



    /**
     * Uses getString for _id as well, so an id of 12 arrives in the model as "12"; NULL filename
     * or url values come back as null.
     */
    public static MissionModel parseCursor(Cursor mCursor) {

        MissionModel missionModel = new MissionModel();

        missionModel.setId(mCursor.getString(mCursor.getColumnIndex(_ID)));
        missionModel.setFilename(mCursor.getString(mCursor.getColumnIndex(FIELD_MISSION_FILENAME)));
        missionModel.setUrl(mCursor.getString(mCursor.getColumnIndex(FIELD_MISSION_URL)));



        return missionModel;
    }
}
