/*
 * Launches the app through Device and checks the screen it lands on: the title text, a visible
 * chart list of four rows, and a menu list that is not shown.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithTheChart() {
        Device device = new Device();
        // The cast fails the test with an exception if launch ends on any other activity.
        MainActivity main = (MainActivity) device.launch();
        TextView title = (TextView) main.findViewById(R.id.music_title);
        ListView chart = (ListView) main.findViewById(R.id.music_list);
        assertEquals("Charts", title.getText().toString());
        assertEquals(4, chart.getAdapter().getCount());
        assertTrue(chart.isShown());
        assertFalse(main.findViewById(R.id.menu_list).isShown());
    }
}
