package com.garvotor.music.free.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvotor.music.free.application.QTApplication;

/**
 * Pauses playback when a headset is pulled out (state 0). The sticky state delivered at
 * registration is not an unplug, so it is skipped.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isInitialStickyBroadcast() && Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", 0) == 0) {
            QTApplication.getInstance().getPlayerEngineInterface().pause();
        }
    }
}
