/*
 * Robolectric tests for the local-music page and the screens it opens: favourites, all songs,
 * singers, albums, folders and user-made lists, plus the media-scan flow. localPage seeds three
 * songs through Device.addSong, with two per singer "Ann", album "First" and folder "Music", and
 * opens HomeLocalFragment. Tests then click grid tiles and list rows via Device and check the
 * started activity, list adapters, data managers, player state and toasts. Grid positions are
 * fixed: 0 favourites, 1 songs, 2 singers, 3 albums, 4 folders, 5 new list, and user lists from 6
 * on.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.activity.AlbumActivity;
import com.garvotor.music.free.activity.ChoseListActivity;
import com.garvotor.music.free.activity.CustomListActivity;
import com.garvotor.music.free.activity.FavoriteListActivity;
import com.garvotor.music.free.activity.FolderActivity;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.activity.MusicListActivity;
import com.garvotor.music.free.activity.SingerActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.manager.LocalListSongManager;
import com.garvotor.music.free.data.model.LocalModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.fragment.HomeLocalFragment;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.NewListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalTest {

    private final Device device = new Device();
    /**
     * The file behind "Alpha", kept so the delete test can check that it is gone from disk.
     */
    private File alpha;

    private MainActivity localPage() throws Exception {
        // Arguments are title, singer, album and folder, as the group tests show. Ann, First and
        // Music each get two songs, and the rest get one, giving two groups of each kind.
        alpha = device.addSong("Alpha", "Ann", "First", "Music");
        device.addSong("Beta", "Bob", "Second", "Music");
        device.addSong("Gamma", "Ann", "First", "Music2");
        MainActivity main = (MainActivity) device.launch();
        main.switchContent(new HomeLocalFragment());
        device.settle();
        return main;
    }

    /**
     * Renders each tile as "name count", so one string comparison covers every label and count on
     * the grid.
     */
    private List<String> tiles(GridView grid) {
        List<String> tiles = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            LocalModel model = (LocalModel) grid.getAdapter().getItem(i);
            tiles.add(model.name + " " + model.count);
        }
        return tiles;
    }

    /**
     * Clicks a tile or row and returns the activity that click started, cast to whatever the
     * caller assigns it to.
     */
    private <T extends Activity> T open(GridView grid, int position) {
        device.clickRow(grid, position);
        return device.next();
    }

    @Test
    public void tilesCountAndOpenTheirScreens() throws Exception {
        MainActivity main = localPage();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals("[Favourites 0, Songs 3, Singers 2, Albums 2, Folders 2, New list 0]", tiles(grid).toString());
        assertEquals(FavoriteListActivity.class, open(grid, 0).getClass());
        MusicListActivity songs = open(grid, 1);
        assertEquals(3, ((ListView) songs.findViewById(R.id.music_list)).getAdapter().getCount());
        assertEquals(SingerActivity.class, open(grid, 2).getClass());
        assertEquals(AlbumActivity.class, open(grid, 3).getClass());
        assertEquals(FolderActivity.class, open(grid, 4).getClass());
        // The new-list tile opens a dialog, not an activity, so it is clicked without
        // device.next().
        device.clickRow(grid, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewListDialog);
    }

    @Test
    public void groupsListTheirOwnSongs() throws Exception {
        MainActivity main = localPage();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        SingerActivity singers = open(grid, 2);
        ListView singerList = (ListView) singers.findViewById(R.id.music_list);
        device.clickRow(singerList, 0);
        MusicListActivity ann = device.next();
        assertEquals("Ann", ((TextView) ann.findViewById(R.id.music_title)).getText().toString());
        assertEquals(2, ((ListView) ann.findViewById(R.id.music_list)).getAdapter().getCount());

        AlbumActivity albums = open(grid, 3);
        // Album row 1 is "Second", whose only song is Beta.
        device.clickRow((ListView) albums.findViewById(R.id.music_list), 1);
        MusicListActivity second = device.next();
        ListView secondList = (ListView) second.findViewById(R.id.music_list);
        assertEquals(1, secondList.getAdapter().getCount());
        assertEquals("Beta", ((MusicModel) secondList.getAdapter().getItem(0)).getTitle());

        FolderActivity folders = open(grid, 4);
        ListView folderList = (ListView) folders.findViewById(R.id.music_list);
        assertEquals("Music", ((TextView) device.clickRow(folderList, 0).findViewById(R.id.list_item_title)).getText().toString());
        MusicListActivity music = device.next();
        assertEquals(2, ((ListView) music.findViewById(R.id.music_list)).getAdapter().getCount());
    }

    @Test
    public void songRowsPlaySetRingFavouriteAndDelete() throws Exception {
        MainActivity main = localPage();
        MusicListActivity songs = open((GridView) main.findViewById(R.id.gridview), 1);
        ListView list = (ListView) songs.findViewById(R.id.music_list);
        int row = -1;
        // Searches by title because the test does not rely on the order of the songs list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Alpha".equals(((MusicModel) list.getAdapter().getItem(i)).getTitle())) {
                row = i;
            }
        }
        View view = device.clickRow(list, row);
        Playlist playlist = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist();
        assertEquals("Alpha", playlist.getSelectedTrack().getTitle());
        // Clicking a song row both selects it in the shared player playlist and starts playback.
        assertTrue(QTApplication.getInstance().getPlayerEngineInterface().isPlaying());

        view.findViewById(R.id.item_favorite_button).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new FavoriteManager().getCount());
        view.findViewById(R.id.item_setting_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.garvotor.music.free.widget.RingSaveDialog);
        ShadowDialog.getLatestDialog().dismiss();
        view.findViewById(R.id.item_edit_button).performClick();
        assertEquals("com.garvotor.music.free.activity.EditActivity",
                shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.item_delete_button).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(alpha.exists());
        // Deleting a song removes its file and its media row. It also drops its favourite entry,
        // which is why the favourite count falls back to 0.
        assertEquals(2, MusicData.getSongCount(device.app));
        assertEquals(0, new FavoriteManager().getCount());
        view = device.clickRow(list, 0);
        // Removes the file behind the app's back, so the ring button must report it missing.
        new File(((MusicModel) list.getAdapter().getItem(0)).getFile_link()).delete();
        view.findViewById(R.id.item_setting_button).performClick();
        assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesEditModeDeletesTicked() throws Exception {
        MainActivity main = localPage();
        for (MusicModel song : MusicData.getSongs(device.app)) {
            new FavoriteManager().add(song);
        }
        FavoriteListActivity favs = open((GridView) main.findViewById(R.id.gridview), 0);
        ListView list = (ListView) favs.findViewById(R.id.music_list);
        assertEquals(3, list.getAdapter().getCount());
        favs.findViewById(R.id.layout_edit).performClick();
        assertEquals(View.VISIBLE, favs.findViewById(R.id.edit_tool_bar).getVisibility());
        device.clickRow(list, 0);
        // In edit mode a row click ticks the row instead of playing it. Rows 0 and 2 are ticked,
        // so one favourite remains after delete, and edit mode closes.
        device.clickRow(list, 2);
        favs.findViewById(R.id.mine_local_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new FavoriteManager().getCount());
        assertEquals(View.GONE, favs.findViewById(R.id.edit_tool_bar).getVisibility());
    }

    @Test
    public void userListsAreCreatedFilledPlayedAndTrimmed() throws Exception {
        MainActivity main = localPage();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        device.clickRow(grid, 5);
        NewListDialog dialog = (NewListDialog) ShadowDialog.getLatestDialog();
        // Saving with an empty name is refused with a toast.
        dialog.findViewById(R.id.save).performClick();
        assertEquals("The name must not be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Road trip");
        dialog.findViewById(R.id.save).performClick();
        ChoseListActivity chose = device.next();
        ListView songs = (ListView) chose.findViewById(R.id.music_list);
        device.clickRow(songs, 0);
        device.clickRow(songs, 1);
        device.clickRow(songs, 2);
        // Clicking row 2 a second time unticks it, so only two songs are saved into "Road trip".
        device.clickRow(songs, 2);
        chose.findViewById(R.id.layout_save).performClick();
        assertTrue(chose.isFinishing());

        // The grid is rebuilt by switching to a new fragment, because the old tiles still hold the
        // earlier count.
        main.switchContent(new HomeLocalFragment());
        device.settle();
        grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals("Road trip 2", tiles(grid).get(6));
        CustomListActivity custom = open(grid, 6);
        ListView list = (ListView) custom.findViewById(R.id.music_list);
        assertEquals(2, list.getAdapter().getCount());
        device.clickRow(list, 0);
        // Playing a row from a user list loads the whole list as the playlist, here its two songs.
        assertEquals(2, QTApplication.getInstance().getPlayerEngineInterface().getPlaylist().size());
        custom.findViewById(R.id.layout_add).performClick();
        chose = device.next();
        device.clickRow((ListView) chose.findViewById(R.id.music_list), 2);
        chose.findViewById(R.id.layout_save).performClick();
        main.switchContent(new HomeLocalFragment());
        device.settle();
        grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals("Road trip 3", tiles(grid).get(6));

        custom = open(grid, 6);
        list = (ListView) custom.findViewById(R.id.music_list);
        device.clickRow(list, 0).findViewById(R.id.item_delete_button).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The row's delete button removes the song from the list and updates the count stored on
        // the list itself, not just the adapter.
        assertEquals(2, new LocalListManager().getAlList().get(0).getCount());

        custom.findViewById(R.id.layout_edit).performClick();
        device.clickRow(list, 1);
        custom.findViewById(R.id.mine_local_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        int id = new LocalListManager().getAlList().get(0).getId();
        // LocalListSongManager holds the list's songs keyed by the list id as a string. The row
        // count and the stored count must agree.
        assertEquals(1, new LocalListSongManager().getAlList(String.valueOf(id)).size());
        assertEquals(1, new LocalListManager().getAlList().get(0).getCount());

        main.switchContent(new HomeLocalFragment());
        device.settle();
        grid = (GridView) main.findViewById(R.id.gridview);
        // Long-pressing the user-list tile turns on edit mode on the home page.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(6), 6, 6));
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_tool_bar).getVisibility());
        main.findViewById(R.id.mine_local_del).performClick();
        // Deleting from there removes the list and all its song rows, leaving the six fixed tiles.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(0, new LocalListManager().getAlList().size());
        assertEquals(0, new LocalListSongManager().getAlList(String.valueOf(id)).size());
    }

    @Test
    public void scanTellsHowManySingersWereAdded() throws Exception {
        MainActivity main = localPage();
        main.findViewById(R.id.iv_scan).performClick();
        assertEquals("Scanning for music…", ShadowToast.getTextOfLatestToast());
        assertTrue(QTApplication.isScan);
        // The system hands scanner broadcasts to the manifest's receiver, which Robolectric
        // does not match for a filter with a data scheme: register it as the device would.
        android.content.IntentFilter filter = new android.content.IntentFilter("android.intent.action.MEDIA_SCANNER_STARTED");
        filter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
        filter.addDataScheme("file");
        device.app.registerReceiver(new com.garvotor.music.free.receiver.MediaScanReceiver(), filter);
        Uri storage = Uri.parse("file:///sdcard");
        device.app.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_STARTED", storage));
        device.settle();
        // Delta brings the new singer Dora between the started and finished broadcasts. So the
        // report counts one added singer, followed by the finished toast and isScan cleared.
        device.addSong("Delta", "Dora", "Third", "Music");
        device.app.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_FINISHED", storage));
        device.settle();
        assertTrue(ShadowToast.showedToast("1 singers added"));
        assertEquals("Scan finished", ShadowToast.getTextOfLatestToast());
        assertFalse(QTApplication.isScan);
    }
}
