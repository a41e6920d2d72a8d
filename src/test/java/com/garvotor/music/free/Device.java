package com.garvotor.music.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;

import com.garvotor.music.free.activity.SplashActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.core.DataBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.ContactsProvider;
import standin.MediaStoreProvider;
import standin.MusicApiServer;

/**
 * Plays the phone's part under Robolectric: the music API stand-in behind the HTTP proxy, the
 * media store and contacts stand-ins, and the activities and services the app asks for.
 */
public class Device {

    private static MusicApiServer server;

    public final Application app;
    private final Map<Class<?>, Service> services = new HashMap<Class<?>, Service>();
    private int startId;

    public Device() {
        app = RuntimeEnvironment.getApplication();
        try {
            if (server == null) {
                server = new MusicApiServer("stubs/standin/catalogue.json");
                int port = server.start();
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(port));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The stand-in providers' in-memory databases live as long as the test.
        dalvik.system.CloseGuard.setEnabled(false);
        // Each test has a fresh application; the database singleton must follow it.
        DataBase.getInstance(app).close();
        QTApplication.mDb = DataBase.getInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** The launcher's start: SplashActivity, then whatever it opens. */
    public Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next();
    }

    /** Builds and shows the next activity the app started, after letting things settle. */
    public <T extends Activity> T next() {
        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = ActivityController.of(type.getDeclaredConstructor().newInstance(), intent).setup().get();
            settle();
            return activity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper and hands the started services their intents. */
    public void settle() {
        for (int quiet = 0, round = 0; quiet < 12 && round < 400; round++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                busy = true;
                deliver(intent);
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets simulated time pass, as playback and timers see it. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private void deliver(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            Service service = services.get(type);
            if (service == null) {
                service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
                services.put(type, service);
            }
            service.onStartCommand(intent, 0, ++startId);
            // A service that stopped itself at its latest start is destroyed, as the system does.
            if (shadowOf(service).isStoppedBySelf()) {
                services.remove(type);
                service.onDestroy();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the list out as a screen would and taps its row at the position. */
    public View clickRow(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
        return row;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return (T) services.get(type);
    }

    /** Puts a one-minute song file on the device and its row in the media store. */
    public File addSong(String title, String artist, String album, String folder) throws IOException {
        File dir = new File(app.getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        FileOutputStream out = new FileOutputStream(file);
        out.write(MusicApiServer.silentMp3(60));
        out.close();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("duration", 200000);
        values.put("_size", file.length());
        values.put("is_music", 1);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }
}
