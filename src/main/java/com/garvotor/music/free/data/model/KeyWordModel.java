/*
 * Holder for a search keyword row that can turn itself into insert or update values. The id is
 * kept for lookups but left out of the values.
 */
package com.garvotor.music.free.data.model;

import android.content.ContentValues;

/**
 * A stored search keyword and how often it was searched (keyword table).
 */
public class KeyWordModel {
    private String id;
    private String keyword;
    private int count;

    /**
     * Keys differ from the field names (key_word, search_count). id is not put in, so the database
     * assigns the row id on insert.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("key_word", keyword);
        values.put("search_count", count);
        return values;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
