/*
 * Holder for a user list row that can turn itself into insert or update values. The id is kept for
 * lookups but left out of the values.
 */
package com.garvotor.music.free.data.model;

import android.content.ContentValues;

/**
 * A user list with its song count (favorites_local_list table).
 */
public class LocalListModel {
    private int id;
    private String title;
    private int count;

    /**
     * Only the title and count are written, under the key list_count; id stays with the database.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("list_count", count);
        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
