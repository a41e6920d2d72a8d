package com.garvotor.music.free.configuration;

/**
 * Where the app keeps its files, relative to external storage.
 */
public class Configuration {

    public static String getHomePath() {
        return "freemusic";
    }
}
