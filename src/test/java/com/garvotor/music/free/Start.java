package com.garvotor.music.free;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as a phone would run it (README: the start command): the launcher activity
 * through to the main screen, whose title and chart rows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity main = new Device().launch();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.music_title)).getText());
        ListView list = (ListView) main.findViewById(R.id.music_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.music_index)).getText() + ". "
                    + ((TextView) row.findViewById(R.id.list_item_title)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.list_item_author)).getText());
        }
        System.out.println("Player: " + ((TextView) main.findViewById(R.id.play_control_title)).getText());
    }
}
