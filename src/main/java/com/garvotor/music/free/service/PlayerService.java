/*
 * Runs playback in the background around a PlayerEngineImpl that it registers with QTApplication
 * and controls through start intents carrying the action strings below. Engine callbacks go to
 * mLocalEngineListener, which updates the ongoing notification, decides whether playback may start
 * from the Wi-Fi and roaming preferences, holds a Wi-Fi lock while playing and forwards each event
 * to a listener fetched from QTApplication. Before most actions onStart makes the engine use the
 * application's current playlist. Incoming or active calls pause playback. The notification's
 * album art loads asynchronously and is applied only if its track is still the current one.
 */
package com.garvotor.music.free.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.activity.SplashActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.media.PlayerEngineImpl;
import com.garvotor.music.free.media.PlayerEngineListener;
import com.garvotor.music.free.media.Playlist;

import io.vov.vitamio.Vitamio;

import java.util.List;

public class PlayerService extends Service {
    /**
     * Compared with intent.getAction() in onStart; ACTION_TOGGLE is tested after the main else-if
     * chain.
     */
    public static final String ACTION_STOP = "stop";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_PREV = "prev";
    public static final String ACTION_TOGGLE = "toggle";
    public static final String ACTION_SHOW = "show";
    public static final String ACTION_INIT = "init_widget";
    public static final String ACTION_BIND_LISTENER = "bind_listener";
    /**
     * Every notify and cancel uses this one id, so each new track replaces the same notification
     * and onTrackStop removes it.
     */
    private static final int PLAYING_NOTIFY_ID = 667667;
    /**
     * One RemoteViews reused for every notification; it is created in onCreate only when Vitamio
     * is initialised.
     */
    private RemoteViews rv;
    private NotificationManager mNotificationManager = null;
    private WifiManager mWifiManager;
    private PlayerEngine mPlayerEngine;
    /**
     * Listener from QTApplication that receives forwarded engine events; each callback checks it
     * for null because it may not be set.
     */
    private PlayerEngineListener mRemoteEngineListener;
    /**
     * Last track passed to displayNotifcation; ImageLoaderListener compares against it by
     * reference.
     */
    private MusicModel currentModel = new MusicModel();
    /**
     * Set on the engine in onCreate; each callback does service-side work, then forwards to
     * mRemoteEngineListener.
     */
    private PlayerEngineListener mLocalEngineListener = new PlayerEngineListener() {
        @Override
        public void onTrackBuffering(int percent) {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackBuffering(percent);
            }
        }

        @Override
        public void onTrackChanged(MusicModel playlistEntry) {
            // The notification is refreshed before the listener hears of the change.
            displayNotifcation(playlistEntry);

            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackChanged(playlistEntry);
            }

            // Scrobbling defaults to off when the preference was never set.
            boolean scrobblingEnabled = PreferenceManager.getDefaultSharedPreferences(PlayerService.this).getBoolean("scrobbling_enabled", false);
            if (scrobblingEnabled) {
                scrobblerMetaChanged();
            }
        }

        @Override
        public void onTrackProgress(int seconds) {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackProgress(seconds);
            }
        }

        @Override
        public void onTrackStop() {
            // The lock is not reference counted, so this one release ends it however many times
            // onTrackStart acquired it.
            mWifiLock.release();
            mNotificationManager.cancel(PLAYING_NOTIFY_ID);

            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackStop();
            }
        }

        @Override
        public boolean onTrackStart() {
            // The lock is taken only when the checks below let playback start.

            if (mRemoteEngineListener == null || mRemoteEngineListener.onTrackStart()) {
                // The remote listener has agreed or is absent; now wifi_only (default false)
                // blocks starting while Wi-Fi is disabled.
                boolean wifiOnlyMode = PreferenceManager.getDefaultSharedPreferences(PlayerService.this).getBoolean("wifi_only", false);
                if (wifiOnlyMode && !mWifiManager.isWifiEnabled()) {
                    return false;
                }

                // roaming_protection defaults to true. Example: Wi-Fi off, phone roaming,
                // preferences untouched gives false and playback does not start; with Wi-Fi on,
                // roaming is not checked.
                boolean roamingProtection = PreferenceManager.getDefaultSharedPreferences(PlayerService.this).getBoolean("roaming_protection", true);
                if (!mWifiManager.isWifiEnabled() && roamingProtection && mTelephonyManager.isNetworkRoaming()) {
                    return false;
                }

                mWifiLock.acquire();
                return true;
            } else {
                // The remote listener refused the start, so no preference is read and no lock is
                // taken.
                return false;
            }
        }

        @Override
        public void onTrackPause() {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackPause();
            }
        }

        @Override
        public void onTrackStreamError() {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackStreamError();
            }
        }

        @Override
        public void onTrackDuration(long duration) {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackDuration(duration);
            }
        }

        @Override
        public void onTrackCurrent(long seconds) {
            if (mRemoteEngineListener != null) {
                mRemoteEngineListener.onTrackCurrent(seconds);
            }
        }
    };
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    private WifiManager.WifiLock mWifiLock;
    DisplayImageOptions options;
    private ImageLoader imageLoader;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; every command arrives through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        try {
            Log.i("QTApplication", "Player Service onCreate");
            // Without Vitamio the splash screen is opened and the engine, managers and views stay
            // null; onDestroy checks for that.
            if (!Vitamio.isInitialized(this)) {
                Intent intent = new Intent(this, SplashActivity.class);
                // A service has no task of its own to open the start in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                mPlayerEngine = new PlayerEngineImpl();
                mPlayerEngine.setListener(mLocalEngineListener);
                mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                mPhoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        Log.e("QTApplication", "onCallStateChanged");
                        // Pauses while a call rings or is active; nothing resumes playback when
                        // the state returns to idle.
                        if (state != TelephonyManager.CALL_STATE_IDLE && mPlayerEngine != null) {
                            mPlayerEngine.pause();
                        }
                    }
                };
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                mWifiLock = mWifiManager.createWifiLock("QTApplication");
                // With reference counting off, a single release undoes any number of acquires.
                mWifiLock.setReferenceCounted(false);
                // The default album drawable covers loading, an empty URI and a failure; images
                // are cached in memory and on disc.
                options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.notification_default_album)
                        .showImageForEmptyUri(R.drawable.notification_default_album)
                        .showImageOnFail(R.drawable.notification_default_album)
                        .cacheInMemory()
                        .cacheOnDisc()
                        .build();
                imageLoader = ImageLoader.getInstance();
                // Makes this engine reachable through QTApplication; onDestroy clears it.
                QTApplication.getInstance().setConcretePlayerEngine(mPlayerEngine);
                // Fetched once here; ACTION_BIND_LISTENER fetches it again for listeners
                // registered later.
                mRemoteEngineListener = QTApplication.getInstance().fetchPlayerEngineListener();
                rv = new RemoteViews(QTApplication.getInstance().getPackageName(), R.layout.mini_lyric_notifacation);
            }
        } catch (Exception e) {
            Log.e("Player", e.getMessage());
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            try {
                String action = intent.getAction();
                Log.i("QTApplication", "Player Service onStart - " + action);
                // stopSelfResult stops the service only if startId is the latest start request;
                // the stop broadcast is sent either way.
                if (action.equals(ACTION_STOP)) {
                    stopSelfResult(startId);
                    Intent playIntent = new Intent("com.garvotor.music.free.stop");
                    QTApplication.mContext.sendBroadcast(playIntent);

                } else if (action.equals(ACTION_BIND_LISTENER)) {
                    // Only replaces the listener; the playlist is not synced for this action.
                    mRemoteEngineListener = QTApplication.getInstance().fetchPlayerEngineListener();
                } else {
                    // Every action except stop and bind first syncs the engine's playlist with the
                    // application's.
                    updatePlaylist();

                    if (action.equals(ACTION_PLAY)) {
                        mPlayerEngine.play();
                    } else if (action.equals(ACTION_NEXT)) {
                        mPlayerEngine.next();
                    } else if (action.equals(ACTION_PREV)) {
                        mPlayerEngine.prev();
                    } else if (action.equals(ACTION_SHOW)) {
                        // Shows the selected track, or the app name as title and author when
                        // nothing is selected.
                        MusicModel ringModel = new MusicModel();
                        if (mPlayerEngine != null && mPlayerEngine.getPlaylist() != null && mPlayerEngine.getPlaylist().getSelectedTrack() != null) {
                            ringModel = mPlayerEngine.getPlaylist().getSelectedTrack();
                        } else {
                            ringModel.setTitle(getString(R.string.app_name));
                            ringModel.setAuthor(getString(R.string.app_name));
                        }
                        displayNotifcation(ringModel);
                    } else if (action.equals(ACTION_INIT)) {
                        // Broadcasts the selected track so receivers can show it; playback state
                        // is not changed.
                        if (mPlayerEngine != null
                                && mPlayerEngine.getPlaylist() != null
                                && mPlayerEngine.getPlaylist().getSelectedTrack() != null) {
                            MusicModel musicModel = mPlayerEngine.getPlaylist().getSelectedTrack();
                            Intent playIntent = new Intent("com.garvotor.music.free.play");
                            playIntent.putExtra("music", musicModel);
                            QTApplication.mContext.sendBroadcast(playIntent);
                        }
                    }

                    // Toggle pauses or plays the selected track and broadcasts stop or play to
                    // match.
                    if (action.equals(ACTION_TOGGLE)) {
                        if (mPlayerEngine != null
                                && mPlayerEngine.getPlaylist() != null
                                && mPlayerEngine.getPlaylist().getSelectedTrack() != null) {

                            MusicModel musicModel = mPlayerEngine.getPlaylist().getSelectedTrack();
                            if (mPlayerEngine.isPlaying()) {
                                mPlayerEngine.pause();
                                Intent playIntent = new Intent("com.garvotor.music.free.stop");
                                QTApplication.mContext.sendBroadcast(playIntent);
                            } else {
                                mPlayerEngine.play();
                                Intent playIntent = new Intent("com.garvotor.music.free.play");
                                playIntent.putExtra("music", musicModel);
                                QTApplication.mContext.sendBroadcast(playIntent);
                            }
                        } else {
                            // With no selected track and no playlist in QTApplication, all local
                            // songs become a new playlist starting at index 0. With no songs,
                            // get(0) throws and the catch below logs it.
                            if (mPlayerEngine != null
                                    && QTApplication.getInstance().fetchPlaylist() == null) {
                                // No playlist yet: start playing all local songs from the first one
                                List<MusicModel> musicModels = MusicData.getSongs(QTApplication.mContext);
                                Playlist playlist = new Playlist();
                                playlist.addAllRingModel(musicModels);
                                playlist.select(0);
                                // Playback starts only when an engine interface is registered, but
                                // the play broadcast is sent regardless.
                                if (QTApplication.getInstance().getPlayerEngineInterface() != null) {
                                    QTApplication.getInstance().getPlayerEngineInterface().openPlaylist(playlist);
                                    mPlayerEngine.play();
                                }

                                Intent playIntent = new Intent("com.garvotor.music.free.play");
                                playIntent.putExtra("music", musicModels.get(0));
                                QTApplication.mContext.sendBroadcast(playIntent);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from an action, including a null action string or null engine, is
                // logged and the start request ends.
                Log.d("Player", e.getMessage());
            }
        }
    }

    private void updatePlaylist() {
        try {
            // Compares by reference, so the engine reopens only when QTApplication holds a
            // different playlist object; a failure leaves the old playlist in place.
            if (mPlayerEngine.getPlaylist() != QTApplication.getInstance().fetchPlaylist()) {
                mPlayerEngine.openPlaylist(QTApplication.getInstance().fetchPlaylist());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        Log.i("QTApplication", "Player Service onDestroy");
        // Unregistered first so no caller reaches an engine that is being stopped.
        QTApplication.getInstance().setConcretePlayerEngine(null);
        // Both are null when onCreate found Vitamio not initialised.
        if (mPlayerEngine != null) mPlayerEngine.stop();
        mPlayerEngine = null;
        // Stops call-state updates; skipped when onCreate never created the telephony manager.
        if (mTelephonyManager != null) mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);

        super.onDestroy();
    }

    private void scrobblerMetaChanged() {
        // Reads the selected track only to log it, and only when INFO logging is enabled for the
        // tag.
        MusicModel entry = mPlayerEngine.getPlaylist().getSelectedTrack();
        if (entry != null) {
            String scrobblerApp = PreferenceManager.getDefaultSharedPreferences(this).getString("scrobbler_app", "");
            assert (scrobblerApp.length() > 0);
            if (Log.isLoggable("QTApplication", Log.INFO)) {
                Log.i("QTApplication", "Scrobbling track " + entry.getTitle()
                        + " via " + scrobblerApp);
            }

        }
    }

    private void displayNotifcation(MusicModel playlistEntry) {
        // Recorded so an image load finishing later can tell whether its track is still shown.
        currentModel = playlistEntry;
        String notificationMessage = playlistEntry.getTitle();

        Notification notification = new Notification();
        notification.icon = R.drawable.stat_notify;
        notification.tickerText = notificationMessage;
        notification.when = System.currentTimeMillis();
        // Ongoing flag keeps the notification from being dismissed while a track plays.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        rv.setTextViewText(R.id.mini_lyric_notifacation_title, playlistEntry.getTitle());
        rv.setTextViewText(R.id.mini_lyric_notifacation_message, playlistEntry.getAuthor());
        // The default art is set first so the notification posted below shows it at once; a loaded
        // bitmap replaces it later.
        rv.setImageViewResource(R.id.image, R.drawable.notification_default_album);

        try {
            if (playlistEntry.getPic_small() != null) {
                // Loads asynchronously; the listener keeps this RemoteViews, notification and
                // track so it can repost the same notification.
                imageLoader.loadImage(playlistEntry.getPic_small(), options, new ImageLoaderListener(rv, notification, contentIntent, playlistEntry));
            } else {
                rv.setImageViewResource(R.id.image, R.drawable.notification_default_album);
            }
        } catch (Exception e) {
            rv.setImageViewResource(R.id.image, R.drawable.notification_default_album);
        }
        notification.contentView = rv;
        notification.contentIntent = contentIntent;
        // Posted immediately, before any album image has loaded.
        mNotificationManager.notify(PLAYING_NOTIFY_ID, notification);
    }

    /**
     * Captures the notification state at load time and reposts it with the loaded bitmap.
     */
    class ImageLoaderListener implements ImageLoadingListener {

        PendingIntent contentIntent;
        private RemoteViews remoteViews;
        private Notification notification;
        private MusicModel musicModel;

        public ImageLoaderListener(RemoteViews mRemoteViews,
                                   Notification mNotification,
                                   PendingIntent mContentIntent,
                                   MusicModel musicModel) {
            this.remoteViews = mRemoteViews;
            this.notification = mNotification;
            this.contentIntent = mContentIntent;
            this.musicModel = musicModel;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // Only update the notification if the track it was loaded for is still current
            if (remoteViews != null && notification != null && musicModel == currentModel) {
                // remoteViews is the shared rv, so the bitmap stays in it until the next
                // displayNotifcation resets the image.
                remoteViews.setImageViewBitmap(R.id.image, bitmap);
                notification.contentView = remoteViews;
                notification.contentIntent = contentIntent;
                mNotificationManager.notify(PLAYING_NOTIFY_ID, notification);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

}
