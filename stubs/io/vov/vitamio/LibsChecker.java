package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in for Vitamio's check: the libraries count as present once Vitamio is initialized.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return Vitamio.isInitialized(activity);
    }
}
