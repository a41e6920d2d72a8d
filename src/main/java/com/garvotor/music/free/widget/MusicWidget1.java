/*
 * Updates a home-screen widget from three broadcast actions: play, progress and stop. onReceive
 * builds fresh RemoteViews and changes the shared status, track or cover. updateButton then
 * attaches the control PendingIntents and the toggle icon, and pushUpdate applies the views to
 * every placed instance. A play broadcast with a cover link starts an asynchronous load, whose
 * ImageLoaderListener stores the bitmap and pushes a second update. Button clicks go to
 * PlayerService actions, and the cover opens SplashActivity.
 */
package com.garvotor.music.free.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.SplashActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.service.PlayerService;

/**
 * Home-screen widget driven entirely by broadcasts. status, currentModel and its cover are kept
 * for the process, as each broadcast may reach a new receiver instance, and every update shows
 * them again. The process starts at status 0, which means paused.
 */
public class MusicWidget1 extends AppWidgetProvider {
	/**
	 * Kept per instance, so each new receiver builds its loader and options on its first cover
	 * load.
	 */
	private ImageLoader imageLoader;
	DisplayImageOptions options;
	private static MusicModel currentModel;
	/**
	 * Last loaded cover bitmap; it is reset to null on each play so a new track never shows the
	 * previous cover.
	 */
	private static Bitmap cover;
	private static int status = 0;	//0表示暂停，1表示播放

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
	}
	
	/**
	 * Starts PlayerService with ACTION_INIT when the first widget of this provider is added.
	 */
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Intent intent = new Intent(QTApplication.mContext, PlayerService.class);
		intent.setAction(PlayerService.ACTION_INIT);
		context.startService(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass dispatches the standard widget broadcasts first; the code below then runs
		// for every action, so an update broadcast also pushes the stored state again.
		super.onReceive(context, intent);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_layout1);
		// 获取当前action
		String action = intent.getAction();
		
		// A play broadcast carries the track as a serialized extra under "music"; status becomes 1
		// and the old cover is cleared before any new load starts.
		if (action.equals("com.garvotor.music.free.play")) {	//如果为播放
			MusicModel musicModel = (MusicModel) intent.getSerializableExtra("music");
			currentModel = musicModel;
			cover = null;
			status = 1;
			if (musicModel != null) {
				remoteViews.setTextViewText(R.id.appwidget1_txt_display_name,
						musicModel.getTitle());
				// 设置封面图
				try {
					if (musicModel.getPic_small() != null) {
						if(options == null){
							options = new DisplayImageOptions.Builder()
							.showStubImage(R.drawable.widget1_default_album)
							.showImageForEmptyUri(R.drawable.widget1_default_album)
							.showImageOnFail(R.drawable.widget1_default_album)
							.imageScaleType(ImageScaleType.EXACTLY)
							.cacheInMemory()
							.cacheOnDisc()
							.build();							
						}
						if(imageLoader == null){
							imageLoader = ImageLoader.getInstance();							
						}
						// The load is asynchronous: this broadcast's views are pushed below
						// without the cover, and the listener pushes again once the bitmap
						// arrives.
						imageLoader.loadImage(musicModel.getPic_small(), options, new ImageLoaderListener(remoteViews, musicModel, context));
					} else {
						remoteViews.setImageViewResource(R.id.appwidget1_img_artist,
								R.drawable.widget1_default_album);
					}
				} catch (Exception e) {
					remoteViews.setImageViewResource(R.id.appwidget1_img_artist,
							R.drawable.widget1_default_album);
				}
			}
		}
		if (action.equals("com.garvotor.music.free.progress")) {	//如果为进度更新
			// Progress is shown out of 1000 and is 0 when the extra is missing; a progress
			// broadcast also sets status to 1, so the toggle shows pause whenever progress
			// arrives.
			int progress = intent.getIntExtra("progress", 0);
			remoteViews.setProgressBar(R.id.appwidget1_progressBar, 1000,
					progress, false);
			status = 1;
		}
		
		if (action.equals("com.garvotor.music.free.stop")) {	//如果为停止
			status = 0;
		}
		// The RemoteViews are built new for every broadcast and replace the shown ones, so the
		// track, its cover, the click intents and the toggle icon must be set again each time.
		if (currentModel != null) {
			remoteViews.setTextViewText(R.id.appwidget1_txt_display_name, currentModel.getTitle());
			if (cover != null)
				remoteViews.setImageViewBitmap(R.id.appwidget1_img_artist, cover);
		}
		updateButton(context, remoteViews, status);
		pushUpdate(context, remoteViews);
	}

	/**
	 * All four PendingIntents use request code 0 and no flags; the three service intents stay
	 * distinct because their actions differ, and the fourth one targets an activity.
	 */
	public void updateButton(Context context, RemoteViews remoteViews, int status) {
		Intent serviceIntent = new Intent(context, PlayerService.class);
		serviceIntent.setAction(PlayerService.ACTION_NEXT);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				serviceIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.appwidget1_next,
				pendingIntent);

		serviceIntent = new Intent(context, PlayerService.class);
		serviceIntent.setAction(PlayerService.ACTION_PREV);
		pendingIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.appwidget1_prev, pendingIntent);

		serviceIntent = new Intent(context, PlayerService.class);
		serviceIntent.setAction(PlayerService.ACTION_TOGGLE);
		pendingIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.appwidget1_play_toggle,
				pendingIntent);
		
		Intent musicActivityIntent = new Intent(context, SplashActivity.class);
	    pendingIntent = PendingIntent.getActivity(context, 0,
	    		musicActivityIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.appwidget1_img_artist,
				pendingIntent);
		
		// Status 0 shows the play button; any other value shows the pause button.
		if (status == 0) {
			remoteViews.setImageViewResource(R.id.appwidget1_play_toggle,
					R.drawable.widget_play_button_default);
		}else{
			remoteViews.setImageViewResource(R.id.appwidget1_play_toggle,
					R.drawable.widget_pause_button_default );
		}
	}

	/**
	 * 更新远程组件 UI
	 * 
	 * @param context
	 *            上下文
	 * @param remoteViews
	 *            远程视图
	 */
	private void pushUpdate(Context context, RemoteViews remoteViews) {

		// 获取AppWidget对应的IDs
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Updates every placed instance by id, then again by component name.
		int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context,
				MusicWidget1.class));
		if (appWidgetIds != null) {
			manager.updateAppWidget(appWidgetIds, remoteViews);
		}
		// 更新当前的AppWidget
		ComponentName componentName = new ComponentName(context, getClass());
		manager.updateAppWidget(componentName, remoteViews);
	}
	
	/**
	 * Keeps the RemoteViews of the broadcast that started the load and the track the load is for.
	 */
	class ImageLoaderListener implements ImageLoadingListener{
		//用于异步图片加载时更新UI
		private RemoteViews remoteViews;	
		private Context context;
		private MusicModel musicModel;
		
		public ImageLoaderListener(RemoteViews mRemoteViews, MusicModel musicModel, Context context){
			this.remoteViews = mRemoteViews;
			this.musicModel = musicModel;
			this.context = context;
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			
			// The track is compared by identity with currentModel, so a cover that arrives after a
			// newer play broadcast is dropped; a kept bitmap goes into cover so later broadcasts
			// show it too.
			if(remoteViews != null && musicModel == currentModel){
				cover = loadedImage;
				remoteViews.setImageViewBitmap(R.id.appwidget1_img_artist, loadedImage);
				pushUpdate(context, remoteViews);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}
		
	}

}
