/*
 * Holds the views of one download mission row and fills them from a MissionModel, from raw strings
 * or from a DownloadTask. The constructor looks up the views only when it is given a non-null
 * parent, and then sets hasInited. The setData overloads and bindTask do nothing until then, while
 * setProgress and setIndex use the views directly. Progress runs from 0 to 100. getItemDataMap
 * packs the string fields under the KEY_ constants.
 */
package com.garvotor.music.free.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.model.MissionModel;
import com.garvotor.music.free.download.services.DownloadTask;

import java.util.HashMap;

public class MissionHolder {

    /**
     * True once the views are found; the setData overloads and bindTask check it before touching
     * any view.
     */
    private boolean hasInited = false;

    public TextView titleText;
    public SeekBar progressBar;
    public TextView indexText;
    public View deleteButton;

    public static final int KEY_URL = 0;
    public static final int KEY_SPEED = 1;
    public static final int KEY_PROGRESS = 2;
    public static final int KEY_IS_PAUSED = 3;
    public static final int KEY_TITLE = 4;

    public MissionHolder(View parentView) {
        if (parentView != null) {
            indexText = (TextView) parentView.findViewById(R.id.ring_index);
            titleText = (TextView) parentView.findViewById(R.id.ring_title);
            progressBar = (SeekBar) parentView.findViewById(R.id.mission_progress);
            // Progress values are percentages, so 50 fills half the bar.
            progressBar.setMax(100);
            deleteButton = parentView.findViewById(R.id.delete_imageview);
            hasInited = true;
        }
    }


    /**
     * Entries are keyed by the KEY_ constants, and a null argument is stored as a null value.
     */
    public static HashMap<Integer, String> getItemDataMap(
            String url, String speed, String progress, String isPaused, String title) {
        HashMap<Integer, String> item = new HashMap<>();
        item.put(KEY_URL, url);
        item.put(KEY_SPEED, speed);
        item.put(KEY_PROGRESS, progress);
        item.put(KEY_IS_PAUSED, isPaused);
        item.put(KEY_TITLE, title);
        return item;
    }

    public void setData(MissionModel missionModel) {
        if (hasInited) {
            titleText.setText(missionModel.getFilename());
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setIndex(int position) {
        // The shown index is 1-based, so position 0 shows 1.
        indexText.setText(String.valueOf(position + 1));
    }

    public void onPause() {
    }


    public void setData(String url, String speed, String progress, String title) {
        // isPaused defaults to the text "false".
        setData(url, speed, progress, "false", title);
    }

    public void setData(String url, String speed, String progress, String isPaused, String title) {
        if (hasInited) {
            HashMap<Integer, String> item = MissionHolder.getItemDataMap(url, speed, progress, isPaused, title);
            titleText.setText(title);
            // Empty or null progress resets the bar to 0; any other text must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            if (TextUtils.isEmpty(progress)) {
                progressBar.setProgress(0);
            } else {
                // The map holds the same string as the progress argument, so this reads it back.
                progressBar.setProgress(Integer.parseInt(item.get(KEY_PROGRESS)));
            }
        }
    }

    public void bindTask(DownloadTask task) {
        if (hasInited) {
            titleText.setText(task.getFileName());
            // The cast to int truncates any fraction, so a percent of 42.9 shows as 42.
            progressBar.setProgress((int) task.getDownloadPercent());

            // An interrupted task triggers onPause.
            if (task.isInterrupt()) {
                onPause();
            }
        }
    }
}
