/*
 * Robolectric tests of playback: the mini play bar, the player service and engine, the play order
 * and storage of Playlist, pausing on calls and on an unplugged headset, the now-playing screen
 * with its three pages, lyric fetching, caching and parsing in LrcView, and the home-screen
 * widget. Songs come from device.addSong or from the online chart, and the engine is always read
 * through QTApplication. Time moves only through device.advance, and answers that arrive later are
 * checked after device.settle(). Several tests start from playingLocalSongs, which leaves Alpha
 * playing with Beta next.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.activity.MusicInfoActivity;
import com.garvotor.music.free.activity.SplashActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.music.free.fragment.InfoLrcFragment;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.service.PlayerService;
import com.garvotor.music.free.widget.LrcView;
import com.garvotor.music.free.widget.MusicWidget1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final Device device = new Device();

    /**
     * The engine is fetched fresh on each call; its playlist is null when there is nothing to
     * play, as some tests check.
     */
    private PlayerEngine engine() {
        return QTApplication.getInstance().getPlayerEngineInterface();
    }

    /**
     * Reads from the window's decor view, so the same id lookup as the View overload also serves
     * widget view trees.
     */
    private String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adds two local songs, Alpha before Beta, and presses play with no playlist set, which starts
     * local playback at Alpha.
     */
    private MainActivity playingLocalSongs() throws Exception {
        device.addSong("Alpha", "Ann", "First", "Music");
        device.addSong("Beta", "Bob", "Second", "Music");
        MainActivity main = (MainActivity) device.launch();
        main.findViewById(R.id.btn_play).performClick();
        device.settle();
        return main;
    }

    @Test
    public void miniBarWithoutPlaylistPlaysLocalSongsThenNextAndOpensNowPlaying() throws Exception {
        MainActivity main = playingLocalSongs();
        assertTrue(engine().isPlaying());
        assertEquals("Alpha", text(main, R.id.play_control_title));
        assertEquals("Ann", text(main, R.id.play_control_author));
        // getCreatedFromResId gives the resource the drawable came from, so this checks that the
        // bar shows the pause icon while playing.
        assertEquals(R.drawable.icon_pause_normal,
                shadowOf(((ImageView) main.findViewById(R.id.player_status)).getDrawable()).getCreatedFromResId());
        NotificationManager notifications = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's ticker carries the title of the song being played.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Alpha", notification.tickerText.toString());

        main.findViewById(R.id.btn_next).performClick();
        device.settle();
        assertEquals("Beta", text(main, R.id.play_control_title));

        // The same play button pauses once playback is running.
        main.findViewById(R.id.btn_play).performClick();
        device.settle();
        assertFalse(engine().isPlaying());

        // Both the title and the author in the bar open MusicInfoActivity.
        main.findViewById(R.id.play_control_title).performClick();
        assertEquals(MusicInfoActivity.class.getName(),
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.play_control_author).performClick();
        assertEquals(MusicInfoActivity.class.getName(),
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSongsNowPlayingAndPlayChangeNothing() {
        MainActivity main = (MainActivity) device.launch();
        main.findViewById(R.id.play_control_title).performClick();
        MusicInfoActivity info = device.next();
        // With no songs, neither the mode nor the play button on the now-playing screen creates a
        // playlist or starts playback.
        info.findViewById(R.id.play_mode).performClick();
        info.findViewById(R.id.play_or_pause).performClick();
        device.settle();
        assertFalse(engine().isPlaying());
        assertNull(engine().getPlaylist());
        info.finish();

        main.findViewById(R.id.btn_play).performClick();
        device.settle();
        // On resume the mini bar still shows the play icon, and the playlist is still null.
        new Instrumentation().callActivityOnResume(main);
        assertNull(engine().getPlaylist());
        assertEquals(R.drawable.icon_play_normal,
                shadowOf(((ImageView) main.findViewById(R.id.player_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSongWithNeitherLinkNorIdIsSkipped() {
        MainActivity main = (MainActivity) device.launch();
        MusicModel broken = new MusicModel();
        broken.setTitle("Broken");
        MusicModel fine = new MusicModel();
        fine.setTitle("Open Road");
        fine.setSong_id("1004");
        List<MusicModel> songs = new ArrayList<MusicModel>();
        songs.add(broken);
        songs.add(fine);
        // The first song has neither a link nor an id, so a toast is shown and the next song
        // plays, its link resolved from id 1004.
        main.playMusic(songs, 0, 1, Playlist.PlayType.URL, "");
        device.settle();
        assertTrue(ShadowToast.showedToast("This song cannot be played"));
        assertEquals("Open Road", engine().getPlaylist().getSelectedTrack().getTitle());
        assertTrue(engine().getPlaylist().getSelectedTrack().getFile_link().contains("1004.mp3"));
        assertTrue(engine().isPlaying());
    }

    /**
     * Either the id or the link may be null, so tests can build songs lacking one or both.
     */
    private static MusicModel song(String title, String songId, String link) {
        MusicModel song = new MusicModel();
        song.setTitle(title);
        song.setSong_id(songId);
        song.setFile_link(link);
        return song;
    }

    @Test
    public void engineRepeatsOneFollowsPicksAndHandlesLateOrMissingLinks() throws Exception {
        // Before the library is ready the service only opens the start, and stops cleanly.
        PlayerService bare = Robolectric.buildService(PlayerService.class).create().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
        bare.onDestroy();

        MainActivity main = playingLocalSongs();
        engine().setPlaybackMode(Playlist.PlaylistPlaybackMode.SINGLE);
        // 201000 ms runs past the end of Alpha, whose total time shows as 03:20 (200 s), so in
        // SINGLE mode Alpha starts again.
        device.advance(201000);
        assertTrue("the song starts again at its end", engine().isPlaying());
        assertEquals("Alpha", engine().getPlaylist().getSelectedTrack().getTitle());
        engine().skipTo(1);
        device.settle();
        assertEquals("Beta", text(main, R.id.play_control_title));
        assertTrue(engine().isPlaying());

        // The first song's links come after the second was picked: the second stays as it is.
        main.playMusic(Arrays.asList(song("Late", "1001", null),
                song("Linked", null, "http://file.ting.baidu.com/data2/music/1004.mp3")), 0, 1, Playlist.PlayType.URL, "");
        // The skip happens before Late's link is resolved, so the later answer must not replace
        // the selected Linked song.
        engine().skipTo(1);
        device.settle();
        assertEquals("Linked", engine().getPlaylist().getSelectedTrack().getTitle());
        assertEquals("Linked", text(main, R.id.play_control_title));
        assertTrue(engine().isPlaying());

        // A song the links call knows nothing of stops playback and its notification.
        main.playMusic(Arrays.asList(song("Unknown", "9999", null)), 0, 1, Playlist.PlayType.URL, "");
        device.settle();
        assertFalse(engine().isPlaying());
        NotificationManager notifications = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A list of only unplayable songs is skipped through once, then stops.
        main.playMusic(Arrays.asList(song("Broken", null, null), song("Broken too", null, null)), 0, 1, Playlist.PlayType.URL, "");
        device.settle();
        assertFalse(engine().isPlaying());
    }

    private static Playlist playlist(String... titles) {
        // Songs here have no id or link, which is enough for order tests that never play.
        Playlist playlist = new Playlist();
        List<MusicModel> songs = new ArrayList<MusicModel>();
        for (String title : titles) {
            songs.add(song(title, null, null));
        }
        playlist.addAllRingModel(songs);
        return playlist;
    }

    /** The titles in play order, from the selected one round to it again. */
    private static List<String> order(Playlist playlist) {
        // Each selectNext moves the playlist's own selection, so the order is read once per
        // playlist.
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < playlist.size(); i++) {
            titles.add(playlist.getSelectedTrack().getTitle());
            playlist.selectNext();
        }
        return titles;
    }

    @Test
    public void playlistOrderFollowsModesNewTracksRemovalsAndStorage() throws Exception {
        Playlist unselected = playlist("A", "B", "C");
        unselected.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.RANDOM);
        // Even with nothing selected, shuffle visits each of the 3 songs exactly once.
        assertEquals(3, new java.util.HashSet<String>(order(unselected)).size());

        Playlist reloaded = playlist("A", "B", "C");
        reloaded.select(2);
        // Only two titles come back, so after adding D and E the playlist holds just those two,
        // with the first new track selected.
        reloaded.addAllRingModel(Arrays.asList(song("D", null, null), song("E", null, null)));
        assertEquals("[D, E]", order(reloaded).toString());

        for (Playlist.PlaylistPlaybackMode mode : new Playlist.PlaylistPlaybackMode[]{
                Playlist.PlaylistPlaybackMode.NORMAL, Playlist.PlaylistPlaybackMode.RANDOM}) {
            Playlist trimmed = playlist("A", "B", "C", "D");
            trimmed.setPlaylistPlaybackMode(mode);
            trimmed.select(2);
            // Removing a song before the selected one keeps C selected in both modes; the
            // remaining titles are sorted so the check does not depend on shuffle order.
            trimmed.remove(0);
            assertEquals("C", trimmed.getSelectedTrack().getTitle());
            List<String> left = order(trimmed);
            java.util.Collections.sort(left);
            assertEquals("[B, C, D]", left.toString());
        }

        // Repeat one keeps the track, not the position.
        Playlist single = playlist("A", "B", "C", "D", "E");
        single.select(2);
        single.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SINGLE);
        single.selectNext();
        // Setting SINGLE again after selectNext must still give C.
        single.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SINGLE);
        assertEquals("C", single.getSelectedTrack().getTitle());

        // A stored playlist without its play order gets one again.
        Playlist stored = playlist("A", "B");
        stored.select(1);
        // mPlayOrder is set to null through reflection to build a stored playlist without it;
        // after the serialization round trip the order is rebuilt, starting from the selected B.
        java.lang.reflect.Field playOrder = Playlist.class.getDeclaredField("mPlayOrder");
        playOrder.setAccessible(true);
        playOrder.set(stored, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(stored);
        Playlist restored = (Playlist) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("[B, A]", order(restored).toString());
    }

    @Test
    public void callsAndUnpluggedHeadsetPause() throws Exception {
        playingLocalSongs();
        TelephonyManager telephony = (TelephonyManager) device.app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        device.settle();
        assertFalse(engine().isPlaying());

        engine().play();
        device.settle();
        assertTrue(engine().isPlaying());
        // A headset broadcast with state 0 (unplugged) pauses playback again after the resume.
        device.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        device.settle();
        assertFalse(engine().isPlaying());
    }

    @Test
    public void nowPlayingPagesControlsAndModeCycle() throws Exception {
        MainActivity main = playingLocalSongs();
        main.findViewById(R.id.list_album).performClick();
        MusicInfoActivity info = device.next();
        ViewPager pager = (ViewPager) info.findViewById(R.id.workspace);
        // The now-playing screen has three pages and opens on the middle one, index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Alpha", text(info, R.id.title));
        assertEquals("Ann", text(info, R.id.artist));
        View screen = info.getWindow().getDecorView();
        // Laying the window out at 480 by 800 checks that the pager gets a height and that the
        // bottom of the play button lies within the screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertTrue(pager.getHeight() > 0);
        int[] at = new int[2];
        info.findViewById(R.id.play_or_pause).getLocationInWindow(at);
        assertTrue(at[1] + info.findViewById(R.id.play_or_pause).getHeight() <= 800);

        // Parallel arrays: each mode click moves to the next mode and shows its toast and icon,
        // and after four clicks the cycle is back at Play in order.
        String[] toasts = {"Repeat one", "Repeat all", "Shuffle", "Play in order"};
        Playlist.PlaylistPlaybackMode[] modes = {Playlist.PlaylistPlaybackMode.SINGLE,
                Playlist.PlaylistPlaybackMode.REPEAT, Playlist.PlaylistPlaybackMode.RANDOM,
                Playlist.PlaylistPlaybackMode.NORMAL};
        int[] icons = {R.drawable.btn_playing_mode_repeat_single, R.drawable.btn_playing_mode_repeat_all,
                R.drawable.btn_playing_mode_random, R.drawable.btn_playing_mode_all};
        for (int i = 0; i < 4; i++) {
            info.findViewById(R.id.play_mode).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(modes[i], engine().getPlaylist().getPlaylistPlaybackMode());
            assertEquals(icons[i], shadowOf(((ImageView) info.findViewById(R.id.play_mode)).getDrawable()).getCreatedFromResId());
        }

        // After 1.5 s the current time shows 00:01, as whole seconds are shown, against the total
        // of 03:20.
        device.advance(1500);
        assertEquals("03:20", text(info, R.id.txt_total_time));
        assertEquals("00:01", text(info, R.id.txt_current_time));

        // Pausing takes effect at once, while playing again needs settle before the engine reports
        // playing.
        info.findViewById(R.id.play_or_pause).performClick();
        assertFalse(engine().isPlaying());
        info.findViewById(R.id.play_or_pause).performClick();
        device.settle();
        assertTrue(engine().isPlaying());
        info.findViewById(R.id.play_next).performClick();
        device.settle();
        assertEquals("Beta", text(info, R.id.title));
        info.findViewById(R.id.play_pre).performClick();
        device.settle();
        assertEquals("Alpha", text(info, R.id.title));

        pager.setCurrentItem(0);
        device.settle();
        // Page 0 holds the playlist; it lists the 2 local songs.
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.music_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = device.clickRow(list, 1);
        assertEquals("Beta", engine().getPlaylist().getSelectedTrack().getTitle());
        // Deleting the song that is playing (Beta) removes it from the list and from the service
        // engine's playlist, and Alpha becomes selected.
        row.findViewById(R.id.item_delete_button).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        device.settle();
        assertEquals(1, QTApplication.getInstance().mServicePlayerEngine.getPlaylist().size());
        assertEquals("Alpha", engine().getPlaylist().getSelectedTrack().getTitle());

        // Deleting the only song left empties the list; mode then changes nothing.
        row = device.clickRow(list, 0);
        row.findViewById(R.id.item_delete_button).performClick();
        device.settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertNull(engine().getPlaylist());
        info.findViewById(R.id.play_mode).performClick();
        // The toast text is unchanged, so with the list empty the mode button shows no new toast.
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        // Paused here, the mini bar shows play on the return.
        info.findViewById(R.id.play_or_pause).performClick();
        assertFalse(engine().isPlaying());
        info.finish();
        new Instrumentation().callActivityOnResume(main);
        assertEquals(R.drawable.icon_play_normal,
                shadowOf(((ImageView) main.findViewById(R.id.player_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lyricsAreFetchedCachedAndSeekPlayback() {
        MainActivity main = (MainActivity) device.launch();
        ListView chart = (ListView) main.findViewById(R.id.music_list);
        // Row 1 is City Lights; opening now-playing saves its lyric as a "title-artist.lrc" file.
        device.clickRow(chart, 1);
        main.findViewById(R.id.btn_menu).performClick();
        MusicInfoActivity info = device.next();
        assertTrue(new File(FileUtils.getLrcFile(), "City Lights-The Night Owls.lrc").exists());
        ViewPager pager = (ViewPager) info.findViewById(R.id.workspace);
        pager.setCurrentItem(2);
        device.settle();
        LrcView lrc = (LrcView) info.findViewById(R.id.playing_music_lyric);
        // The view needs a size so that the tap at its centre lands on a row; tapping the centred
        // row seeks playback to it.
        lrc.layout(0, 0, 480, 800);
        lrc.timerSeekTo(2500);
        tapCenter(lrc);
        device.advance(1000);
        assertEquals("00:02", text(info, R.id.txt_current_time));
        info.finish();

        main.findViewById(R.id.btn_menu).performClick();
        MusicInfoActivity again = device.next();
        // On the second open the lyric is read from the cached file, and the centred row is "Neon
        // in the puddles".
        LrcView cached = (LrcView) again.findViewById(R.id.playing_music_lyric);
        cached.layout(0, 0, 480, 800);
        final List<LrcView.LrcRow> rows = new ArrayList<LrcView.LrcRow>();
        cached.setOnLrcViewSeekListener(new LrcView.OnLrcViewListener() {
            @Override
            public void didLrcLoad(boolean result) {
            }

            @Override
            public void onSeek(int current, LrcView.LrcRow row) {
                rows.add(row);
            }
        });
        tapCenter(cached);
        assertEquals("Neon in the puddles", rows.get(0).content);
        again.finish();

        device.clickRow(chart, 2);
        main.findViewById(R.id.btn_menu).performClick();
        MusicInfoActivity third = device.next();
        assertEquals("Rain Dance", engine().getPlaylist().getSelectedTrack().getTitle());
        // Rain Dance has no lyric file at this point.
        assertFalse(new File(FileUtils.getLrcFile(), "Rain Dance-Lina Park.lrc").exists());

        // A lyric that comes after the next song was set is not kept under that song's name.
        InfoLrcFragment lyrics = (InfoLrcFragment) ((FragmentPagerAdapter)
                ((ViewPager) third.findViewById(R.id.workspace)).getAdapter()).getItem(2);
        MusicModel earlier = song("Morning Rain", "1001", null);
        earlier.setAuthor("Lina Park");
        earlier.setLrclink("http://music.baidu.com/data2/lrc/1001.lrc");
        MusicModel later = song("Quiet Tune", null, null);
        later.setAuthor("Nobody");
        // initMode is called twice in a row, so the earlier song's lyric arrives after the later
        // song has been set.
        lyrics.initMode(earlier);
        lyrics.initMode(later);
        device.settle();
        assertFalse(new File(FileUtils.getLrcFile(), "Quiet Tune-Nobody.lrc").exists());
    }

    @Test
    public void lrcParsingAndHighlightRules() {
        LrcView view = new LrcView(device.app, null);
        final List<LrcView.LrcRow> seen = new ArrayList<LrcView.LrcRow>();
        final List<Boolean> loaded = new ArrayList<Boolean>();
        view.setOnLrcViewSeekListener(new LrcView.OnLrcViewListener() {
            @Override
            public void didLrcLoad(boolean result) {
                loaded.add(result);
            }

            @Override
            public void onSeek(int current, LrcView.LrcRow row) {
                seen.add(row);
            }
        });
        view.layout(0, 0, 480, 800);
        // The input mixes a metadata tag, times out of order, one line with two time tags and an
        // untagged line; loading reports true.
        view.loadLrc("[ti:Title]\n[00:05.50]second\n[00:01.2]first\n[01:02.345][00:09.00]twice\nno tag");
        assertEquals(Boolean.TRUE, loaded.get(0));
        tapCenter(view);
        // Rows are sorted by time, so the first is "[00:01.2]", which is 1.2 s, or 1200 ms.
        assertEquals(1200, seen.get(0).time);
        assertEquals("first", seen.get(0).content);

        view.timerSeekTo(6000);
        tapCenter(view);
        // Before beginLrcPlay, timerSeekTo does not move the highlight.
        assertEquals("highlight stays until playing begins", 1200, seen.get(1).time);
        view.beginLrcPlay();
        view.timerSeekTo(6000);
        tapCenter(view);
        // Seeking to 6000 highlights the last row at or before it, the one at 5500.
        assertEquals(5500, seen.get(2).time);
        view.timerSeekTo(62345);
        tapCenter(view);
        // 62345 is "[01:02.345]", the second time tag of the "twice" line.
        assertEquals(62345, seen.get(3).time);
        assertEquals("twice", seen.get(3).content);
        view.stopLrcPlay();
        view.timerSeekTo(0);
        tapCenter(view);
        // After stopLrcPlay, seeks are ignored and the highlight stays at 62345.
        assertEquals(62345, seen.get(4).time);

        view.loadLrc("plain text without times");
        // Text with no time tags loads as false, and a tap then reports no row, so seen stays at
        // 5.
        assertEquals(Boolean.FALSE, loaded.get(1));
        tapCenter(view);
        assertEquals(5, seen.size());
    }

    private static void tapCenter(View view) {
        // Sends only an ACTION_UP at (240, 400), the centre of the 480 by 800 layouts the tests
        // use.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 240, 400, 0));
    }

    @Test
    public void widgetFollowsBroadcastsAndItsButtonsDriveTheService() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(device.app);
        int id = shadowOf(manager).createWidget(MusicWidget1.class, R.layout.appwidget_layout1);
        // As a home screen does, each update is drawn afresh from the views it brings.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        playingLocalSongs();
        View widget = shadowOf(manager).getViewFor(id);
        // The widget shows the title of the song being played.
        assertEquals("Alpha", text(widget, R.id.appwidget1_txt_display_name));
        // Progress updates redraw the widget and must keep the title and the pause icon.
        device.advance(1500);
        widget = shadowOf(manager).getViewFor(id);
        assertEquals("progress keeps the track shown", "Alpha", text(widget, R.id.appwidget1_txt_display_name));
        assertEquals(R.drawable.widget_pause_button_default,
                shadowOf(((ImageView) widget.findViewById(R.id.appwidget1_play_toggle)).getDrawable()).getCreatedFromResId());

        // The widget's buttons drive the service: next selects Beta, and the redrawn widget shows
        // it.
        widget.findViewById(R.id.appwidget1_next).performClick();
        device.settle();
        assertEquals("Beta", engine().getPlaylist().getSelectedTrack().getTitle());
        widget = shadowOf(manager).getViewFor(id);
        assertEquals("Beta", text(widget, R.id.appwidget1_txt_display_name));

        // Tapping the artist image opens SplashActivity.
        widget.findViewById(R.id.appwidget1_img_artist).performClick();
        assertEquals("com.garvotor.music.free.activity.SplashActivity",
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());

        // The toggle pauses playback, and the redrawn widget shows the play icon.
        widget.findViewById(R.id.appwidget1_play_toggle).performClick();
        device.settle();
        assertFalse(engine().isPlaying());
        widget = shadowOf(manager).getViewFor(id);
        assertEquals(R.drawable.widget_play_button_default,
                shadowOf(((ImageView) widget.findViewById(R.id.appwidget1_play_toggle)).getDrawable()).getCreatedFromResId());
        assertNotNull(widget);
    }
}
