/*
 * Holder for one download mission row. DownloadManager writes it when a task starts and reads it
 * back to restart unfinished downloads.
 */
package com.garvotor.music.free.data.model;

import android.content.ContentValues;

/**
 * A running download: the file name shown and the url fetched (mission table).
 */
public class MissionModel {
    private String id;
    private String filename;
    private String url;

    /**
     * The url is the mission's key in practice: DownloadManager deletes rows by the url field. id
     * is not written.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("filename", filename);
        values.put("url", url);
        return values;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
