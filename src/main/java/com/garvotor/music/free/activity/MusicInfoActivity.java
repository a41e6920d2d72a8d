/*
 * Shows the now-playing screen and binds it to the single player engine that the application
 * object holds. onCreate finds the views, wires the transport buttons and seek bar, and builds a
 * three-page pager: the list at 0, the cover at 1 and the lyrics at 2. It then registers an engine
 * listener whose callbacks redraw the play icon, progress bar, time labels and background art.
 * These callbacks also pass each new track and playback position to the cover and lyric pages. The
 * seek bar runs from 0 to 1000 for finer steps, and the engine is driven in whole percent.
 */
package com.garvotor.music.free.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvotor.music.free.R;
import com.garvotor.music.free.adapter.InfoFragmentAdapter;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.fragment.InfoCoverFragment;
import com.garvotor.music.free.fragment.InfoLrcFragment;
import com.garvotor.music.free.fragment.InfoMusicListFragment;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.media.PlayerEngineListener;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.LinePageIndicator;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MusicInfoActivity extends BaseFragmentActivity {

    private ImageView backgroundImageView;

    /**
     * Runs from 0 to 1000 once onCreate sets its maximum. Primary progress is playback and
     * secondary progress is buffering.
     */
    private SeekBar mProgress;

    private ImageView mPlayImageView;

    private ImageView mPreImageView;

    private ImageView mNextImageView;

    private ImageLoader imageLoader;

    DisplayImageOptions options;

    /**
     * Compared with each duration the engine reports, to decide whether the total-time label needs
     * redrawing.
     */
    private long totalDuation = 0;

    private Playlist mPlaylist;

    private InfoFragmentAdapter infoFragmentAdapter;

    private ViewPager pager;

    private View lrcView;

    private View backView;

    private TextView currentTextView;

    private TextView totalTextView;

    private ImageView playModelView;

    /**
     * Engine callbacks that write straight into the views, so the listener must only be registered
     * after onCreate has looked those views up.
     */
    private PlayerEngineListener mPlayerEngineListener = new PlayerEngineListener() {

        @Override
        public boolean onTrackStart() {
            mPlayImageView.setImageResource(R.drawable.btn_playing_pause);
            return true;
        }

        @Override
        public void onTrackChanged(MusicModel p) {
            notice(p);
            // The old art is cleared first, so a track without a big picture never keeps the
            // previous track's image.
            backgroundImageView.setImageBitmap(null);
            // Skips both a null and an empty picture URL.
            if (p.getPic_big() != null && !p.getPic_big().isEmpty()) {
                imageLoader.displayImage(p.getPic_big(), backgroundImageView);
            }
            // A new track starts with both the played and the buffered portion back at zero.
            mProgress.setProgress(0);
            mProgress.setSecondaryProgress(0);
        }

        @Override
        public void onTrackProgress(int progress) {
            mProgress.setProgress(progress);
        }

        @Override
        public void onTrackBuffering(int i) {
            // Multiplies by 10 to map onto the 0–1000 bar, so a buffering value of 45 fills 450.
            mProgress.setSecondaryProgress(i * 10);
        }

        @Override
        public void onTrackStop() {
            mPlayImageView.setImageResource(R.drawable.btn_playing_play);
        }

        @Override
        public void onTrackPause() {
            mPlayImageView.setImageResource(R.drawable.btn_playing_play);
        }

        @Override
        public void onTrackStreamError() {

        }

        @Override
        public void onTrackDuration(long duration) {
            // The label is only redrawn when the reported duration differs from the stored value.
            if (totalDuation != duration) {
                // The duration is narrowed to int because the formatting helper takes an int
                // position.
                totalTextView.setText(MusicData.PostionToTime((int) duration));
            }
        }

        @Override
        public void onTrackCurrent(long current) {
            currentTextView.setText(MusicData.PostionToTime((int) current));
            // Also hands the position to the lyric page so it can follow playback.
            noticeDuration(current);
        }
    };

    /**
     * 改变播放模式
     */
    public void changePlayModel() {
        // Does nothing when no playlist is open, so the mode and icon stay unchanged.
        if (QTApplication.getInstance().getPlayerEngineInterface().getPlaylist() != null) {
            Playlist playlist = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist();
            // Steps through a cycle: NORMAL to SINGLE, to REPEAT, to RANDOM, and back to NORMAL.
            // Each step sets the new mode, swaps the icon and shows a toast. For example, tapping
            // while in REPEAT selects RANDOM.
            switch (playlist.getPlaylistPlaybackMode()) {
                case NORMAL:
                    playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SINGLE);
                    playModelView.setImageResource(R.drawable.btn_playing_mode_repeat_single);
                    Toast.makeText(this, getString(R.string.single_mode), Toast.LENGTH_SHORT).show();
                    break;
                case SINGLE:
                    playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.REPEAT);
                    playModelView.setImageResource(R.drawable.btn_playing_mode_repeat_all);
                    Toast.makeText(this, getString(R.string.repeat_mode), Toast.LENGTH_SHORT).show();
                    break;
                case REPEAT:
                    playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.RANDOM);
                    playModelView.setImageResource(R.drawable.btn_playing_mode_random);
                    Toast.makeText(this, getString(R.string.random_mode), Toast.LENGTH_SHORT).show();
                    break;
                case RANDOM:
                    playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.NORMAL);
                    playModelView.setImageResource(R.drawable.btn_playing_mode_all);
                    Toast.makeText(this, getString(R.string.normal_mode), Toast.LENGTH_SHORT).show();
                    break;
                // Any other mode falls back to NORMAL but leaves the icon as it was.
                default:
                    playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.NORMAL);
                    Toast.makeText(this, getString(R.string.normal_mode), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_musicinfo);
        backgroundImageView = (ImageView) findViewById(R.id.play_background);
        mProgress = (SeekBar) findViewById(R.id.seek_bar_progress);
        mPlayImageView = (ImageView) findViewById(R.id.play_or_pause);
        mPreImageView = (ImageView) findViewById(R.id.play_pre);
        mNextImageView = (ImageView) findViewById(R.id.play_next);
        totalTextView = (TextView) findViewById(R.id.txt_total_time);
        currentTextView = (TextView) findViewById(R.id.txt_current_time);
        backView = findViewById(R.id.back);
        lrcView = findViewById(R.id.lyric);
        playModelView = (ImageView) findViewById(R.id.play_mode);
        playModelView.setOnClickListener(new PlayListModeListener());

        mPlayImageView.setOnClickListener(new ToggleListener());
        mNextImageView.setOnClickListener(new NextListener());
        mPreImageView.setOnClickListener(new PreListener());
        mProgress.setOnSeekBarChangeListener(new SeekListener());

        List<Fragment> fragments = new ArrayList<Fragment>();
        InfoMusicListFragment musicListFragment = new InfoMusicListFragment();
        fragments.add(musicListFragment);
        InfoCoverFragment coverFragment = new InfoCoverFragment();
        fragments.add(coverFragment);
        InfoLrcFragment infoLrcFragment = new InfoLrcFragment();
        fragments.add(infoLrcFragment);

        // The fragment order is a contract: notice and noticeDuration fetch the cover at index 1
        // and the lyrics at index 2.
        infoFragmentAdapter = new InfoFragmentAdapter(getSupportFragmentManager(), fragments);
        pager = (ViewPager) findViewById(R.id.workspace);
        pager.setAdapter(infoFragmentAdapter);
        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Opens on the middle page, the cover, rather than the list.
        pager.setCurrentItem(1);

        // 初始化图片显示模式
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_album_background)
                .showImageForEmptyUri(R.drawable.img_album_background)
                .showImageOnFail(R.drawable.img_album_background)
                .cacheInMemory().cacheOnDisc().build();

        imageLoader = ImageLoader.getInstance();// 贴图模块初始化
        // Registered only after every view field is assigned, because the callbacks touch those
        // views.
        QTApplication.getInstance().setPlayerEngineListener(mPlayerEngineListener);// 设置事件监听
        // 初始化图片
        if (QTApplication.getInstance().getPlayerEngineInterface().getPlaylist() != null) {
            // When a playlist is already open, shows the selected track's big picture as the
            // initial background.
            MusicModel musicModel = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist()
                    .getSelectedTrack();
            if (musicModel.getPic_big() != null) {
                imageLoader.displayImage(musicModel.getPic_big(), backgroundImageView);
            }
        }

        // Matches the play button to the engine's state when the screen opens. Otherwise the
        // layout's default icon stays.
        if (QTApplication.getInstance().getPlayerEngineInterface().isPlaying()) {
            mPlayImageView.setImageResource(R.drawable.btn_playing_pause);
        }
        if (mProgress != null) {
            // A maximum of 1000 lets SeekListener turn a position into a percent by dividing by
            // 10.
            mProgress.setMax(1000);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lrcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lyric button jumps straight to the lyrics page.
                pager.setCurrentItem(2);
            }
        });
        // Brings the mode icon in line with the playlist's current mode.
        initModelView();
    }

    /**
     * Only sets the icon and never changes the mode. It has no default branch, so any other mode
     * keeps the layout's icon.
     */
    public void initModelView() {
        if (QTApplication.getInstance().getPlayerEngineInterface().getPlaylist() != null) {
            Playlist playlist = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist();
            switch (playlist.getPlaylistPlaybackMode()) {
                case NORMAL:
                    playModelView.setImageResource(R.drawable.btn_playing_mode_all);
                    break;
                case SINGLE:
                    playModelView.setImageResource(R.drawable.btn_playing_mode_repeat_single);
                    break;
                case REPEAT:
                    playModelView.setImageResource(R.drawable.btn_playing_mode_repeat_all);
                    break;
                case RANDOM:
                    playModelView.setImageResource(R.drawable.btn_playing_mode_random);
                    break;
            }
        }
    }

    public void toggle() {
        // Decides from the engine's real state rather than from the icon, so a stale icon cannot
        // send the wrong command.
        if (getPlayerEngine().isPlaying()) {
            getPlayerEngine().pause();
            mPlayImageView.setImageResource(R.drawable.btn_playing_play);
        } else {
            mPlayImageView.setImageResource(R.drawable.btn_playing_pause);
            getPlayerEngine().play();
        }
    }

    public void notice(MusicModel musicModel) {
        // Index 1 is the cover fragment given the list order built in onCreate. The instanceof
        // check guards the cast.
        Fragment coverFragment = infoFragmentAdapter.getItem(1);
        if (coverFragment instanceof InfoCoverFragment) {
            ((InfoCoverFragment) coverFragment).initData(musicModel);
        }

        Fragment lrcFragment = infoFragmentAdapter.getItem(2);
        // The cast assumes index 2 holds InfoLrcFragment, so reordering the fragment list would
        // break it.
        if (lrcFragment != null) {
            ((InfoLrcFragment) lrcFragment).initMode(musicModel);
        }
    }

    public void noticeDuration(long current) {
        Fragment lrcFragment = infoFragmentAdapter.getItem(2);
        // Only forwards the position while the lyric page is visible, so hidden lyrics are not
        // updated every tick.
        if (lrcFragment != null && lrcFragment.isVisible()) {
            ((InfoLrcFragment) lrcFragment).initCurrent(current);
        }
    }

    /**
     * Narrows the time to int before passing it to forward, and does nothing when no engine is
     * returned.
     */
    public void seekTo(long time) {
        if (getPlayerEngine() != null) {
            getPlayerEngine().forward((int) time);
        }
    }

    /**
     * Selects the track at currentIndex, then starts it.
     */
    public void playMusic(int currentIndex) {
        getPlayerEngine().skipTo(currentIndex);
        getPlayerEngine().play();
    }

    // 更新列表
    public void updatePlayList(List<MusicModel> musicModels, int currentIndex) {
        // Replaces the engine's playlist with a new one built from the given list and selects
        // currentIndex. Unlike playMusic, it does not start playback.
        Playlist playlist = new Playlist();
        playlist.addAllRingModel(musicModels);
        getPlayerEngine().openPlaylist(playlist);
        getPlayerEngine().skipTo(currentIndex);
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Integer division turns the 0–1000 position into a whole percent, so 537 becomes 53
            // and the last digit is dropped.
            int p = seekBar.getProgress();
            if (getPlayerEngine() != null) {
                getPlayerEngine().forwardPercent(p / 10);
            }
        }
    }

    /**
     * The engine belongs to the application, so every screen shares it. It is fetched again on
     * each call rather than cached.
     */
    private PlayerEngine getPlayerEngine() {
        return QTApplication.getInstance().getPlayerEngineInterface();
    }

    class ToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            toggle();
        }
    }

    class NextListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getPlayerEngine().next();
        }
    }

    class PreListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getPlayerEngine().prev();
        }
    }

    class PlayListModeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            changePlayModel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume to the analytics agent, paired with the pause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matching pause report for the analytics agent.
        MobclickAgent.onPause(this);
    }
}
