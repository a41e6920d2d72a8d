/*
 * Shows the favorites kept by FavoriteManager, plays a track when its row is tapped, and removes
 * favorites one at a time or in a batch. getSong hands the very list object in musicModels to
 * MusicListAdapter, so removals made through musicModels appear once the adapter is notified. In
 * normal mode a tap opens the row's action panel and plays from that position; in edit mode a tap
 * toggles the model's check flag instead. The click listener and getView share currentIdex, the
 * open row, and isEdit, the mode, and each notifyDataSetChanged redraws every row from them. The
 * list is loaded in onCreate and again on every onResume.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class FavoriteListActivity extends BaseFragmentActivity{
	private ListView listView;
	private MusicListAdapter musicListAdapter;
	/**
	 * Position of the row whose action panel is open, or -1 when none is; getView reopens the
	 * panel for this position on every redraw, so any change that shifts positions must reset it.
	 */
	protected  int currentIdex = -1;
	private MiniPlayerBar playerWidget;
	/**
	 * Same list object the adapter draws from; getSong replaces it wholesale.
	 */
	private List<MusicModel> musicModels;
	private String title;
	private boolean isEdit = false;//判断是否为编辑模式
	private View cancelView;
	private View deleteView;
	/**
	 * Holds the delete and cancel buttons and is visible only while edit mode is on.
	 */
	private View editToolBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_favorite_list);
		listView = (ListView) this.findViewById(R.id.music_list);
		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));
		title = this.getIntent().getStringExtra("title");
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
		//编辑模块
		editToolBar = this.findViewById(R.id.edit_tool_bar);
		deleteView = this.findViewById(R.id.mine_local_del);
		cancelView = this.findViewById(R.id.mine_local_del_cancel);
		//取消编辑
		cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelEdit();
			}
		});
		//删除
		deleteView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteItem();
			}
		});
		View editView = this.findViewById(R.id.layout_edit);
		editView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit();
			}
		});
		// Loads favorites and attaches the adapter; onResume repeats this, so the list is read
		// twice on first start.
		getSong();
	}
	//点击编辑
	public void edit() {
		// Only switches mode and redraws; getView swaps each row's index number for a checkbox
		// while isEdit is true.
		isEdit = true;
		editToolBar.setVisibility(View.VISIBLE);
		musicListAdapter.notifyDataSetChanged();
	}
	//点击删除
	public void deleteItem() {
		editToolBar.setVisibility(View.GONE);
		// Removing through the iterator keeps the loop from throwing
		// ConcurrentModificationException, which removing through the list itself during iteration
		// would cause.
		Iterator<MusicModel> sListIterator = musicModels.iterator();
		FavoriteManager favoriteManager = new FavoriteManager();
		while (sListIterator.hasNext()) {
			MusicModel musicModel = sListIterator.next();
			// Any positive flag counts as checked; the click listener only stores 0 or 1.
			if (musicModel.getIschecked() > 0) {
				sListIterator.remove();
				favoriteManager.delete(musicModel.getId());
				musicListAdapter.notifyDataSetChanged();
			}
		}
		// Leaves edit mode, closes the open row and clears every check. The toast shows even when
		// nothing was checked.
		currentIdex = -1;
		cancelEdit();
		Toast.makeText(this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
	}
	//退出编辑
	public void cancelEdit() {
		isEdit = false;
		// Clears every flag so a later edit session starts with nothing selected and a later
		// delete cannot act on selections hidden by the cancel.
		for (int i = 0; i < musicModels.size(); ++i) {
			musicModels.get(i).setIschecked(0);
		}
		musicListAdapter.notifyDataSetChanged();
		editToolBar.setVisibility(View.GONE);
	}
	public void exit() {
		this.finish();
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Normal mode. Example: with row 2 open, tapping row 5 closes row 2 if it is on
			// screen, opens row 5, sets currentIdex to 5 and plays index 5 of musicModels.
			if (!isEdit) {
				View expandView = view.findViewById(R.id.expandable);
				// Tapping the open row again closes it and returns without starting playback.
				if (currentIdex == position) {
					if(expandView.getVisibility() == View.VISIBLE) {
						expandView.setVisibility(View.GONE);
						currentIdex = -1;
						return;
					}
				} 
				else if (currentIdex != -1){
					// Rows are found by the Integer position tag that getView sets last; the
					// lookup is null when that row is not on screen, and then nothing is closed
					// here.
					View itemView = listView.findViewWithTag(currentIdex);
					if (itemView != null) {
						View itemExpandView = itemView.findViewById(R.id.expandable);
						if(itemExpandView != null) {
							itemExpandView.setVisibility(View.GONE);
						}
					}
					expandView.setVisibility(View.VISIBLE);
				}
				else {
					expandView.setVisibility(View.VISIBLE);
				}
				currentIdex = position;
				//点击列表项 播放音乐
				playMusic(currentIdex);
			}
			else{
				// Edit mode: the tap flips the flag between 1 and 0, and the redraw makes the
				// checkbox follow it.
				MusicModel musicModel = musicModels.get(position);
				if (musicModel.getIschecked() == 1) {
					musicModel.setIschecked(0);
				} else {
					musicModel.setIschecked(1);
				}
				musicListAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
	/**
	 * Row adapter over the favorites; start offsets the shown numbers, so with start 0 the row at
	 * position 0 shows 1 and position 4 shows 5.
	 */
	class MusicListAdapter extends BaseAdapter{
		private List<MusicModel> ringModels;
		private LayoutInflater mInflater;
		private int start;
		
		public MusicListAdapter(Context context, List<MusicModel> rings, int start) {
			this.ringModels = rings;
			this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.start = start;
		}
		@Override
		public int getCount() {
			return ringModels.size();
		}

		@Override
		public Object getItem(int position) {
			return ringModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			MusicModel ringModel = ringModels.get(position);
			// Each call inflates a new row, so no listener or tag from an earlier row carries
			// over.
			View convertView = mInflater.inflate(R.layout.favorite_list_item, null);
			//将歌曲在列表中的位置保存起来
			convertView.setTag(start);
			//设置列表项中序号
			TextView indexTextView = (TextView)convertView.findViewById(R.id.music_index);
			indexTextView.setText(String.valueOf(start + position + 1));
			//设置歌曲名
			TextView titleTextView = (TextView)convertView.findViewById(R.id.list_item_title);
			titleTextView.setText(ringModel.getTitle());
			//设置歌手名
			TextView authorTextView = (TextView)convertView.findViewById(R.id.list_item_author);
			authorTextView.setText(ringModel.getAuthor());
			//设置其他按钮展开
			View expandView = convertView.findViewById(R.id.expandable);
			// Keeps the panel of the row recorded in currentIdex open across redraws.
			if (currentIdex == position) {
				expandView.setVisibility(View.VISIBLE);
			}
			//设置按钮---设置铃声
			View settingView = expandView.findViewById(R.id.item_setting_button);
			// Each action button gets a listener bound to this row's model, so the action works on
			// that model even after removals shift positions.
			settingView.setOnClickListener(new SettingListener(ringModel));
			//铃声编辑
			View editView = expandView.findViewById(R.id.item_edit_button);
			editView.setOnClickListener(new EditListener(ringModel));
			//设置删除
			View deleteView = expandView.findViewById(R.id.item_delete_button);
			deleteView.setOnClickListener(new DeleteListener(ringModel));
			//设置收藏
			View favView = expandView.findViewById(R.id.item_favorite_button);
			favView.setOnClickListener(new FavListener(ringModel));
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			if (isEdit) {
				indexTextView.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				if (ringModel.getIschecked() == 1) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			} else {
				indexTextView.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.GONE);
			}
			//将位置保存起来
			convertView.setTag(position);
			return convertView;
		}
	}
	
	/**
	 * Holds one row's model and passes a tap to setting; EditListener, DeleteListener and
	 * FavListener below do the same for edit, delete and fav.
	 */
	class SettingListener implements View.OnClickListener{
		private MusicModel ringModel;
		public SettingListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}
		@Override
		public void onClick(View v) {
			setting(ringModel);
		}
	}
	
	class EditListener implements View.OnClickListener{
		private MusicModel ringModel;
		public EditListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}
		@Override
		public void onClick(View v) {
			edit(ringModel);
		}
	}
	
	class DeleteListener implements View.OnClickListener{
		private MusicModel ringModel;
		
		public DeleteListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}
		@Override
		public void onClick(View v) {
			delete(ringModel);
		}
	}
	
	class FavListener implements View.OnClickListener{
		private MusicModel musicModel;
		
		public FavListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}
		@Override
		public void onClick(View v) {
			fav(musicModel);
		}
	}
	
	/**
	 * Reads the favorites afresh and builds a new adapter around them; currentIdex is kept, so the
	 * row at that position reopens on the redraw.
	 */
	public void getSong() {
		FavoriteManager favoriteManager = new FavoriteManager();
		musicModels = favoriteManager.getAlList();
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}
	
	//音乐播放
	public void playMusic(int currentIndex) {
		// Ignores negative positions and does nothing in edit mode; otherwise queues the whole
		// favorites list from the tapped index, as page 1 of a LOCAL playlist with an empty url.
		if(currentIndex >= 0) {
		  if (!isEdit) {
			  playMusic(musicModels, currentIndex, 1, Playlist.PlayType.LOCAL, "");
		  }
		}
	}
	
	//音乐播放
	public void playMusic(List<MusicModel> ringModels, int currentIndex, int page, Playlist.PlayType type, String url) {
		playerWidget.play(ringModels, currentIndex, page, type, url);
	}
	
	//收藏
	public void fav(MusicModel musicModel) {
		FavoriteManager favoriteManager = new FavoriteManager();
		favoriteManager.add(musicModel);
		Toast.makeText(this, getResources().getString(R.string.favorite_success), Toast.LENGTH_SHORT).show();
	}
	
	//设置音乐编辑
	public void edit(MusicModel mMusicModel) {
		// Playback is paused before the editor opens; the model travels in the "music" extra,
		// which putExtra accepts only for Serializable or Parcelable types.
		QTApplication.getInstance().getPlayerEngineInterface().pause();
		Intent intent = new Intent(this, EditActivity.class);
		intent.putExtra("music", mMusicModel);
		startActivity(intent);
	}
	
	//设置铃声
	public void setting(MusicModel ringModel) {
		String path = ringModel.getFile_link();
		File destFile = new File(path);
		// setRing is reached only when a file exists at the model's file link; otherwise a toast
		// reports the missing file.
		if (!destFile.exists()) {
			Toast.makeText(this, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
		} else {
			setRing(ringModel);
		}
	}
	
	/**
	 * Removes one favorite from the store and the shared list, then resets currentIdex because
	 * later rows move up by one and the stored position would name another song.
	 */
	public void delete(MusicModel ringModel) {
		FavoriteManager favoriteManager = new FavoriteManager();
		favoriteManager.delete(ringModel.getId());
		musicModels.remove(ringModel);
		musicListAdapter.notifyDataSetChanged();
		currentIdex = -1;
		Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		playerWidget.resume();
		// Reloads on each return to the screen so favorites changed elsewhere appear here.
		getSong();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
