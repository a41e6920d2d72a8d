/*
 * Shows how many entries a media scan added, but only while QTApplication.isScan is set. The
 * scanner-start broadcast records the count from MusicData.getSingerCount, the finish broadcast
 * subtracts that value, clears the flag and shows two toasts.
 */
package com.garvotor.music.free.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.local.MusicData;

public class MediaScanReceiver extends BroadcastReceiver {
    private int count;
    private int startCount;
    private int finishCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts outside a scan are ignored, so a system scan alone never produces the
            // toasts.
            if (QTApplication.isScan) {
                String action = intent.getAction();
                if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
                    startCount = (int) MusicData.getSingerCount(context);
                }

                if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
                    finishCount = (int) MusicData.getSingerCount(context);
                    // Example: 40 at start and 43 at finish give count 3 for the total_add
                    // message.
                    count = finishCount - startCount;
                    QTApplication.isScan = false;
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.total_add), count), Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, context.getString(R.string.finish_scan), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }
}
