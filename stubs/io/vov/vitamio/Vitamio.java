package io.vov.vitamio;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Vitamio library: its decoders are Android's own, so initialize only records
 * in the app's files that they are ready, and isInitialized reads that record.
 */
public class Vitamio {

    private static File marker(Context context) {
        return new File(context.getFilesDir(), "vitamio_ready");
    }

    public static boolean initialize(Context context) {
        try {
            File marker = marker(context);
            return marker.exists() || marker.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isInitialized(Context context) {
        return marker(context).exists();
    }
}
