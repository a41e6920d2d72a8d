/*
 * Robolectric tests that drive the app's online features through its own screens: menu navigation,
 * chart playback, the per-row buttons, search and stored keywords, paging of the collected list,
 * building of song links, and the asynchronous HTTP client. Each test launches MainActivity
 * through its Device, clicks views, and reads results back from views, from the player engine held
 * by QTApplication, from the managers' stored lists and from Robolectric shadows. Checks on
 * answers that arrive later come after device.settle(). Intents that were started are read from
 * the shadow application's queue, one per getNextStartedActivity call, so they are checked in the
 * order they were started.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.activity.SearchActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.KeyWordManager;
import com.garvotor.music.free.data.model.KeyWordModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.fragment.HomeCollectFragment;
import com.garvotor.music.free.fragment.HomeDownLoadFragment;
import com.garvotor.music.free.fragment.HomeFragment;
import com.garvotor.music.free.fragment.HomeLocalFragment;
import com.garvotor.music.free.fragment.HomeMissionFragment;
import com.garvotor.music.free.fragment.SearchFragment;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.AsyncHttpResponseHandler;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NMusicManager;
import com.garvotor.music.free.widget.LoadMoreListView;
import com.garvotor.music.free.widget.RingSaveDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

    /**
     * JUnit builds a new instance for each test method, so every test works with its own Device.
     */
    private final Device device = new Device();

    /**
     * Gives the fragment now in the content frame; tests compare its class to see which page a
     * menu click or switchContent put there.
     */
    private Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reads the music_title header; it is used on both MainActivity and SearchActivity, so both
     * layouts must contain that id.
     */
    private String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.music_title)).getText().toString();
    }

    @Test
    public void menuEntriesSwitchContentAndTitleOrAct() {
        MainActivity main = (MainActivity) device.launch();
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        // pages and titles are parallel arrays indexed by menu row. Row 4 is null, so the loop
        // skips it, and rows 8 to 11 are actions that are checked after the loop.
        Class<?>[] pages = {HomeDownLoadFragment.class, HomeMissionFragment.class, HomeCollectFragment.class,
                HomeLocalFragment.class, null, HomeFragment.class, SearchFragment.class};
        String[] titles = {"Downloads", "Download tasks", "Collected", "Local music", null, "Charts", "Search"};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) {
                continue;
            }
            // The menu is reopened before each click because a click closes it, as the checks
            // after the click require, and the content frame is hidden while the menu shows.
            main.showMenu();
            assertTrue(menu.isShown());
            assertFalse(main.findViewById(R.id.content_frame).isShown());
            device.clickRow(menu, i);
            assertEquals(pages[i], content(main).getClass());
            assertEquals(titles[i], title(main));
            assertFalse(main.getSlidingMenu().isMenuShowing());
            assertFalse(menu.isShown());
            // Only the local page shows the scan control and hides the search icon; for example
            // row 3 gives local true, so layout_scan is visible and iv_search is not.
            boolean local = pages[i] == HomeLocalFragment.class;
            assertEquals(local, main.findViewById(R.id.layout_scan).getVisibility() == View.VISIBLE);
            assertEquals(!local, main.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        }
        // Rows 8, 9 and 10 start activities instead of switching pages, and each
        // getNextStartedActivity takes the next intent in turn.
        device.clickRow(menu, 8);
        // The share intent is wrapped in a chooser, so the text is read from the intent carried in
        // EXTRA_INTENT.
        Intent share = shadowOf(device.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listen to free music with Free Music--", sent.getStringExtra(Intent.EXTRA_TEXT));
        device.clickRow(menu, 9);
        assertEquals("market://details?id=com.garvotor.music.free",
                shadowOf(device.app).getNextStartedActivity().getDataString());
        device.clickRow(menu, 10);
        assertEquals("com.umeng.fb.ConversationActivity",
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
        // After the action rows the title is still that of the last page the loop opened (row 6,
        // Search), so those rows leave the content alone.
        assertEquals("Search", title(main));
        // The header icons switch pages as well: the download icon opens Downloads and the search
        // icon opens SearchFragment.
        main.findViewById(R.id.iv_download).performClick();
        assertEquals("Downloads", title(main));
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchFragment.class, content(main).getClass());
        assertEquals("Search", title(main));

        // Row 11 is pressed twice: the first press reopens the menu and leaves the activity
        // running, and only the second finishes it.
        device.clickRow(menu, 11);
        assertTrue(main.getSlidingMenu().isMenuShowing());
        assertFalse(main.isFinishing());
        device.clickRow(menu, 11);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNetworkTheLocalPageOpens() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                device.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Having no active network makes launch open the local page instead of the charts.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = (MainActivity) device.launch();
        assertEquals(HomeLocalFragment.class, content(main).getClass());
        assertEquals("Local music", title(main));
    }

    @Test
    public void chartRowExpandsAndPlaysResolvedByLink() {
        MainActivity main = (MainActivity) device.launch();
        ListView chart = (ListView) main.findViewById(R.id.music_list);
        // A single click both expands the row's hidden section and plays; the playlist holds all 4
        // chart rows, with the clicked one selected and its link resolved to a file link carrying
        // an xcode query.
        View row = device.clickRow(chart, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable).getVisibility());
        Playlist playlist = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist();
        assertEquals(4, playlist.size());
        MusicModel playing = playlist.getSelectedTrack();
        assertEquals("City Lights", playing.getTitle());
        assertTrue(playing.getFile_link().startsWith("http://file.ting.baidu.com/data2/music/1002.mp3?xcode="));
        assertTrue(QTApplication.getInstance().getPlayerEngineInterface().isPlaying());
        assertEquals("City Lights", ((TextView) main.findViewById(R.id.play_control_title)).getText().toString());

        // A second click on the same row collapses it again.
        row = device.clickRow(chart, 1);
        assertEquals(View.GONE, row.findViewById(R.id.expandable).getVisibility());

        // The mini bar's stop ends the service; a tapped row then plays through a new one.
        main.findViewById(R.id.btn_play).performClick();
        device.settle();
        assertFalse(QTApplication.getInstance().getPlayerEngineInterface().isPlaying());
        // After the stop, playback has to start again through a new service; row 3 is Open Road.
        device.clickRow(chart, 3);
        assertEquals("Open Road", QTApplication.getInstance().getPlayerEngineInterface().getPlaylist().getSelectedTrack().getTitle());
        assertEquals("Open Road", ((TextView) main.findViewById(R.id.play_control_title)).getText().toString());
        assertTrue(QTApplication.getInstance().getPlayerEngineInterface().isPlaying());
    }

    @Test
    public void chartRowButtonsResolveTheSongFirst() {
        MainActivity main = (MainActivity) device.launch();
        ListView chart = (ListView) main.findViewById(R.id.music_list);
        // Row 0 is played first, and the intents started so far are cleared, so that the intent
        // read at the end is the one the share button started.
        View playedRow = device.clickRow(chart, 0);
        shadowOf(device.app).clearNextStartedActivities();

        // Row 1 was never played, yet the stored model carries the resolved 1002.mp3 link, which
        // shows that the collect button resolves the song before saving it.
        chart.getChildAt(1).findViewById(R.id.item_collect_button).performClick();
        device.settle();
        // getAlList(1) returns the first page of collected songs.
        List<MusicModel> collected = new CollectManager().getAlList(1);
        assertEquals(1, collected.size());
        assertEquals("City Lights", collected.get(0).getTitle());
        assertTrue(collected.get(0).getFile_link().contains("1002.mp3"));
        assertEquals("Collected", ShadowToast.getTextOfLatestToast());

        chart.getChildAt(3).findViewById(R.id.item_download_button).performClick();
        device.settle();
        List<MusicModel> downloaded = new DownManager().getAlList();
        assertEquals(1, downloaded.size());
        assertEquals("Open Road", downloaded.get(0).getTitle());
        // The download's file link is a local path whose file is non-empty, so the file was
        // actually written.
        assertTrue(new java.io.File(downloaded.get(0).getFile_link()).length() > 0);

        // The ring button opens RingSaveDialog and also puts Rain Dance at index 0 of the
        // downloads, ahead of the earlier Open Road.
        chart.getChildAt(2).findViewById(R.id.item_setting_button).performClick();
        device.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RingSaveDialog);
        assertEquals("Rain Dance", new DownManager().getAlList().get(0).getTitle());

        playedRow.findViewById(R.id.item_share_button).performClick();
        Intent sent = shadowOf(device.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the song title plus "--" before the same slogan that the menu's share
        // row sends.
        assertEquals("Morning Rain--Listen to free music with Free Music--", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void answersThatComeAfterTheChartIsLeft() {
        MainActivity main = (MainActivity) device.launch();
        HomeFragment home = (HomeFragment) content(main);
        ListView chart = (ListView) main.findViewById(R.id.music_list);
        device.clickRow(chart, 0);
        // The download's song is resolved after the chart has gone: it is still queued.
        chart.getChildAt(2).findViewById(R.id.item_download_button).performClick();
        // The pending transaction is run at once so the chart fragment is detached before the
        // resolve answer arrives; the assertNull confirms it has no activity.
        main.switchContent(new HomeLocalFragment());
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(home.getActivity());
        device.settle();
        // Even with the fragment gone, the queued download finishes and is stored.
        assertEquals("Rain Dance", new DownManager().getAlList().get(0).getTitle());

        // A chart request that fails once the chart has gone tells no one.
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy port at 1 makes the chart request fail.
        System.setProperty("http.proxyPort", "1");
        try {
            // getTop is called directly on the detached fragment; its failure must neither crash
            // nor change the page, so the local page stays.
            home.getTop();
            device.settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(HomeLocalFragment.class, content(main).getClass());
    }

    @Test
    public void songLinksKeepOneQueryWithTheirXcodeAndNoSrc() throws Exception {
        // Each pair maps an input songLink to the expected file link when the response's xcode is
        // X. For example "?src=1" is dropped and xcode becomes the only query, and a link that
        // already has xcode keeps one copy.
        String[][] links = {{"http://f/a.mp3", "http://f/a.mp3?xcode=X"},
                {"http://f/a.mp3?b=1", "http://f/a.mp3?b=1&xcode=X"},
                {"http://f/a.mp3?src=1", "http://f/a.mp3?xcode=X"},
                {"http://f/a.mp3?xcode=X&src=1", "http://f/a.mp3?xcode=X"}};
        for (String[] link : links) {
            // The JSON mirrors the fields getMusicModel reads under data.songList; only songLink
            // changes from case to case.
            JSONObject song = new JSONObject().put("songName", "T").put("artistName", "A").put("songPicRadio", "")
                    .put("songPicSmall", "").put("songPicBig", "").put("lrcLink", "l.lrc").put("songId", "1")
                    .put("songLink", link[0]).put("format", "mp3");
            JSONObject response = new JSONObject().put("data",
                    new JSONObject().put("xcode", "X").put("songList", new JSONArray().put(song)));
            assertEquals(link[1], new NMusicManager().getMusicModel(response).getFile_link());
        }
    }

    @Test
    public void searchStoresKeywordAndPagesResults() {
        MainActivity main = (MainActivity) device.launch();
        EditText box = (EditText) main.findViewById(R.id.search_edit);
        // With the box empty, a toast is shown and no activity starts.
        main.findViewById(R.id.search_button).performClick();
        assertEquals("The name must not be empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(device.app).getNextStartedActivity());

        box.setText("rain");
        main.findViewById(R.id.search_button).performClick();
        // The keyword is stored, at index 0, before SearchActivity opens.
        assertEquals("rain", new KeyWordManager().getAlList().get(0).getKeyword());
        SearchActivity search = device.next();
        assertEquals("rain", title(search));
        LoadMoreListView list = (LoadMoreListView) search.findViewById(R.id.music_list);
        // The list's footer views are counted by its wrapping adapter, so they are subtracted; the
        // first page gives 2 results.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Measuring and laying out at 480 by 4000 puts every row on screen, so the idle scroll
        // state that follows reaches the load-more check.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        device.settle();
        assertEquals("page 2 is empty, so nothing is appended", 2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Tapping a result plays it, and its collect button then stores it as the first collected
        // song.
        View row = device.clickRow(list, 0);
        assertEquals("Morning Rain", QTApplication.getInstance().getPlayerEngineInterface().getPlaylist().getSelectedTrack().getTitle());
        row.findViewById(R.id.item_collect_button).performClick();
        device.settle();
        assertEquals("Morning Rain", new CollectManager().getAlList(1).get(0).getTitle());
    }

    @Test
    public void searchWithNoResultsAndStoredKeywords() {
        KeyWordManager keywords = new KeyWordManager();
        // "road" is added twice; the list shows 2 rows, so the duplicate does not get a row of its
        // own.
        for (String word : new String[]{"road", "lights", "road"}) {
            KeyWordModel model = new KeyWordModel();
            model.setKeyword(word);
            keywords.add(model);
        }
        MainActivity main = (MainActivity) device.launch();
        main.switchContent(new SearchFragment());
        device.settle();
        ListView list = (ListView) main.findViewById(R.id.music_list);
        assertEquals(2, list.getAdapter().getCount());
        device.clickRow(list, 0);
        SearchActivity search = device.next();
        assertEquals("road", title(search));
        // After searching from the stored row, "road" is first in the stored keywords with a count
        // of 2.
        assertEquals(2, new KeyWordManager().getAlList().get(0).getCount());

        ((EditText) main.findViewById(R.id.search_edit)).setText("zzz");
        main.findViewById(R.id.search_button).performClick();
        SearchActivity empty = device.next();
        ListView none = (ListView) empty.findViewById(R.id.music_list);
        // A search with no results leaves only footers in the adapter, so the count minus the
        // footers is 0.
        assertEquals(0, none.getAdapter().getCount() - ((LoadMoreListView) none).getFooterViewsCount());
    }

    @Test
    public void collectListPagesTwentyAndDeletes() {
        CollectManager collect = new CollectManager();
        // 25 songs are collected; the first page holds 20 of them with the newest, Song 25, at the
        // top.
        for (int i = 1; i <= 25; i++) {
            MusicModel model = new MusicModel();
            model.setTitle("Song " + i);
            model.setFile_link("/sdcard/song" + i + ".mp3");
            collect.add(model);
        }
        MainActivity main = (MainActivity) device.launch();
        main.switchContent(new HomeCollectFragment());
        device.settle();
        ListView list = (ListView) main.findViewById(R.id.music_list);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Song 25", ((MusicModel) list.getAdapter().getItem(0)).getTitle());
        // Leaving the screen (now playing opens) and coming back starts the page again.
        Instrumentation instrumentation = new Instrumentation();
        // Stopping, restarting and starting the activity must reload page 1 rather than append to
        // it, so the count stays 20 and the top row stays the same.
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Song 25", ((MusicModel) list.getAdapter().getItem(0)).getTitle());
        // A 40000-pixel-high layout shows every row; the scroll listener is fired up to three
        // times, with a layout after each so that new rows are laid out, and page 2 adds the last
        // 5 rows for 25 in all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        for (int i = 0; i < 3; i++) {
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            list.layout(0, 0, 480, 40000);
        }
        assertEquals(25, list.getAdapter().getCount());

        // Position 24 is the oldest song, Song 1.
        View row = device.clickRow(list, 24);
        assertEquals("Song 1", QTApplication.getInstance().getPlayerEngineInterface().getPlaylist().getSelectedTrack().getTitle());
        // Deleting removes the row from both the adapter and the store: 24 rows are left, 20 on
        // page 1 and 4 on page 2.
        row.findViewById(R.id.item_delete_button).performClick();
        assertEquals(24, list.getAdapter().getCount());
        assertEquals(4, collect.getAlList(2).size());
    }

    @Test
    public void clientDeliversOnCallerLooperAndFailsOnErrors() throws Exception {
        final List<String> seen = new ArrayList<String>();
        AsyncHttpClient client = new AsyncHttpClient();
        // The four requests each produce a different outcome: a refused connection, an error
        // status, a body that is not JSON given to a JSON handler, and a JSON success. Each
        // handler overrides only the callback it expects.
        client.get("http://127.0.0.1:1/", new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error) {
                seen.add("refused");
            }
        });
        client.get("http://ting.baidu.com/nothing/here", new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                seen.add("status");
            }
        });
        client.get("http://music.baidu.com/data2/lrc/1001.lrc", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error) {
                seen.add("not json");
            }
        });
        client.get("http://ting.baidu.com/data/music/links?songIds=1004", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // The success callback must run on the main looper, the thread that made the
                // request.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                seen.add("json " + response.optJSONObject("data").optJSONArray("songList").length());
            }
        });
        // Polls at most 200 times, 20 ms apart (about 4 seconds), idling the main looper so that
        // posted callbacks run, and stops early once all four outcomes are seen.
        for (int i = 0; i < 200 && seen.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // seen.toString() is the failure message, so a failure shows which outcomes did arrive.
        assertTrue(seen.toString(), seen.contains("refused"));
        assertTrue(seen.toString(), seen.contains("status"));
        assertTrue(seen.toString(), seen.contains("not json"));
        assertTrue(seen.toString(), seen.contains("json 1"));
    }
}
