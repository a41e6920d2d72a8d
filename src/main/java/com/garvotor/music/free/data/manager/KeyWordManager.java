/*
 * Tracks search keywords in the keyword table, counting how often each one is entered and serving
 * the 20 most searched. add either inserts a new keyword or raises its search_count, so repeated
 * searches move it up in getAlList.
 */
package com.garvotor.music.free.data.manager;

import android.database.Cursor;

import com.garvotor.music.free.data.model.KeyWordModel;
import com.garvotor.music.free.data.table.KeyWordTable;

import java.util.ArrayList;
import java.util.List;

public class KeyWordManager extends DBaseManager<KeyWordModel> implements IManager<KeyWordModel> {

    public KeyWordManager() {
        table = "keyword";
    }


    @Override
    public boolean delete(final int id) {

        super.deleteById(String.valueOf(id));
        return false;
    }

    @Override
    public boolean add(KeyWordModel model) {

        // Matching on key_word makes a repeat search update the existing row instead of adding
        // another one.
        boolean isexist = isExistsByField("key_word", model.getKeyword());

        if (isexist) {

            // The keyword is bound as a parameter, and a count of 2 becomes 3. This path returns
            // true; the insert path returns false.
            mdb.execSQL("UPDATE keyword SET search_count= search_count+1  WHERE key_word = ?", new Object[]{model.getKeyword()});

            return true;
        } else {
            mdb.insert("keyword", null, model.getContentValues());

        }
        return false;
    }


    public List<KeyWordModel> getAlList() {
        // Only the 20 rows with the highest search_count are read.
        Cursor mCursor = mdb.rawQuery("SELECT * FROM keyword order by search_count desc  limit 0,20 ", null);
        ArrayList<KeyWordModel> keyWordModels = new ArrayList<>();
        try {
            if (mCursor.moveToFirst()) {
                do {
                    KeyWordModel keyWordModel = KeyWordTable.parseCursor(mCursor);
                    keyWordModels.add(keyWordModel);
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
        return keyWordModels;
    }

    @Override
    public KeyWordModel findById(int id) {
        return null;
    }
}
