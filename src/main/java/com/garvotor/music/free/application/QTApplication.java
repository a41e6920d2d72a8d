/*
 * Sets up process-wide state when the app starts: package name, application context, default
 * preferences, the shared database and the image loader with its memory and disk caches. It also
 * fronts playback: callers get an IntentPlayerEngine from getPlayerEngineInterface, which forwards
 * each call to the engine supplied through setConcretePlayerEngine, or starts PlayerService with
 * an action Intent while no engine is set. The playlist and listener are kept on the application,
 * so they outlast the moment an engine attaches; playlistCheck hands the kept playlist to an
 * engine that has none before next, play or prev. Loading a further page of songs depends on the
 * play type set earlier.
 */
package com.garvotor.music.free.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garvotor.music.free.data.core.DataBase;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.media.PlayerEngineListener;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.service.PlayerService;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class QTApplication extends Application {
    public static final String TAG = "QTApplication";
    /**
     * Of these statics, onCreate fills packageName, mContext, mPref and mDb; the rest keep their
     * defaults until set elsewhere.
     */
    public static DataBase mDb;
    public static Context mContext;
    public static SharedPreferences mPref;
    public static int shelfActivityStatus;
    public static int packageCode;
    public static String packageName;
    public static int networkType = 0;
    public static boolean networkState;
    public static boolean isScan = false;
    public static int isLogin;
    /**
     * Set in the constructor, so Instance() already works before onCreate runs, unlike
     * getInstance().
     */
    private static QTApplication ourApplication;
    /**
     * The real playback engine, null until setConcretePlayerEngine is called; every forwarding
     * method in IntentPlayerEngine checks it first.
     */
    public PlayerEngine mServicePlayerEngine;
    private Playlist mPlaylist;
    private PlayerEngineListener mPlayerEngineListener;
    /**
     * Created lazily on the first getPlayerEngineInterface call and reused after that, so all
     * callers share one set of play type, page and URL values.
     */
    private PlayerEngine mIntentPlayerEngine;


    @Override
    public void onCreate() {
        super.onCreate();
        // 获取包名
        packageName = getPackageName();
        mContext = getApplicationContext();
        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        //初始化数据库
        mDb = DataBase.getInstance(this);
        // 初始化图片缓存信息
        initImageLoader();
        // Assigned last, so getInstance() returns null until the rest of setup above has run.
        instance = this;
    }

    public static QTApplication getInstance() {
        return instance;
    }

    private static QTApplication instance;

    /**
     * 初始化图片缓存信息
     */
    public void initImageLoader() {

        // The disk cache for images lives in the directory that FileUtils.getImage() returns.
        File cacheDir = FileUtils.getImage();
        // Reads the static mContext, so this must run after onCreate has set it. It uses 5 loader
        // threads one step below normal priority, taken in FIFO order, a 10 MB memory cache (10 *
        // 1024 * 1024 = 10,485,760 bytes), and a disk cache capped at 100 MB that stores images of
        // up to 480x800 as JPEG at quality 80, named by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mContext).threadPriority(Thread.NORM_PRIORITY - 1)
                .threadPoolSize(5).memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCache(new UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 80)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .discCache(new TotalSizeLimitedDiscCache(cacheDir, 100 * 1024 * 1024))//100m
                .build();

        // ImageLoader is a singleton; it needs this init before any image can be loaded through
        // it.
        ImageLoader.getInstance().init(config);

    }


    public static QTApplication Instance() {
        return ourApplication;
    }

    public QTApplication() {
        ourApplication = this;


    }

    public void setConcretePlayerEngine(final PlayerEngine aPlayerEngine) {
        mServicePlayerEngine = aPlayerEngine;
    }

    /**
     * Hands out the forwarding engine rather than the service engine, so callers work whether or
     * not the service has attached yet.
     */
    public PlayerEngine getPlayerEngineInterface() {
        if (mIntentPlayerEngine == null) {
            mIntentPlayerEngine = new IntentPlayerEngine();
        }
        return mIntentPlayerEngine;
    }

    /**
     * Goes through setListener, which stores the listener and may start the service to bind it.
     */
    public void setPlayerEngineListener(PlayerEngineListener playerListener) {
        getPlayerEngineInterface().setListener(playerListener);
    }

    /**
     * Returns whatever IntentPlayerEngine.setListener last stored, or null before any call.
     */
    public PlayerEngineListener fetchPlayerEngineListener() {
        return mPlayerEngineListener;
    }

    /**
     * Null until a non-empty playlist has been opened through the interface.
     */
    public Playlist fetchPlaylist() {
        return mPlaylist;
    }


    /**
     * Falls back to "0.0.0" when the package lookup throws NameNotFoundException.
     */
    public String getVersion() {
        String version = "0.0.0";
        PackageManager pmManager = getPackageManager();
        try {
            PackageInfo pInfo = pmManager.getPackageInfo(
                    getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 将播放操作转发给服务中的播放引擎，引擎未设置时通过Intent启动服务
     */
    private class IntentPlayerEngine implements PlayerEngine {
        /**
         * Base URL for paging; getNextUrlPage appends the page number to it.
         */
        private String mUrl;
        /**
         * Starts at 1 and is raised before each fetch, so the first next-page load asks for page
         * 2.
         */
        private int mPage = 1;
        /**
         * Picks the branch taken by nextPage; URL unless setPlayType changes it.
         */
        private Playlist.PlayType mPlayType = Playlist.PlayType.URL;

        @Override
        public Playlist getPlaylist() {
            return mPlaylist;
        }

        @Override
        public boolean isPlaying() {
            // No attached engine means nothing can be playing, so this reports false without
            // starting the service.
            if (mServicePlayerEngine == null) {
                return false;
            } else {
                return mServicePlayerEngine.isPlaying();
            }
        }

        @Override
        public void next() {
            // With an engine, the held playlist is handed over first; without one, the service is
            // started with the next action and picks the request up from the Intent.
            if (mServicePlayerEngine != null) {
                playlistCheck();
                mServicePlayerEngine.next();
            } else {
                startAction(PlayerService.ACTION_NEXT);
            }
        }

        @Override
        public void openPlaylist(Playlist playlist) {
            // Kept locally even when no engine is attached, so playlistCheck can hand it over
            // later; an empty playlist is held as none, as the engine does. Any exception is
            // printed and swallowed.
            try {
                mPlaylist = playlist.isEmpty() ? null : playlist;
                if (mServicePlayerEngine != null) {
                    mServicePlayerEngine.openPlaylist(playlist);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void pause() {

            // Dropped silently without an engine. Unlike play, it does not start the service.
            // forward, rewind, prevList and forwardPercent behave the same way.
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.pause();
            }

        }

        @Override
        public void play() {

            if (mServicePlayerEngine != null) {
                playlistCheck();
                mServicePlayerEngine.play();
            } else {
                startAction(PlayerService.ACTION_PLAY);
            }

        }

        @Override
        public void prev() {

            if (mServicePlayerEngine != null) {
                playlistCheck();
                mServicePlayerEngine.prev();
            } else {
                startAction(PlayerService.ACTION_PREV);
            }
        }

        @Override
        public void setListener(PlayerEngineListener playerListener) {

            mPlayerEngineListener = playerListener;
            // The bind action is sent when an engine is set or a listener is given; passing null
            // with no engine set stores null and starts nothing.
            if (mServicePlayerEngine != null || mPlayerEngineListener != null)
                startAction(PlayerService.ACTION_BIND_LISTENER);

        }

        @Override
        public void skipTo(int index) {

            // Without an engine the selection is kept on the local playlist, which the service
            // that play() starts then opens.
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.skipTo(index);
            } else if (mPlaylist != null) {
                mPlaylist.select(index);
            }

        }

        @Override
        public void stop() {
            // Always goes through the service Intent, even when an engine is attached.
            startAction(PlayerService.ACTION_STOP);
        }

        /**
         * startService starts PlayerService if it is not running, and in either case delivers the
         * Intent carrying the action.
         */
        private void startAction(String action) {
            Intent playIntent = new Intent(QTApplication.this, PlayerService.class);
            playIntent.setAction(action);
            startService(playIntent);
        }

        /**
         * Only fills an engine that has no playlist, so a list the engine already holds is never
         * replaced here.
         */
        private void playlistCheck() {
            if (mServicePlayerEngine != null) {
                if (mServicePlayerEngine.getPlaylist() == null && mPlaylist != null) {
                    mServicePlayerEngine.openPlaylist(mPlaylist);
                }
            }
        }

        @Override
        public void setPlaybackMode(Playlist.PlaylistPlaybackMode aMode) {
            // Works on the locally held playlist, which openPlaylist must have set to a non-empty
            // one first; the engine is not told.
            mPlaylist.setPlaylistPlaybackMode(aMode);
        }

        @Override
        public Playlist.PlaylistPlaybackMode getPlaybackMode() {
            return mPlaylist.getPlaylistPlaybackMode();
        }

        @Override
        public void forward(int time) {

            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.forward(time);
            }

        }

        @Override
        public void rewind(int time) {
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.rewind(time);
            }
        }

        @Override
        public void prevList() {
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.prevList();
            }
        }

        @Override
        public void setPlayType(Playlist.PlayType playType) {
            // The local copy is what nextPage switches on, so it is kept even when no engine is
            // attached.
            mPlayType = playType;
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.setPlayType(mPlayType);
            }
        }

        @Override
        public void setPlayPage(int page) {
            // Stored locally as the base page for the next page load, then forwarded.
            mPage = page;
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.setPlayPage(page);
            }
        }

        @Override
        public void setUrl(String url) {
            // getNextUrlPage builds its request from this value.
            mUrl = url;
            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.setUrl(url);
            }
        }

        @Override
        public void nextPage() {
            // For example, with COLLECT set and mPage at 1, the collect table's page 2 is appended
            // to the playlist before advancing.
            switch (mPlayType) {
                case URL:
                    getNextUrlPage();
                    break;
                case COLLECT:
                    getCollectNextPage();
                    break;
                case DOWNLOAD:
                    getDownNextPage();
                    break;
                case LOCAL:
                    getLocalNextPage();
                    break;
            }
        }

        /**
         * Local and downloaded lists have no further pages to load, so this just advances to the
         * next track.
         */
        public void getLocalNextPage() {
            next();
        }

        public void getDownNextPage() {
            next();
        }

        public void getCollectNextPage() {
            // Raised before loading, so successive calls read pages 2, 3 and so on.
            mPage++;
            CollectManager mCollectManager = new CollectManager();
            List<MusicModel> ringModels = mCollectManager.getAlList(mPage);
            // An empty or null page adds nothing, but next() still runs below, so playback
            // advances within the current list.
            if (ringModels != null && ringModels.size() > 0) {
                for (int i = 0; i < ringModels.size(); i++) {
                    MusicModel ringModel = ringModels.get(i);
                    mPlaylist.addRingModel(ringModel);
                }
            }
            next();
        }

        public void getNextUrlPage() {
            // The page joins with "&", so mUrl is expected to carry a query already; for example
            // mUrl "...?type=1" with mPage 1 requests "...?type=1&p=2".
            mPage++;
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(mUrl + "&p=" + mPage, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        IntentPlayerEngine.this.handleData(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        IntentPlayerEngine.this.onError();
                    }
                });
            } catch (Exception e) {
                // A failed request, here or in onFailure, goes to onError, which falls back to
                // next() so playback keeps going.
                onError();
            }

        }

        public void handleData(JSONArray response) {

        }

        /**
         * Advances within the current list instead of stopping playback when a page load fails.
         */
        public void onError() {
            next();
        }

        @Override
        public void show() {
            // Like stop, always routed through the service Intent.
            startAction(PlayerService.ACTION_SHOW);
        }

        @Override
        public void forwardPercent(int percent) {

            if (mServicePlayerEngine != null) {
                mServicePlayerEngine.forwardPercent(percent);
            }
        }

    }
}
