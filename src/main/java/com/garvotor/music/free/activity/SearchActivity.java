/*
 * Searches a remote music service for the keyword passed in the intent and shows the results in a
 * list that fetches 30 more each time it asks to load more. getSong requests the current page.
 * handleSearchData appends the parsed models to the shared musicModels list, and onError handles a
 * failed request; both clear the list's loading state. Tapping a row expands one action panel and
 * plays from that row, using the same currentIdex scheme as the local list. The download, ringtone
 * and collect actions use the model's file_link when it is present; otherwise they first resolve
 * it from the song id with a second request. Share sends a plain-text intent.
 */
package com.garvotor.music.free.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NMusicManager;
import com.garvotor.music.free.network.manager.NSearchManager;
import com.garvotor.music.free.widget.LoadMoreListView;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseFragmentActivity {

	private LoadMoreListView listView;
	private MiniPlayerBar playerWidget;
	private String keyword;
	/**
	 * 1-based page number sent as page_no; only nextPage raises it.
	 */
	private int page = 1;
	/**
	 * Grows across pages. The adapter holds this same list, so appended results appear after
	 * notifyDataSetChanged.
	 */
	private List<MusicModel> musicModels = new ArrayList<MusicModel>();
	private MusicListAdapter musicListAdapter;
	private View firstLoadingView;

	/**
	 * Position of the only expanded row, or -1; onItemClick updates it and getView reads it.
	 */
	protected int currentIdex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_search_list);
		listView = (LoadMoreListView) findViewById(R.id.music_list);
		// The adapter is bound to the still-empty list before the first request, so each result
		// only needs a notify.
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
		firstLoadingView = findViewById(R.id.first_loading);
		playerWidget = new MiniPlayerBar(this, findViewById(R.id.music_bar));
		keyword = getIntent().getStringExtra("keyword");
		TextView titleTextView = (TextView) findViewById(R.id.music_title);
		// The title shows the raw keyword. The field is then replaced by its URL-encoded form for
		// use in the query string.
		titleTextView.setText(keyword);
		try {
			// For example, "hello world" becomes "hello+world". Every Java platform must support
			// UTF-8, so the empty catch is not expected to run.
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				nextPage();
			}
		});
		View view = findViewById(R.id.view_back);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});
		// Loads page 1 once all views and listeners are in place.
		getSong();
	}

	public void exit() {
		finish();
	}

	/**
	 * After page 1, the first load-more asks for page 2, and its results are appended after the
	 * rows already shown.
	 */
	public void nextPage() {
		page++;
		getSong();
	}

	/**
	 * Builds the request from the current keyword and page and returns at once; the response
	 * arrives later in the handler.
	 */
	public void getSong() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient
				.get("http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=3.7.0&method=baidu.ting.search.common&format=json&query="
						+ keyword
						+ "&page_no="
						+ page
						+ "&page_size=30",
						new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(JSONObject response) {
								handleSearchData(response);
							}

							@Override
							public void onFailure(Throwable error) {
								Toast.makeText(SearchActivity.this,
										getString(R.string.net_work_error),
										Toast.LENGTH_SHORT).show();
								onError();
							}
						});
	}

	/**
	 * Hides the first-load spinner and calls onLoadMoreComplete, so the list can ask for another
	 * page later.
	 */
	public void onError() {
		if (firstLoadingView != null) {
			firstLoadingView.setVisibility(View.GONE);
		}
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * Parses the response with NSearchManager and appends the results without replacing anything,
	 * so pages build up in order. It then shows the list and clears its loading state.
	 */
	public void handleSearchData(JSONObject response) {
		NSearchManager searchManager = new NSearchManager();
		List<MusicModel> resultModels = searchManager.getList(response);
		musicModels.addAll(resultModels);
		if (listView != null) {
			musicListAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			listView.onLoadMoreComplete();
		}
		if (firstLoadingView != null) {
			firstLoadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Plays from the tapped position with the same LOCAL type, page 1 and empty URL as the local
	 * list; negative indices are ignored.
	 */
	public void playMusic(int currentIndex) {
		if (currentIndex >= 0) {
			playMusic(musicModels, currentIndex, 1, Playlist.PlayType.LOCAL, "");
		}
	}

	public void playMusic(List<MusicModel> ringModels, int currentIndex,
			int page, Playlist.PlayType type, String url) {
		playerWidget.play(ringModels, currentIndex, page, type, url);
	}

	/**
	 * Uses the same one-expanded-row scheme as the local list, keyed by currentIdex and found
	 * through row tags.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			View expandView = view.findViewById(R.id.expandable);
			if (currentIdex == position) {
				if (expandView.getVisibility() == View.VISIBLE) {
					expandView.setVisibility(View.GONE);
					currentIdex = -1;
					return;
				}
			} else if (currentIdex != -1) {
				// collapse the previously expanded row, found by its position tag
				View itemView = listView.findViewWithTag(currentIdex);
				// A previously expanded row that is off screen has no view and needs no
				// collapsing.
				if (itemView != null) {
					View itemExpandView = itemView
							.findViewById(R.id.expandable);
					if (itemExpandView != null) {
						itemExpandView.setVisibility(View.GONE);
					}
				}
				expandView.setVisibility(View.VISIBLE);
			} else {
				expandView.setVisibility(View.VISIBLE);
			}
			currentIdex = position;
			playMusic(currentIdex);
		}

	}

	/**
	 * Numbering is start + position + 1 with start 0 here, so row 0 reads "1".
	 */
	class MusicListAdapter extends BaseAdapter {
		private List<MusicModel> musicModels;
		private LayoutInflater mInflater;
		private int start;

		public MusicListAdapter(Context context, List<MusicModel> musics, int s) {
			this.musicModels = musics;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			start = s;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MusicModel musicModel = musicModels.get(position);
			// A new row is inflated each time, so only the expanded row needs its panel forced
			// visible.
			convertView = mInflater.inflate(R.layout.music_list_item, null);
			convertView.setTag(start);

			TextView indexTextView = (TextView) convertView
					.findViewById(R.id.music_index);
			indexTextView.setText(String.valueOf(start + position + 1));

			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.list_item_title);
			titleTextView.setText(musicModel.getTitle());

			TextView authorTextView = (TextView) convertView
					.findViewById(R.id.list_item_author);
			authorTextView.setText(musicModel.getAuthor());

			View expandView = convertView.findViewById(R.id.expandable);
			if (currentIdex == position)
				expandView.setVisibility(View.VISIBLE);
			View settingView = expandView.findViewById(R.id.item_setting_button);
			settingView.setOnClickListener(new SettingListener(musicModel));

			View downView = expandView.findViewById(R.id.item_download_button);
			downView.setOnClickListener(new DownLoadListener(musicModel));

			View collectView = expandView
					.findViewById(R.id.item_collect_button);
			collectView.setOnClickListener(new CollectListener(musicModel));

			View shareView = expandView.findViewById(R.id.item_share_button);
			shareView.setOnClickListener(new ShareListener(musicModel));
			// The position tag replaces the start tag set above and is what onItemClick searches
			// for.
			convertView.setTag(position);
			return convertView;
		}
	};

	class DownLoadListener implements View.OnClickListener {

		private MusicModel musicModel;

		public DownLoadListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}

		@Override
		public void onClick(View v) {
			downLoad(this.musicModel);
		}
	}

	/**
	 * With a known file_link the service gets the model and type 6 directly. Otherwise the link is
	 * first looked up by song id, and the resolved model is sent the same way.
	 */
	public void downLoad(MusicModel musicModel) {
		if (musicModel.getFile_link() != null
				&& !musicModel.getFile_link().isEmpty()) {
			Intent intent = new Intent(SearchActivity.this,
					DownloadService.class);
			intent.putExtra("music", musicModel);
			intent.putExtra("type", 6);
			startService(intent);
			return;
		}
		// The lookup's failure handler only calls the superclass, so a failed lookup starts no
		// download and shows no message.
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://ting.baidu.com/data/music/links?songIds="
				+ musicModel.getSong_id(), new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				handleData(response);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
		});
	}

	/**
	 * Resolves the model from the link lookup with NMusicManager, then starts DownloadService with
	 * the same extras as the direct path.
	 */
	public void handleData(JSONObject response) {
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		Intent intent = new Intent(SearchActivity.this, DownloadService.class);
		intent.putExtra("music", musicModel);
		intent.putExtra("type", 6);
		startService(intent);
	}

	class SettingListener implements View.OnClickListener {

		private MusicModel musicModel;

		public SettingListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}

		@Override
		public void onClick(View v) {
			setting(this.musicModel);
		}
	}

	/**
	 * Setting a ringtone needs a file_link. Without one, the link is first resolved from the song
	 * id, and handleSettingData finishes the job.
	 */
	public void setting(MusicModel musicModel) {
		if (musicModel.getFile_link() != null
				&& !musicModel.getFile_link().isEmpty()) {
			settingRing(musicModel);
			return;
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://ting.baidu.com/data/music/links?songIds="
				+ musicModel.getSong_id(), new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				handleSettingData(response);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
		});
	}

	/**
	 * Passes the resolved model to settingRing, just as the direct path does.
	 */
	public void handleSettingData(JSONObject response) {
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		settingRing(musicModel);
	}

	class ShareListener implements View.OnClickListener {

		private MusicModel musicModel;

		public ShareListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}

		@Override
		public void onClick(View v) {
			share(this.musicModel);
		}
	}

	/**
	 * The text joins the title, the share_ring_base string and the "down_url" online config value
	 * from MobclickAgent with "--"; the chooser is titled with the song title.
	 */
	public void share(MusicModel musicModel) {
		String url = MobclickAgent.getConfigParams(this, "down_url");
		String sms = musicModel.getTitle() + "--"
				+ getString(R.string.share_ring_base) + "--" + url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, musicModel.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, sms);
		startActivity(Intent.createChooser(intent, musicModel.getTitle()));
	}

	class CollectListener implements View.OnClickListener {

		private MusicModel musicModel;

		public CollectListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}

		@Override
		public void onClick(View v) {
			collect(this.musicModel);
		}
	}

	/**
	 * Saves to the collection directly when the link is known; otherwise handleCollectData saves
	 * the model resolved from the song id. Both paths show the same success toast, and a failed
	 * lookup shows nothing.
	 */
	public void collect(MusicModel musicModel) {
		if (musicModel.getFile_link() != null
				&& !musicModel.getFile_link().isEmpty()) {
			CollectManager collectManager = new CollectManager();
			collectManager.add(musicModel);
			Toast.makeText(this,
					getResources().getString(R.string.collect_success),
					Toast.LENGTH_SHORT).show();
			return;
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://ting.baidu.com/data/music/links?songIds="
				+ musicModel.getSong_id(), new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				handleCollectData(response);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
		});
	}

	/**
	 * Resolves the model from the link lookup and adds it to CollectManager, as the direct path in
	 * collect does.
	 */
	public void handleCollectData(JSONObject response) {
		NMusicManager nMusicManager = new NMusicManager();
		MusicModel musicModel = nMusicManager.getMusicModel(response);
		CollectManager collectManager = new CollectManager();
		collectManager.add(musicModel);
		Toast.makeText(this, getResources().getString(R.string.collect_success),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reports to MobclickAgent and resumes the mini player bar each time the activity returns to
	 * the foreground, paired with the pause report below.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		playerWidget.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
