/*
 * Drives a small player bar from the application's shared player engine. The constructor builds
 * cover image options, then getView finds the bar's views, wires the clicks and calls init. Title,
 * author, cover and menu open track info, play toggles and next advances. init registers
 * mPlayerEngineListener with QTApplication and shows the current track and play state. Engine
 * callbacks then update the icon, the two progress layers, the track text and the cover. Control
 * methods act on the engine taken from QTApplication each time, or on PlayerService through
 * intents, and play() loads a new list into the engine.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MusicInfoActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownLoadType;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.media.PlayerEngineListener;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.service.PlayerService;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;

import java.util.List;

public class MiniPlayerBar {

	private AlwaysMarqueeTextView titleTextView;

	private AlwaysMarqueeTextView authorTextView;

	private ImageView coverImageView;

	private View mPlayButton;

	private View mNextButton;

	private View albumView;

	private View menuView;

	private ImageView mPlayImageView;

	private ProgressBar mProgress;

	private Playlist mPlaylist;

	private Context mContext;

	private ImageLoader imageLoader;

	/**
	 * Options for cover loads in onTrackChanged: the stub, an empty URI and a failure all show the
	 * album background, and images are cached in memory and on disc.
	 */
	DisplayImageOptions options;

	public MiniPlayerBar(Context mContext, View mView) {
		this.mContext = mContext;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_album_background)
				.showImageForEmptyUri(R.drawable.img_album_background)
				.showImageOnFail(R.drawable.img_album_background)
				.cacheInMemory().cacheOnDisc().build();

		imageLoader = ImageLoader.getInstance();
		getView(mView);
	}

	/**
	 * Must run before init(), because init() and the listener write to the views found here;
	 * coverImageView and albumView are the same list_album view, so tapping the cover opens track
	 * info.
	 */
	public void getView(View mView) {
		titleTextView = (AlwaysMarqueeTextView) mView
				.findViewById(R.id.play_control_title);
		authorTextView = (AlwaysMarqueeTextView) mView
				.findViewById(R.id.play_control_author);

		coverImageView = (ImageView) mView.findViewById(R.id.list_album);

		mPlayButton = mView.findViewById(R.id.btn_play);

		mNextButton = mView.findViewById(R.id.btn_next);

		albumView = mView.findViewById(R.id.list_album);
		menuView = mView.findViewById(R.id.btn_menu);
		albumView.setOnClickListener(new InfoListener());
		menuView.setOnClickListener(new InfoListener());
		titleTextView.setOnClickListener(new InfoListener());
		authorTextView.setOnClickListener(new InfoListener());

		// The play icon is looked up inside the play button, not in the whole bar.
		mPlayImageView = (ImageView) mPlayButton
				.findViewById(R.id.player_status);
		// Max 1000: onTrackProgress passes its value straight through, while buffering values are
		// scaled by 10 below.
		mProgress = (ProgressBar) mView.findViewById(R.id.skb_progress);
		if (mProgress != null) {
			mProgress.setMax(1000);
		}
		mPlayButton.setOnClickListener(new PlayListener());
		mNextButton.setOnClickListener(new NextListener());
		init();

	}

	/**
	 * Registered with the application in init(); these callbacks only change the bar's views and
	 * never call the engine.
	 */
	private PlayerEngineListener mPlayerEngineListener = new PlayerEngineListener() {

		@Override
		public boolean onTrackStart() {
			mPlayImageView.setImageResource(R.drawable.icon_pause_normal);
			return true;
		}

		@Override
		public void onTrackBuffering(int progress) {
			// Scaled by 10 against the max of 1000, so a buffering value of 50 sets the secondary
			// bar to 500, half way.
			mProgress.setSecondaryProgress(progress * 10);
		}

		@Override
		public void onTrackStreamError() {

		}

		@Override
		public void onTrackCurrent(long time) {

		}

		@Override
		public void onTrackDuration(long time) {

		}

		@Override
		public void onTrackPause() {
			mPlayImageView.setImageResource(R.drawable.icon_play_normal);
		}

		@Override
		public void onTrackStop() {
			mPlayImageView.setImageResource(R.drawable.icon_play_normal);
		}

		@Override
		public void onTrackProgress(int progress) {
			mProgress.setProgress(progress);
		}

		// The background image is set first so the previous cover does not stay while the new one
		// loads, and both progress layers restart at 0 for the new track.
		@Override
		public void onTrackChanged(MusicModel entry) {
			titleTextView.setText(entry.getTitle());
			authorTextView.setText(entry.getAuthor());
			coverImageView.setImageResource(R.drawable.img_album_background);
			if (entry.getPic_small() != null) {
				imageLoader.displayImage(entry.getPic_small(), coverImageView,
						options);
			} else {
				coverImageView
						.setImageResource(R.drawable.img_album_background);
			}
			mProgress.setProgress(0);
			mProgress.setSecondaryProgress(0);
		}
	};

	/**
	 * Hands this bar's listener to the application and shows the selected track when a playlist
	 * exists. The icon shows pause while playing and play otherwise. Called again from resume().
	 */
	public void init() {
		// Also called from resume(), so the listener is set again each time the host resumes.
		QTApplication.getInstance().setPlayerEngineListener(
				mPlayerEngineListener);
		// The selected track is read through the same chain three times, and the code expects
		// getSelectedTrack() to be non-null whenever a playlist exists.
		if (QTApplication.getInstance().getPlayerEngineInterface()
				.getPlaylist() != null) {
			titleTextView.setText(QTApplication.getInstance()
					.getPlayerEngineInterface().getPlaylist().getSelectedTrack()
					.getTitle());
			authorTextView.setText(QTApplication.getInstance()
					.getPlayerEngineInterface().getPlaylist().getSelectedTrack()
					.getAuthor());
			MusicModel musicModel = QTApplication.getInstance()
					.getPlayerEngineInterface().getPlaylist()
					.getSelectedTrack();
			if (musicModel.getPic_small() != null) {
				// This load passes no options, so the bar's stub and failure images are not
				// applied here.
				imageLoader.displayImage(musicModel.getPic_small(),
						coverImageView);
			} else {
				coverImageView
						.setImageResource(R.drawable.img_album_background);
			}
		}
		// The icon is set from the engine state on every init, so it is right even before any
		// callback has arrived.
		if (QTApplication.getInstance().getPlayerEngineInterface().isPlaying()) {
			mPlayImageView.setImageResource(R.drawable.icon_pause_normal);
		} else {
			mPlayImageView.setImageResource(R.drawable.icon_play_normal);
		}
	}

	/**
	 * Opens MusicInfoActivity from the bar's context; every InfoListener click ends here.
	 */
	public void Info() {
		Intent mIntent = new Intent(mContext, MusicInfoActivity.class);
		mContext.startActivity(mIntent);
	}

	public void resume() {
		init();
	}

	/**
	 * Wraps mList in a new Playlist and hands it to the shared engine; the index is applied after
	 * the list is opened, and play() comes last, once type, page and list id are set.
	 */
	public void play(final List<MusicModel> mList, final int index,
			final int page, final Playlist.PlayType type, String listid) {
		Log.i("QTApplication", "PlayerActivity.loadPlaylist");
		Playlist playlist = new Playlist();
		playlist.addAllRingModel(mList);
		if (playlist != null) {
			this.mPlaylist = playlist;
			if (this.mPlaylist != getPlayerEngine().getPlaylist()) {
				getPlayerEngine().openPlaylist(mPlaylist);
				getPlayerEngine().skipTo(index);
				getPlayerEngine().setPlayType(type);
				getPlayerEngine().setPlayPage(page);
				getPlayerEngine().setUrl(listid);
				getPlayerEngine().play();
			}
		}

	}

	/**
	 * Acts as the play button's toggle: while playing it stops the engine directly and shows the
	 * play icon; otherwise it shows the pause icon at once and asks PlayerService to toggle
	 * through ACTION_TOGGLE.
	 */
	public void stop() {
		if (QTApplication.getInstance().getPlayerEngineInterface().isPlaying()) {
			QTApplication.getInstance().getPlayerEngineInterface().stop();
			mPlayImageView.setImageResource(R.drawable.icon_play_normal);
		} else {
			mPlayImageView.setImageResource(R.drawable.icon_pause_normal);
			Intent toggleIntent = new Intent(mContext, PlayerService.class);
			toggleIntent.setAction(PlayerService.ACTION_TOGGLE);
			mContext.startService(toggleIntent);
		}
	}

	/**
	 * Only asks the engine to advance; this method changes no view itself.
	 */
	public void playNext() {

		QTApplication.getInstance().getPlayerEngineInterface().next();
	}

	class PlayListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			stop();

		}
	}

	class NextListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			playNext();

		}
	}

	class DownListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			download();
		}
	}

	class SettingListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setting();
		}
	}

	class InfoListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Info();
		}
	}

	/**
	 * Reads the engine from QTApplication on every call instead of keeping a reference.
	 */
	private PlayerEngine getPlayerEngine() {
		return QTApplication.getInstance().getPlayerEngineInterface();
	}

	/**
	 * Starts DownloadService for the selected track, with its title, extension and link as extras
	 * and a ringtone download type; it needs a playlist with a selected track on the engine.
	 */
	public void download() {
		MusicModel mMusicModel = QTApplication.getInstance()
				.getPlayerEngineInterface().getPlaylist().getSelectedTrack();

		Intent intent = new Intent(mContext, DownloadService.class);
		// The service gets the enum's ordinal, so reordering DownLoadType.DownType changes the
		// value it reads.
		intent.putExtra("downtype", DownLoadType.DownType.RINGTONE.ordinal());
		intent.putExtra("fliename", mMusicModel.getTitle());
		intent.putExtra("format", mMusicModel.getFile_extension());
		intent.putExtra("type", 6);
		intent.putExtra("url", mMusicModel.getFile_link());
		mContext.startService(intent);

	}

	/**
	 * Passes the selected track to the host activity; mContext must be a BaseFragmentActivity, or
	 * the cast throws ClassCastException.
	 */
	public void setting() {

		MusicModel mMusicModel = QTApplication.getInstance()
				.getPlayerEngineInterface().getPlaylist().getSelectedTrack();
		((BaseFragmentActivity) mContext).settingRing(mMusicModel);

	}
}
