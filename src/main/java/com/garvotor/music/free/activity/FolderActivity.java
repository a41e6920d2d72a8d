/*
 * Lists the music folders returned by MusicData.getFolders and opens MusicListActivity for the
 * tapped folder. getFolders fills folderModels once, from onCreate, and wraps it in FolderAdapter;
 * the click listener indexes that same list by position, so the two stay in step. The folder name
 * becomes the next screen's title, its path goes in the "listid" extra, and the "type" extra
 * carries the FOLDER constant's ordinal.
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
import android.widget.ListView;
import android.widget.TextView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.model.FolderModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FolderActivity extends BaseFragmentActivity{
	private ListView listView;
	private FolderAdapter folderAdapter;
	private MiniPlayerBar playerWidget;
	private List<FolderModel> folderModels;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_list);
		listView = (ListView)this.findViewById(R.id.music_list);
		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));
		String title = this.getIntent().getStringExtra("title");
		TextView titleTextView = (TextView) this.findViewById(R.id.music_title);
		titleTextView.setText(title);
		listView.setOnItemClickListener(new ItemClickListener());
		View view = this.findViewById(R.id.view_back);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exit();
			}
		});
		getFolders();
	}
	
	public void exit() {
		this.finish();
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The position indexes folderModels directly, matching the order in which
			// FolderAdapter draws rows.
			getFolderSongs(position);
		}
	}
	
	/**
	 * Draws one row per folder with a number offset by start, the folder name and its path; with
	 * start 0 the row at position 3 shows 4.
	 */
	class FolderAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
		private List<FolderModel> folderModels;
		private int start;

		public FolderAdapter(Context context, List<FolderModel> folderModels, int start) {
			this.folderModels = folderModels;
			this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.start = start;
		}
		
		@Override
		public int getCount() {
			return folderModels.size();
		}

		@Override
		public Object getItem(int position) {
			return folderModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			FolderModel folderModel = folderModels.get(position);
			// A new row is inflated on each call; the start tag set next is replaced by the
			// position tag before the row is returned.
			View convertView = mInflater.inflate(R.layout.folder_list_item, null);
			convertView.setTag(start);
			TextView indexTextView = (TextView)convertView.findViewById(R.id.folder_index);
			indexTextView.setText(String.valueOf(start + position + 1));
			TextView titleTextView = (TextView)convertView.findViewById(R.id.list_item_title);
			titleTextView.setText(folderModel.getFolderName());
			TextView folderTextView = (TextView)convertView.findViewById(R.id.list_item_path);
			folderTextView.setText(folderModel.getFolderPath());
			convertView.setTag(position);
			return convertView;
		}
	}
	
	public void getFolders() {
		folderModels = MusicData.getFolders(this);
		// Folders are read only here, from onCreate, so the list is not refreshed when the screen
		// resumes.
		FolderAdapter folderAdapter = new FolderAdapter(this, folderModels, 0);
		listView.setAdapter(folderAdapter);
	}
	
	public void getFolderSongs(int pos) {
		FolderModel folderModel = folderModels.get(pos);
		Intent intent = new Intent(this, MusicListActivity.class);
		intent.putExtra("title", folderModel.getFolderName());
		intent.putExtra("listid", folderModel.getFolderPath());
		// The type is sent as an int ordinal, so the receiver must map it back using the same
		// MusicType order.
		intent.putExtra("type", MusicListActivity.MusicType.FOLDER.ordinal());
		startActivity(intent);
	}
	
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
