/*
 * Robolectric tests for the download service and for what the app does with a finished file: the
 * missions and downloads pages, ringtone and contact-ringtone setting, and the MP3 cutter.
 * Downloads run through AsyncTask. holdDownloads captures their runnables in `background`, and
 * runDownloads plays them back, so each test chooses when bytes move. The tests drive
 * DownloadService with intents whose `type` extra selects the action, built by `command`. They
 * then check state through the data managers, the file system, the content providers and the
 * latest toast or dialog.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.activity.ContactActivity;
import com.garvotor.music.free.activity.EditActivity;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.manager.MissionManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.fragment.HomeDownLoadFragment;
import com.garvotor.music.free.fragment.HomeMissionFragment;
import com.garvotor.music.free.widget.RingSaveDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.MusicApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The single link most tests download; finished() and partial() name the files it produces,
     * both derived from the song title and extension that song() sets.
     */
    private static final String LINK = "http://file.ting.baidu.com/data2/music/1001.mp3?xcode=x1";

    private final Device device = new Device();
    /**
     * Runnables captured while downloads are held, in the order AsyncTask submitted them.
     */
    private final List<Runnable> background = new ArrayList<Runnable>();

    @After
    public void tearDown() {
        // Clears the executor override, so a later test in the same JVM does not queue its tasks
        // into a list nobody drains.
        ShadowPausedAsyncTask.reset();
    }

    /** Holds download tasks back until runDownloads, so the test decides when bytes move. */
    private void holdDownloads() {
        // Every task AsyncTask would execute is added to `background` instead of running.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void runDownloads() {
        // Checks emptiness on each pass, so tasks submitted while an earlier task runs are also
        // run, in first-in-first-out order.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        device.settle();
    }

    private static MusicModel song(String link) {
        MusicModel model = new MusicModel();
        model.setTitle("Morning Rain");
        model.setAuthor("Lina Park");
        model.setFile_extension("mp3");
        model.setFile_link(link);
        return model;
    }

    /**
     * Sends one command to DownloadService. The url extra is always put, even as null. The music
     * extra is only added when given, so pause, continue and delete commands carry just the URL,
     * and settle runs before the caller asserts.
     */
    private void command(int type, MusicModel music, String url) {
        Intent intent = new Intent(device.app, DownloadService.class).putExtra("type", type);
        if (music != null) {
            intent.putExtra("music", music);
        }
        device.app.startService(intent.putExtra("url", url));
        device.settle();
    }

    private File finished() {
        return new File(FileUtils.getMusicFile(), "Morning Rain.mp3");
    }

    /**
     * The name a download writes to before it completes: the finished path plus a `.download`
     * suffix. The resume case relies on this name.
     */
    private File partial() {
        return new File(finished().getPath() + ".download");
    }

    @Test
    public void missionsPageShowsTaskUntilDoneThenTheDownloadListHasIt() {
        MainActivity main = (MainActivity) device.launch();
        main.switchContent(new HomeMissionFragment());
        device.settle();
        holdDownloads();
        // Type 6 with a song queues a new download. Because downloads are held, the mission is
        // listed but no bytes move yet.
        command(6, song(LINK), null);
        ListView missions = (ListView) main.findViewById(R.id.mission_listview);
        assertEquals(1, missions.getAdapter().getCount());
        assertEquals(1, new MissionManager().getAlList().size());
        // A ListView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        missions.measure(0, 0);
        missions.layout(0, 0, 480, 800);
        assertEquals("Morning Rain.mp3", ((TextView) missions.getChildAt(0).findViewById(R.id.ring_title)).getText().toString());

        runDownloads();
        assertEquals(0, missions.getAdapter().getCount());
        assertEquals(0, new MissionManager().getAlList().size());
        // read() returns an empty array for a missing file, so this fails by content mismatch
        // rather than by exception if the download did not land.
        assertArrayEquals(MusicApiServer.silentMp3(4), read(finished()));
        List<MusicModel> downloads = new DownManager().getAlList();
        // Once done, the download record's link is the local absolute path, not the remote URL.
        assertEquals(finished().getAbsolutePath(), downloads.get(0).getFile_link());

        main.switchContent(new HomeDownLoadFragment());
        device.settle();
        ListView list = (ListView) main.findViewById(R.id.music_list);
        assertEquals(1, list.getAdapter().getCount());
        // The page's view made again on its retained instance lists each download once.
        android.support.v4.app.Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        main.getSupportFragmentManager().beginTransaction().detach(page).commit();
        device.settle();
        main.getSupportFragmentManager().beginTransaction().attach(page).commit();
        device.settle();
        list = (ListView) main.findViewById(R.id.music_list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the row plays it, which the play-control title confirms. The returned view is
        // then used for its per-row buttons.
        android.view.View row = device.clickRow(list, 0);
        assertEquals("Morning Rain", ((TextView) main.findViewById(R.id.play_control_title)).getText().toString());
        row.findViewById(R.id.item_favorite_button).performClick();
        assertEquals(1, new FavoriteManager().getCount());
        row.findViewById(R.id.item_setting_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RingSaveDialog);
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.item_edit_button).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
        // Delete removes the list row, the file on disk and the DownManager record together.
        row.findViewById(R.id.item_delete_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(finished().exists());
        assertEquals(0, new DownManager().getAlList().size());
    }

    @Test
    public void commandsIgnoreEmptyAndQueuedLinksPauseContinueAndDelete() throws Exception {
        MainActivity main = (MainActivity) device.launch();
        main.switchContent(new HomeMissionFragment());
        device.settle();
        holdDownloads();
        // An empty link is rejected before any task is submitted.
        command(6, song(""), null);
        assertEquals(0, background.size());
        command(6, song(LINK), null);
        // The same link queued twice yields one task, so duplicates are ignored while the first is
        // still a mission.
        command(6, song(LINK), null);
        assertEquals(1, background.size());

        // Type 3 pauses by URL. When the held task later runs, it writes nothing and the mission
        // stays listed.
        command(3, null, LINK);
        runDownloads();
        assertFalse("a paused task moves no bytes", finished().exists());
        assertEquals(1, new MissionManager().getAlList().size());

        byte[] full = MusicApiServer.silentMp3(4);
        // Seeds the partial file with the first 1000 bytes. After type 5 continues, the finished
        // file must equal the full content, which is only possible if the download resumed from
        // the partial bytes.
        FileOutputStream out = new FileOutputStream(partial());
        out.write(full, 0, 1000);
        out.close();
        command(5, null, LINK);
        runDownloads();
        assertArrayEquals("continued from the partial file", full, read(finished()));

        finished().delete();
        command(6, song(LINK), null);
        command(3, null, LINK);
        runDownloads();
        out = new FileOutputStream(partial());
        out.write(full, 0, 500);
        out.close();
        ListView missions = (ListView) main.findViewById(R.id.mission_listview);
        assertEquals(1, missions.getAdapter().getCount());
        // Type 4 deletes by URL: the partial file, the stored mission and the list row all go,
        // with no need for runDownloads.
        command(4, null, LINK);
        assertFalse(partial().exists());
        assertEquals(0, new MissionManager().getAlList().size());
        assertEquals(0, missions.getAdapter().getCount());

        // This link is expected to fail. Once it has run, no mission remains.
        command(6, song("http://file.ting.baidu.com/data2/music/9999.mp3"), null);
        runDownloads();
        assertEquals("a failed download is dropped", 0, new MissionManager().getAlList().size());
    }

    @Test
    public void startReloadsUnfinishedMissions() {
        holdDownloads();
        command(6, song(LINK), null);
        // Type 7 carries neither music nor URL. The mission is still stored after the held tasks
        // run.
        command(7, null, null);
        runDownloads();
        assertEquals(1, new MissionManager().getAlList().size());
        // Destroys the running service and builds a new one, so only the missions persisted by
        // MissionManager can survive into `fresh`.
        device.service(DownloadService.class).onDestroy();
        DownloadService fresh = Robolectric.buildService(DownloadService.class).create().get();
        // Type 2 makes the new service pick up the stored unfinished mission, which then downloads
        // to completion.
        fresh.onStartCommand(new Intent().putExtra("type", 2), 0, 1);
        runDownloads();
        assertTrue(finished().exists());
        assertEquals(0, new MissionManager().getAlList().size());
    }

    /**
     * Finds the MediaStore row for the file and checks its flags against the dialog ticks in the
     * ringtone test: ringtone and alarm set, notification not. It returns that row's content Uri
     * for comparison with the system defaults.
     */
    private Uri ringRowFor(File file) {
        Cursor cursor = device.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "is_ringtone", "is_notification", "is_alarm"}, "_data=?",
                new String[]{file.getAbsolutePath()}, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(1));
            assertEquals(0, cursor.getInt(2));
            assertEquals(1, cursor.getInt(3));
            return Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void ringtoneFromAUrlDownloadsFirstThenSetsTheTickedDefaults() {
        MainActivity main = (MainActivity) device.launch();
        // A song whose link is a URL is downloaded before any ringtone is set, which is why the
        // toast comes first and the dialog only appears after settle.
        main.settingRing(song(LINK));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        device.settle();
        RingSaveDialog dialog = (RingSaveDialog) ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.AlertItems);
        assertEquals(4, rows.getAdapter().getCount());
        // Ticks rows 0 and 2, which end up as the ringtone and alarm flags checked by ringRowFor.
        // Row 3 shows no checkbox.
        device.clickRow(rows, 0);
        device.clickRow(rows, 2);
        assertEquals(android.view.View.GONE, rows.getChildAt(3).findViewById(R.id.checkbox).getVisibility());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        Uri row = ringRowFor(finished());
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(device.app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(device.app, RingtoneManager.TYPE_ALARM));

        // A local path with no file behind it makes the OK button report the missing file instead
        // of setting anything.
        MusicModel gone = song("/sdcard/none.mp3");
        main.setRing(gone);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRowGivesOneContactTheRingtone() {
        ContentValues values = new ContentValues();
        values.put("display_name", "Zoe");
        // Zoe is inserted before Adam. The contact list still shows Adam first, so row 0 is Adam
        // regardless of insertion order.
        device.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
        values.put("display_name", "Adam");
        device.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
        MainActivity main = (MainActivity) device.launch();
        main.setRing(song("/sdcard/ring.mp3"));
        RingSaveDialog dialog = (RingSaveDialog) ShadowDialog.getLatestDialog();
        // Row 3 of the ring dialog opens ContactActivity with the file path, instead of ticking a
        // checkbox.
        device.clickRow((ListView) dialog.findViewById(R.id.AlertItems), 3);
        ContactActivity contacts = device.next();
        assertEquals("/sdcard/ring.mp3", contacts.getIntent().getStringExtra("path"));
        ListView list = (ListView) contacts.findViewById(R.id.music_list);
        android.view.View first = device.clickRow(list, 0);
        assertEquals("Adam", ((TextView) first.findViewById(R.id.person_name)).getText().toString());
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        assertTrue(contacts.isFinishing());
        Cursor cursor = device.app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{"display_name", "custom_ringtone"}, "custom_ringtone IS NOT NULL", null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Adam", cursor.getString(0));
        assertEquals("file:///sdcard/ring.mp3", cursor.getString(1));
        assertFalse(cursor.moveToNext());
        cursor.close();
    }

    @Test
    public void editorCutsWholeFramesIntoANewRingtone() throws Exception {
        File source = finished();
        // Writes the source MP3 straight to the music folder so the editor has a real file. The
        // markers then open at 0 and 5 seconds.
        Files.write(source.toPath(), MusicApiServer.silentMp3(4));
        MusicModel music = song(source.getAbsolutePath());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                new Intent(device.app, EditActivity.class).putExtra("music", music)).setup().get();
        EditText start = (EditText) edit.findViewById(R.id.startmarker);
        EditText end = (EditText) edit.findViewById(R.id.endmarker);
        assertEquals("0", start.getText().toString());
        assertEquals("5", end.getText().toString());
        assertEquals("5 s", ((TextView) edit.findViewById(R.id.info)).getText().toString());

        Button play = (Button) edit.findViewById(R.id.play);
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        play.performClick();
        assertEquals("Play", play.getText().toString());

        // An end before the start is refused with a toast, and no file is written.
        start.setText("3");
        end.setText("1");
        edit.findViewById(R.id.action_save).performClick();
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());

        start.setText("1");
        end.setText("3");
        edit.findViewById(R.id.action_save).performClick();
        // The cut is named title-start-end in the ring folder, here "Morning Rain-1-3.mp3".
        File cut = new File(FileUtils.getRingFile(), "Morning Rain-1-3.mp3");
        byte[] bytes = read(cut);
        // The assertions expect every frame to be 417 bytes and to begin with the 0xFF 0xFB sync
        // bytes. So the length must divide evenly, and each 417-byte step must land on a header,
        // which shows that only whole frames were copied.
        assertEquals(0, bytes.length % 417);
        assertEquals("frames starting in [1 s, 3 s)", 76, bytes.length / 417);
        for (int i = 0; i < bytes.length; i += 417) {
            assertEquals((byte) 0xFF, bytes[i]);
            assertEquals((byte) 0xFB, bytes[i + 1]);
        }
        // After saving, the ring dialog opens for the new cut.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RingSaveDialog);

        edit.findViewById(R.id.action_reset).performClick();
        assertEquals("0", start.getText().toString());

        // A .wav path is refused when the editor starts, and the activity finishes at once.
        Activity wrong = Robolectric.buildActivity(EditActivity.class, new Intent(device.app, EditActivity.class)
                .putExtra("music", song("/sdcard/song.wav"))).setup().get();
        assertEquals("Only MP3 files can be edited", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());
    }

    /**
     * Swallows any read error and returns an empty array, so missing files show up as content
     * mismatches in assertions.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
