/*
 * Plain holder for one album's name, artist, key and id, filled through setters. Unlike the
 * table-backed models, it builds no ContentValues.
 */
package com.garvotor.music.free.data.model;

/**
 * One album of the device's media store.
 */
public class AlbumModel {
    private String album;
    private String album_artist;
    /**
     * Has a setter but no getter, so callers can store this key but cannot read it back through
     * this class.
     */
    private String album_key;
    private String album_id;

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbum_artist() {
        return album_artist;
    }

    public void setAlbum_artist(String album_artist) {
        this.album_artist = album_artist;
    }

    public void setAlbum_key(String album_key) {
        this.album_key = album_key;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }
}
