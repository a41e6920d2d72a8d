/*
 * Shows the collected songs as a paged list, read from CollectManager one page at a time. onStart
 * resets the list and loads page 1. Reaching the last row on a scroll-state change loads the next
 * page, until an empty page sets isEnd. Tapping a row expands its action bar, collapses any other,
 * and plays the list from that row; the bar's buttons set a ringtone, download, share or delete.
 * The base download path is reused, while page, currentIdex, setting and share are declared anew,
 * and handleData overloads the base one with a list parameter.
 */
package com.garvotor.music.free.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeCollectFragment extends BaseFragment {

	/**
	 * Backing list shared with the adapter; pages are appended to it and delete removes from it.
	 */
	private List<MusicModel> musicModels = new ArrayList<MusicModel>();
	/**
	 * Set once a page comes back empty; stops further loads until onStart clears it.
	 */
	private boolean isEnd = false;
	private ListView loadMoreListView;
	private ShareListAdapter ringtoneListAdapter;
	/**
	 * These hide BaseFragment's fields of the same names, so this class and its adapter read and
	 * write these copies.
	 */
	protected int page = 1;
	protected int currentIdex = -1;

	class DeleteListener implements View.OnClickListener {

		private MusicModel musicModel;

		public DeleteListener(MusicModel musicModel) {
			this.musicModel = musicModel;
		}
		
		@Override
		public void onClick(View v) {
			delete(musicModel);
		}
	}


	
	/**
	 * Rows built by this class's adapter use this listener and the ShareListener below rather than
	 * the base class's ones.
	 */
	class SettingListener implements View.OnClickListener {

		private MusicModel musicModel;

		public SettingListener(MusicModel musicModel) {
			this.musicModel = musicModel;
		}
		
		@Override
		public void onClick(View v) {
			setting(musicModel);
		}
	}
	

	class ShareListener implements View.OnClickListener {

		private MusicModel musicModel;

		public ShareListener(MusicModel musicModel) {
			this.musicModel = musicModel;
		}
		
		@Override
		public void onClick(View v) {
			share(musicModel);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment instance, with musicModels, survives configuration changes; each new view
		// gets a fresh adapter over that same list.
		setRetainInstance(true);
		View view = inflater.inflate(R.layout.music_list, null);
		ringtoneListAdapter = new ShareListAdapter(getActivity(),
				musicModels, 0);
		
		loadMoreListView = (ListView) view.findViewById(R.id.music_list);
		loadMoreListView.setAdapter(ringtoneListAdapter);
		loadMoreListView.setOnScrollListener(new ListViewScrollListener());
		loadMoreListView.setOnItemClickListener(new ItemClickListener());
		return view;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Example: with row 3 open, tapping row 5 finds row 3 by its position tag, hides its
			// bar, shows row 5's and plays from 5. Tapping row 5 again hides its bar, resets
			// currentIdex to -1 and returns without playing.
			View expandView = view.findViewById(R.id.expandable);
			if (currentIdex == position) {
				// If the current row's bar is already hidden, the tap falls through: the song
				// plays again and the bar stays hidden.
				if (expandView.getVisibility() == View.VISIBLE) {
					expandView.setVisibility(View.GONE);
					currentIdex = -1;
					return;
				}

			} else {// 收缩之前的已经展开的
				if (currentIdex != -1) {
					View ringView = loadMoreListView
							.findViewWithTag(currentIdex);
					// The old row may be off screen and so not found; then only the index moves
					// on.
					if (ringView != null) {
						View oldexpandView = ringView
								.findViewById(R.id.expandable);
						if (oldexpandView != null)
							oldexpandView.setVisibility(View.GONE);
					}
					expandView.setVisibility(View.VISIBLE);
				} else {
					expandView.setVisibility(View.VISIBLE);
				}

			}
			currentIdex = position;
			playMusic(currentIdex);

		}
	}
	
	/**
	 * Negative indexes are ignored. Otherwise the whole list, the index and the current page go to
	 * the host, which must be a MainActivity, as a DOWNLOAD playlist.
	 */
	public void playMusic(int index) {
		if(index>=0){
			((MainActivity)getActivity()).playMusic(musicModels  , index,page,Playlist.PlayType.DOWNLOAD,"");
		}
	}

	class ListViewScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Checked only on scroll-state changes and only when the last row is visible; with 20
			// rows loaded, row 19 being visible triggers the next page.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				doUpdate();
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start reads the list afresh from its first page, so a return shows every song once.
		musicModels.clear();
		page = 1;
		isEnd = false;
		getPage();
	}

	public void doUpdate() {
		// Once isEnd is set, the page number stops advancing, so later scrolls to the bottom read
		// nothing.
		if (!isEnd) {
			page = page + 1;
			getPage();
		}

	}

	public void getPage() {
		CollectManager collectManager = new CollectManager();
		List<MusicModel> resultmusicModels = collectManager.getAlList(page);
		handleData(resultmusicModels);
	}

	public void handleData(List<MusicModel> resultmusicModels) {
		// An empty page marks the end; a non-empty one is appended only while the list view
		// exists.
		if (resultmusicModels.size() == 0) {
			isEnd = true;
		} else {
			if (loadMoreListView != null) {
				loadMoreListView.setVisibility(View.VISIBLE);
				musicModels.addAll(resultmusicModels);
				ringtoneListAdapter.notifyDataSetChanged();
			}
		}
	}

	public void onError() {
	}

	/**
	 * Builds rows from share_list_item with a delete button, and no collect button, in the
	 * expanded bar.
	 */
	class ShareListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<MusicModel> musicModels;

		private int start;

		public ShareListAdapter(Context context,
				List<MusicModel> rings, int start) {

			this.musicModels = rings;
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
				convertView = mInflater.inflate(R.layout.share_list_item, null);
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
				View expandView = convertView
						.findViewById(R.id.expandable);
				if (currentIdex == position) {
					expandView.setVisibility(View.VISIBLE);
				}
				View settingButton = expandView
						.findViewById(R.id.item_setting_button);
				settingButton
						.setOnClickListener(new SettingListener(musicModel));
				View downloadButton = expandView
						.findViewById(R.id.item_download_button);
				downloadButton.setOnClickListener(new DownLoadListener(musicModel));
				View shareButton = expandView
						.findViewById(R.id.item_share_button);
				shareButton.setOnClickListener(new ShareListener(musicModel));
				
				View deleteButton = expandView
						.findViewById(R.id.item_delete_button);
				deleteButton.setOnClickListener(new DeleteListener(musicModel));
				// The position tag replaces the start tag, so ItemClickListener can find this row
				// with findViewWithTag.
				convertView.setTag(position);
			return convertView;
		}
	}

	@Override
	public void share(MusicModel mMusicModel) {
		String down_url = MobclickAgent.getConfigParams(getActivity(), "down_url");
		String defaultText = mMusicModel.getTitle()+"--"+getString(R.string.share_ring_base)+"--"+down_url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, mMusicModel.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, defaultText);
		startActivity(Intent.createChooser(intent, mMusicModel.getTitle()));
	}

	
	@Override
	public void setting(MusicModel musicModel) {
		((BaseFragmentActivity) getActivity()).settingRing(musicModel);
	}
	
	/**
	 * Deletes the local file if present and the record by id. It then removes the list row at
	 * currentIdex, which is the expanded row holding the tapped delete button. currentIdex returns
	 * to -1, so no row stays expanded.
	 */
	public void delete(MusicModel musicModel) {
		File file = new File(musicModel.getFile_link());
		if(file.exists()){
			file.delete();
		}
		CollectManager collectManager = new CollectManager();
		collectManager.delete(musicModel.getId());
		musicModels.remove(currentIdex);
		currentIdex = -1;
		ringtoneListAdapter.notifyDataSetChanged();
		Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
	}
}
