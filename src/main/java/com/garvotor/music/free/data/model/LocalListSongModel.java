package com.garvotor.music.free.data.model;

import android.content.ContentValues;

/**
 * A song stored in a user list: the song columns plus the list's id (local_list_song table).
 */
public class LocalListSongModel extends MusicModel {

    private static final long serialVersionUID = 1L;

    private String local_list_id;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = super.getContentValues();
        values.put("local_list_id", local_list_id);
        return values;
    }

    public void setLocal_list_id(String local_list_id) {
        this.local_list_id = local_list_id;
    }
}
