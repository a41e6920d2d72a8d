package com.garvotor.music.free.download.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Integer flags kept in the default shared preferences; an unset key reads 0.
 */
public class ConfigUtils {

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }
}
