/*
 * Plain holder with public name, count, icon, listid and ischecked fields.
 */
package com.garvotor.music.free.data.model;

public class LocalModel {
    public String name;
    public long count;
    public int icon;
    public int listid;
    public int ischecked;

}
