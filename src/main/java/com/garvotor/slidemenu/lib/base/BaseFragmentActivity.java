/*
 * Ties a headset-plug broadcast receiver to the activity's life and offers a ringtone flow for a
 * MusicModel. settingRing looks at the item's file link: a local path goes straight to setRing,
 * while an http link is first fetched by a DownloadTask whose listener calls setRing once it
 * finishes. setRing records the item with DownManager, pauses the shared player, and shows a
 * RingSaveDialog whose dismissal resumes playback. The receiver is registered in onCreate and
 * unregistered in onDestroy, so both calls must stay paired.
 */
package com.garvotor.slidemenu.lib.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownloadTask;
import com.garvotor.music.free.download.services.DownloadTaskListener;
import com.garvotor.music.free.service.HeadsetPlugReceiver;
import com.garvotor.music.free.widget.RingSaveDialog;

import java.net.MalformedURLException;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Set in onCreate; onDestroy unregisters this same instance.
	 */
	private HeadsetPlugReceiver headsetPlugReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerHeadsetPlugReceiver();

	}

	private void registerHeadsetPlugReceiver() { // 注册广播
		headsetPlugReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetPlugReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(headsetPlugReceiver);
		super.onDestroy();
	}

	public void setRing(final MusicModel musicModel) {
		try {

			DownManager downManager = new DownManager();
			downManager.add(musicModel);

			// Playback is paused before the dialog opens and resumed by the dismiss listener,
			// however the dialog is closed.
			pause();
			RingSaveDialog ringSaveDialog = new RingSaveDialog(
					BaseFragmentActivity.this, musicModel.getFile_link(),
					musicModel.getTitle());
			ringSaveDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							play();
						}
					});
			ringSaveDialog.show();

		} catch (Exception e) {

		}
	}

	public void pause() {
		QTApplication.getInstance().getPlayerEngineInterface().pause();
	}

	public void play() {
		QTApplication.getInstance().getPlayerEngineInterface().play();

	}

	public void settingRing(final MusicModel musicModel) {

		String path = musicModel.getFile_link();
		// With a null link nothing happens at all.
		if (path != null) {
			boolean isUrl = false;

			// A prefix check, so both "http" and "https" links count as remote; e.g.
			// "/sdcard/a.mp3" goes straight to setRing.
			isUrl = path.startsWith("http");

			if (!isUrl) {
				setRing(musicModel);
			} else {
				try {
					DownloadTask task = new DownloadTask(
							BaseFragmentActivity.this, musicModel,
							new DownloadListener());
					task.execute();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	class DownloadListener implements DownloadTaskListener {

		@Override
		public void updateProcess(DownloadTask task) {

		}

		@Override
		public void finishDownload(DownloadTask task) {

			// Continues the same flow with the item the task carries.
			setRing(task.musicModel);
		}

		@Override
		public void preDownload(DownloadTask task) {
			Toast.makeText(
					QTApplication.mContext,
					QTApplication.mContext.getResources().getString(
							R.string.start_down), Toast.LENGTH_SHORT).show();

		}

		@Override
		public void errorDownload(DownloadTask task, Throwable error) {

		}

	}
}
