package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK: the calls the app makes, reporting nothing. No online
 * configuration is ever fetched, so every parameter reads empty.
 */
public class MobclickAgent {

    public static void onError(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
