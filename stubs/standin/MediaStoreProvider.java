/*
 * Insert fills in the derived columns before handing the row to the base table, and openFile finds
 * a row's stored path by the id at the end of the uri.
 */
package standin;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store (authority "media") under Robolectric: audio rows with
 * the columns the app reads and writes. As on the device, an inserted row gets its display name,
 * artist and album keys and ids, and its date added.
 */
public class MediaStoreProvider extends TableProvider {

    @Override
    protected String table() {
        return "audio";
    }

    @Override
    protected String columns() {
        return "_data TEXT, _display_name TEXT, title TEXT, artist TEXT, artist_id INTEGER, artist_key TEXT,"
                + " album TEXT, album_id INTEGER, album_key TEXT, duration INTEGER, _size INTEGER,"
                + " is_music INTEGER DEFAULT 0, date_added INTEGER, is_ringtone INTEGER DEFAULT 0,"
                + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, mime_type TEXT";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String data = row.getAsString("_data");
        if (!row.containsKey("_display_name") && data != null) {
            row.put("_display_name", new File(data).getName());
        }
        fillKey(row, "artist");
        fillKey(row, "album");
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        return super.insert(uri, row);
    }

    /** Same name, same key and id; a new name gets the next id. */
    private void fillKey(ContentValues row, String column) {
        String name = row.getAsString(column);
        if (name == null) {
            return;
        }
        if (!row.containsKey(column + "_key")) {
            // Keys here are only the trimmed, lower-cased name, while the device's media store
            // builds them with MediaStore.Audio.keyFor, which also drops leading articles and
            // punctuation.
            row.put(column + "_key", name.trim().toLowerCase());
        }
        if (!row.containsKey(column + "_id")) {
            Cursor cursor = db.rawQuery("SELECT " + column + "_id FROM audio WHERE " + column + "_key = ?",
                    new String[]{row.getAsString(column + "_key")});
            Cursor max = db.rawQuery("SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM audio", null);
            try {
                max.moveToFirst();
                row.put(column + "_id", cursor.moveToFirst() ? cursor.getLong(0) : max.getLong(0));
            } finally {
                cursor.close();
                max.close();
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = db.rawQuery("SELECT _data FROM audio WHERE _id = ?", new String[]{uri.getLastPathSegment()});
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode argument is ignored and the file always opens read-only, unlike the
            // device's media store, which opens it for writing when the mode asks.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            cursor.close();
        }
    }
}
