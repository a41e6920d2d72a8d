/*
 * Plain holder for one artist's name, id and key, filled through setters. It builds no
 * ContentValues.
 */
package com.garvotor.music.free.data.model;

/**
 * One artist of the device's media store.
 */
public class SingerModel {
    private String artist;
    private String artist_id;
    /**
     * Has a setter but no getter, so this key cannot be read back through this class.
     */
    private String artist_key;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setArtist_key(String artist_key) {
        this.artist_key = artist_key;
    }
}
