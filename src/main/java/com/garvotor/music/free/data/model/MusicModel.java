/*
 * Carries one song's fields between screens and into the song tables. getContentValues turns the
 * song columns into insert values; a subclass adds its list id on top of them. Only the getters
 * and setters touch the fields, so callers decide which fields are filled.
 */
package com.garvotor.music.free.data.model;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * One song, online or local. It travels in intents, so it is Serializable. getContentValues gives
 * the song columns shared by the collect, download, favorite and info tables.
 */
public class MusicModel implements Serializable {

    /**
     * Declared explicitly so the serialized form does not rest on a computed id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Row id; it is left out of getContentValues, so the database assigns it.
     */
    private int id;
    private String song_id;
    private String title;
    private String author;
    /**
     * Stored without a dot. DownloadTask uses mp3 when it is null or empty, and DownloadManager
     * fills it from the text after a file name's last dot.
     */
    private String file_extension;
    /**
     * Holds a remote URL before download and a local absolute path afterwards: DownloadTask swaps
     * it on success, and EditActivity opens it as a local file.
     */
    private String file_link;
    private String lrclink;
    private String pic_small;
    private String pic_big;
    private String pic_radio;
    private String album;
    /**
     * This field, msong_id and ischecked are not written by getContentValues, so they reach no
     * table through it.
     */
    private int malbum_id;
    private int msong_id;
    private int ischecked;

    /**
     * Every listed field is put, including nulls, so an insert sets each of these columns. The id
     * and the three int fields below the album are left out.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("song_id", song_id);
        values.put("title", title);
        values.put("author", author);
        values.put("lrclink", lrclink);
        values.put("pic_small", pic_small);
        values.put("pic_big", pic_big);
        values.put("pic_radio", pic_radio);
        values.put("file_link", file_link);
        values.put("album", album);
        values.put("file_extension", file_extension);
        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public String getFile_link() {
        return file_link;
    }

    public void setFile_link(String file_link) {
        this.file_link = file_link;
    }

    public String getLrclink() {
        return lrclink;
    }

    public void setLrclink(String lrclink) {
        this.lrclink = lrclink;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getPic_big() {
        return pic_big;
    }

    public void setPic_big(String pic_big) {
        this.pic_big = pic_big;
    }

    public String getPic_radio() {
        return pic_radio;
    }

    public void setPic_radio(String pic_radio) {
        this.pic_radio = pic_radio;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getMalbum_id() {
        return malbum_id;
    }

    public void setMalbum_id(int malbum_id) {
        this.malbum_id = malbum_id;
    }

    public int getMsong_id() {
        return msong_id;
    }

    public void setMsong_id(int msong_id) {
        this.msong_id = msong_id;
    }

    public int getIschecked() {
        return ischecked;
    }

    public void setIschecked(int ischecked) {
        this.ischecked = ischecked;
    }
}
