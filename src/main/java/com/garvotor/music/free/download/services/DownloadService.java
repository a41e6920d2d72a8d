/*
 * Background service that turns start intents into calls on one DownloadManager, created in
 * onCreate. The integer "type" extra picks the command. Add takes a serialized MusicModel, while
 * pause, continue and delete take a URL string. It offers no binding.
 */
package com.garvotor.music.free.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.garvotor.music.free.data.model.MusicModel;

public class DownloadService extends Service {

	private DownloadManager mDownloadManager;

	@Override
	public void onCreate() {
		super.onCreate();
		mDownloadManager = new DownloadManager(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			try {
				super.onStart(intent, startId);
				// Defaults to -1 when the extra is absent, which falls through to the default
				// branch and does nothing.
				int type = intent.getIntExtra("type", -1);
				switch (type) {
				case 7: // close
					mDownloadManager.close();
					break;
				case 6: // add
					MusicModel musicModel = (MusicModel) intent.getSerializableExtra("music");
					// Skips a model with an empty link or with a link already queued, so repeated
					// add intents do not create duplicate tasks.
					if (!TextUtils.isEmpty(musicModel.getFile_link())
							&& !mDownloadManager.hasTask(musicModel.getFile_link())) {
						mDownloadManager.addTask(musicModel);
					}
					break;
				case 3: // pause
					String pauseUrl = intent.getStringExtra("url");
					if (!TextUtils.isEmpty(pauseUrl)) {
						mDownloadManager.pauseTask(pauseUrl);
					}
					break;
				case 5: // continue
					String conUrl = intent.getStringExtra("url");
					if (!TextUtils.isEmpty(conUrl)) {
						mDownloadManager.continueTask(conUrl);
					}
					break;
				case 4: // delete
					String delUrl = intent.getStringExtra("url");
					if (!TextUtils.isEmpty(delUrl)) {
						mDownloadManager.deleteTask(delUrl);
					}
					break;
				case 2: // start service
					// A repeated start request while the manager runs only re-broadcasts the
					// existing tasks instead of starting it again.
					if (!mDownloadManager.isRunning()) {
						mDownloadManager.startManage();
					} else {
						mDownloadManager.reBroadcastAddAllTask();
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				
			}
		}
	}

}
