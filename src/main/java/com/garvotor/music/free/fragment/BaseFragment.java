/*
 * Shared base for song-list fragments: a row adapter plus click listeners that send download,
 * ringtone-setting, collect and share actions to methods here. Download, setting and collect first
 * check the song's file link. When the link is null or empty they request the song's links by song
 * id over HTTP. They then finish in a matching handle method that parses the reply with
 * NMusicManager; otherwise they act on the model at once. The currentIdex field, read by the
 * adapter, marks which row shows its expandable action bar.
 */
package com.garvotor.music.free.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NMusicManager;
import com.garvotor.slidemenu.lib.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

public class BaseFragment extends Fragment {

	/**
	 * Page counter for paged loading, starting at 1; nothing in this class changes it.
	 */
	protected int page = 1;

	/**
	 * Position of the row whose action bar is expanded, or -1 when none is.
	 */
	protected int currentIdex = -1;

	/**
	 * When the model has no file link, the song's links are fetched by song id and handleData
	 * receives the parsed model.
	 */
	public void downLoad(MusicModel musicModel) {
		// A null link and an empty link both mean the song still needs a lookup; testing null
		// first keeps isEmpty from being called on null.
		if(musicModel.getFile_link()==null||musicModel.getFile_link().isEmpty()){
			AsyncHttpClient client = new AsyncHttpClient();
			client.get("http://ting.baidu.com/data/music/links?songIds="+musicModel.getSong_id(),new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					handleData(response);
				}
				@Override
	            public void onFailure(Throwable error, String content) {
					// A failed lookup only reaches the handler's default behaviour, so no download
					// starts and nothing is shown to the user from here.
					super.onFailure(error, content);
				}
			});
		}else{
			// The link is already known, so the model goes straight to the service; getActivity()
			// needs the fragment to still be attached at this point.
			Intent intent = new Intent(getActivity(),DownloadService.class);
			intent.putExtra("music", musicModel);
			intent.putExtra("type", 6);
			getActivity().startService(intent);
		}
		
	}
	
	/**
	 * Parses a link response into a model and starts DownloadService with it as an add (type 6),
	 * through the application, as the fragment may have left its activity by then.
	 */
	public void handleData(JSONObject response){
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		Intent intent = new Intent(QTApplication.mContext,DownloadService.class);
		intent.putExtra("music", musicModel);
		intent.putExtra("type", 6);
		QTApplication.mContext.startService(intent);
	}
	
	class DownLoadListener implements View.OnClickListener {

		private MusicModel musicModel;

		public DownLoadListener(MusicModel musicModel) {
			this.musicModel = musicModel;
		}

		@Override
		public void onClick(View v) {
			downLoad(musicModel);
		}
	}

	/**
	 * Row adapter over a list the caller owns; start offsets the number shown, so with start 20
	 * the first row reads 21.
	 */
	class MusicListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<MusicModel> musicModels;

		private int start;

		public MusicListAdapter(Context context, List<MusicModel> musics,
				int start) {
			this.musicModels = musics;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.start = start;
		}

		@Override
		public int getCount() {
			return musicModels.size();
		}

		@Override
		public Object getItem(int position) {
			return musicModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MusicModel musicModel =musicModels.get(position);
			// A fresh row is inflated on every call and convertView is not reused, so listeners
			// and expanded state are set anew each time.
			convertView = mInflater.inflate(R.layout.music_list_item, null);
			convertView.setTag(start);
			TextView musicIndex = ((TextView) convertView
					.findViewById(R.id.music_index));
			musicIndex.setText(String.valueOf(start + position + 1));
			TextView viewTitle = ((TextView) convertView
					.findViewById(R.id.list_item_title));
			viewTitle.setText(musicModel.getTitle());
			TextView viewAuthor = ((TextView) convertView
					.findViewById(R.id.list_item_author));
			viewAuthor.setText(musicModel.getAuthor());
			View expandView = convertView.findViewById(R.id.expandable);
			// Only the row at currentIdex is forced visible; other rows keep whatever visibility
			// the layout gives the bar.
			if (currentIdex == position) {
				expandView.setVisibility(View.VISIBLE);
			}
			View settingButton = expandView
					.findViewById(R.id.item_setting_button);
			settingButton.setOnClickListener(new SettingListener(musicModel));
			View downloadButton = expandView
					.findViewById(R.id.item_download_button);
			downloadButton.setOnClickListener(new DownLoadListener(musicModel));
			View collectView = expandView
					.findViewById(R.id.item_collect_button);
			collectView.setOnClickListener(new CollectListener(musicModel));
			View shareButton = expandView
					.findViewById(R.id.item_share_button);
			shareButton.setOnClickListener(new ShareListener(musicModel));
			// This replaces the start tag set above, so the finished row is tagged with its
			// position and can later be found with findViewWithTag(position).
			convertView.setTag(position);
			return convertView;
		}
	}

	/**
	 * Follows the same lookup-then-act steps as downLoad and ends in the host's settingRing; the
	 * host activity must be a BaseActivity or the cast fails.
	 */
	public void setting(MusicModel musicModel) {
		if(musicModel.getFile_link()==null||musicModel.getFile_link().isEmpty()){
			AsyncHttpClient client = new AsyncHttpClient();
			client.get("http://ting.baidu.com/data/music/links?songIds="+musicModel.getSong_id(),new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					handleSettingData(response);
				}
				@Override
	            public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}
			});
		}else{
			((BaseActivity) getActivity()).settingRing(musicModel);
		}
	}

	/**
	 * Runs when the lookup reply arrives and calls getActivity() only then, so the fragment must
	 * still be attached to a BaseActivity at that moment.
	 */
	public void handleSettingData(JSONObject response){
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		((BaseActivity) getActivity()).settingRing(musicModel);
	}
	
	/**
	 * The body joins the title, the share_ring_base string and the down_url online config
	 * parameter with "--"; for a title Rain it reads "Rain--<share text>--<down_url>". The subject
	 * and the chooser title are the song title.
	 */
	public void share(MusicModel musicModel) {
		
		String down_url = MobclickAgent.getConfigParams(getActivity(), "down_url");
		String defaultText = musicModel.getTitle()+"--"+getString(R.string.share_ring_base)+"--"+down_url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, musicModel.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, defaultText);
		startActivity(Intent.createChooser(intent, musicModel.getTitle()));
	}
	
	/**
	 * A song without a link is looked up first, so the stored model is the one parsed from the
	 * reply rather than the one passed in.
	 */
	public void collect(MusicModel musicModel){
		if(musicModel.getFile_link()==null||musicModel.getFile_link().isEmpty()){
			AsyncHttpClient client = new AsyncHttpClient();
			client.get("http://ting.baidu.com/data/music/links?songIds="+musicModel.getSong_id(),new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					handleCollectData(response);
				}
				@Override
	            public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}
			});
		}else{
			CollectManager collectManager = new CollectManager();
			collectManager.add(musicModel);
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
		}
	}
	

	public void handleCollectData(JSONObject response){
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		CollectManager collectManager = new CollectManager();
		collectManager.add(musicModel);
		// The toast needs an attached activity when the reply arrives.
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Like the other row listeners, this holds the model bound with its row and passes it to the
	 * outer method, so a subclass override of that method takes effect.
	 */
	class CollectListener implements View.OnClickListener {
		
		private MusicModel musicModel;
		
		public CollectListener(MusicModel mMusicModel){
			this.musicModel = mMusicModel;
		}
		@Override
		public void onClick(View v) {
			collect(this.musicModel);
		}
	}
		
	class ShareListener implements View.OnClickListener {
		
		private MusicModel musicModel;
		
		public ShareListener(MusicModel mMusicModel){
			this.musicModel = mMusicModel;
		}
		
		@Override
		public void onClick(View v) {
			share(this.musicModel);
		}

	}

	class SettingListener implements View.OnClickListener {
		
		private MusicModel musicModel;
		public SettingListener(MusicModel mMusicModel){
			this.musicModel = mMusicModel;
		}
		@Override
		public void onClick(View v) {
			setting(this.musicModel);
		}
	}

}
