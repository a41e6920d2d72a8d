/*
 * Shows the songs of one saved local list, loaded by LocalListSongManager for the int extra
 * listid, and switches between two modes held in isEdit. In normal mode a row click opens that
 * row's action panel and plays the list from that row through the mini player; the panel's buttons
 * set a ringtone, open EditActivity, delete the song or add it to favorites. In edit mode rows
 * show check boxes, clicks toggle each model's ischecked flag, and deleteItem removes the ticked
 * songs. currentIdex marks the open row for both the click handler and the adapter, and after a
 * deletion the song count is written back through LocalListManager.
 */
package com.garvotor.music.free.activity;

import android.content.ContentValues;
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
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.manager.LocalListSongManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class CustomListActivity extends BaseFragmentActivity {

	private ListView listView;

	private MiniPlayerBar playerWidget;

	private String title;

	/**
	 * Read as an int with default 0 and turned into a String wherever it serves as a storage key
	 * or is passed to ChoseListActivity.
	 */
	private int listid;

	private List<MusicModel> musicModels;

	private MusicListAdapter musicListAdapter;

	private View editToolBar;

	private View deleteView;

	private View cancelView;

	/**
	 * When true, row clicks toggle ticks instead of playing, and the adapter shows a check box in
	 * place of the index number.
	 */
	private boolean isEdit = false;

	/**
	 * Position of the row whose action panel is open, or -1 for none; the adapter opens that row's
	 * panel whenever it redraws it.
	 */
	protected int currentIdex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_cutoms_list);

		listView = (ListView) this.findViewById(R.id.music_list);

		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));

		title = getIntent().getStringExtra("title");

		TextView textView = (TextView) this.findViewById(R.id.music_title);
		textView.setText(title);

		listid = getIntent().getIntExtra("listid", 0);
		listView.setOnItemClickListener(new ItemClickListener());


		View backView = this.findViewById(R.id.view_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});

		editToolBar = this.findViewById(R.id.edit_tool_bar);
		deleteView = this.findViewById(R.id.mine_local_del);

		cancelView = this.findViewById(R.id.mine_local_del_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelEdit();
			}
		});
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem();
			}
		});
		View editView = this.findViewById(R.id.layout_edit);
		View addView = this.findViewById(R.id.layout_add);
		addView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add();
			}
		});
		editView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit();
			}
		});

		getSong();
	}

	/**
	 * Only switches the mode and redraws; cancelEdit and deleteItem set every flag back to 0 when
	 * editing ends.
	 */
	public void edit() {
		isEdit = true;
		editToolBar.setVisibility(View.VISIBLE);
		musicListAdapter.notifyDataSetChanged();
	}

	public void deleteItem() {
		editToolBar.setVisibility(View.GONE);
		// Iterator.remove drops rows during the walk without a ConcurrentModificationException,
		// and each ticked song is also deleted from storage by its id. For example, with songs A,
		// B and C and only B ticked, the list ends as A and C and list_count becomes 2.
		Iterator<MusicModel> musicItor = musicModels.iterator();
		LocalListSongManager manager = new LocalListSongManager();
		while (musicItor.hasNext()) {
			MusicModel model = musicItor.next();
			// Any positive flag counts as ticked here, while the click toggle only ever sets 0 or
			// 1.
			if (model.getIschecked() > 0) {
				musicItor.remove();
				manager.delete(model.getId());
				musicListAdapter.notifyDataSetChanged();
			}
		}

		LocalListManager listManager = new LocalListManager();
		ContentValues values = new ContentValues();
		values.put("list_count", musicModels.size());
		listManager.updateById(String.valueOf(listid), values);
		// Closes the open row, clears the leftover flags, leaves edit mode and redraws. The toast
		// shows even when nothing was checked.
		currentIdex = -1;
		cancelEdit();

		Toast.makeText(this, this.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
	}

	public void cancelEdit() {
		isEdit = false;
		// Clearing every flag means the next edit session starts with nothing ticked.
		for (int i = 0; i < musicModels.size(); i++) {
			MusicModel model = musicModels.get(i);
			model.setIschecked(0);
		}

		musicListAdapter.notifyDataSetChanged();
		editToolBar.setVisibility(View.GONE);
	}

	public void add() {
		Intent it = new Intent(this, ChoseListActivity.class);
		// Sent as a String because ChoseListActivity reads listid with getStringExtra; list 7, for
		// example, is passed as "7".
		it.putExtra("listid", String.valueOf(listid));
		it.putExtra("title", title);
		this.startActivity(it);
	}

	public void exit() {
		this.finish();
	}

	/**
	 * Each call builds a new list and a new adapter from storage and leaves currentIdex unchanged.
	 */
	public void getSong() {
		LocalListSongManager manager = new LocalListSongManager();
		musicModels = manager.getAlList(String.valueOf(listid));
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	public void playMusic(int currentIndex) {
		// Ignores -1 and edit mode; otherwise it plays the whole shown list from the clicked
		// index, with page 1, the LOCAL play type and an empty list id.
		if (currentIndex >= 0 && !isEdit) {
			playMusic(musicModels, currentIndex, 1, Playlist.PlayType.LOCAL, "");
		}
	}

	public void playMusic(List<MusicModel> ringModels, int currentIndex, int page, Playlist.PlayType playType, String listId) {
		playerWidget.play(ringModels, currentIndex, page, playType, listId);
	}

	public void fav(MusicModel musicModel) {
		FavoriteManager manager = new FavoriteManager();
		manager.add(musicModel);
		Toast.makeText(this, this.getResources().getString(R.string.favorite_success), Toast.LENGTH_SHORT).show();
	}

	public void edit(MusicModel mMusicModel) {
		// Playback is paused first, then EditActivity opens with the song in the music extra.
		QTApplication.getInstance().getPlayerEngineInterface().pause();
		Intent it = new Intent(this, EditActivity.class);
		it.putExtra("music", mMusicModel);
		this.startActivity(it);
	}

	public void setting(MusicModel ringModel) {
		String path = ringModel.getFile_link();
		File destFile = new File(path);
		// setRing is reached only when a file exists at file_link; otherwise a toast reports that
		// it is missing.
		if (!destFile.exists()) {
			Toast.makeText(this, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
		} else {
			setRing(ringModel);
		}
	}

	public void delete(MusicModel ringModel) {

		// Removes the stored row and the shown one, closes the open row and stores the songs left
		// as list_count, as deleteItem does.
		LocalListSongManager manager = new LocalListSongManager();

		manager.delete(ringModel.getId());
		// The model object held by the row's DeleteListener is removed, so the match is by object
		// and not by position.
		musicModels.remove(ringModel);
		currentIdex = -1;
		musicListAdapter.notifyDataSetChanged();
		ContentValues values = new ContentValues();
		values.put("list_count", musicModels.size());
		new LocalListManager().updateById(String.valueOf(listid), values);

		Toast.makeText(this, this.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		playerWidget.resume();
		// Reloading on every resume picks up songs just added in ChoseListActivity, which add()
		// starts.
		getSong();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* 定义一个ListView对应的点击监听器 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, // 发生点击动作的AdapterView
				View view,
				int position,
				long id) {
			if (!isEdit) {
				// The panel belongs to the clicked row. For example, with no row open, clicking
				// row 2 opens it, sets currentIdex to 2 and plays from 2; clicking row 2 again
				// closes it, resets to -1 and returns without playing; clicking row 5 instead
				// closes row 2, opens row 5 and plays from 5.
				View pView = view.findViewById(R.id.expandable);
				// 当前点击的和上次点击的是同一个
				if (currentIdex == position) {
					// 如果现在是展开的，则收缩起来
					if (pView.getVisibility() == View.VISIBLE) {
						pView.setVisibility(View.GONE);
						currentIdex = -1;
						return;
					}
				} else {
					if (currentIdex != -1) {
						// getView tags each row with its position, so the previously open row is
						// found by tag. The lookup returns null when that row is not attached, and
						// then only the new panel is opened.
						View lView = listView.findViewWithTag(currentIdex);
						if (lView != null) {
							View collpView = lView.findViewById(R.id.expandable);
							if (collpView != null) {
								collpView.setVisibility(View.GONE);
							}
						}
						pView.setVisibility(View.VISIBLE);
					} else {
						pView.setVisibility(View.VISIBLE);
					}
				}

				currentIdex = position;

				playMusic(currentIdex);
			} else {
				// In edit mode a click only toggles the flag between 0 and 1 and redraws the check
				// boxes.
				MusicModel model = musicModels.get(position);
				if (model.getIschecked() == 1) {
					model.setIschecked(0);
				} else {
					model.setIschecked(1);
				}
				musicListAdapter.notifyDataSetChanged();
			}

		}

	}

	class MusicListAdapter extends BaseAdapter {
		private List<MusicModel> ringModels;

		private LayoutInflater mInflater;

		private int start;

		public MusicListAdapter(Context context, List<MusicModel> rings, int start) {
			this.ringModels = rings;
			this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			MusicModel model = ringModels.get(position);
			// A fresh row is inflated on each call, so visibility and listeners are set anew every
			// time.
			convertView = mInflater.inflate(R.layout.favorite_list_item, null);

			convertView.setTag(start);

			TextView index = (TextView) convertView.findViewById(R.id.music_index);
			index.setText(String.valueOf((start + position + 1)));
			TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
			title.setText(model.getTitle());

			TextView artist = (TextView) convertView.findViewById(R.id.list_item_author);
			artist.setText(model.getAuthor());

			View innerView = convertView.findViewById(R.id.expandable);
			// Only the open row is made visible here; other rows keep the panel visibility set in
			// the layout.
			if (currentIdex == position) {
				innerView.setVisibility(View.VISIBLE);
			}

			View itemSettingButton = innerView.findViewById(R.id.item_setting_button);
			// Each listener keeps this row's model, so the button acts on that song even if row
			// positions shift afterwards.
			itemSettingButton.setOnClickListener(new SettingListener(model));

			View itemEdittButton = innerView.findViewById(R.id.item_edit_button);
			itemEdittButton.setOnClickListener(new EditListener(model));

			View itemDeleteButton = innerView.findViewById(R.id.item_delete_button);
			itemDeleteButton.setOnClickListener(new DeleteListener(model));

			View itemFavButton = innerView.findViewById(R.id.item_favorite_button);
			itemFavButton.setOnClickListener(new FavListener(model));

			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

			// Edit mode hides the index number and shows the check box drawn from the model flag;
			// normal mode does the reverse.
			if (isEdit) {
				index.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				if (model.getIschecked() == 1) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			} else {
				index.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.GONE);
			}

			// This final position tag is what findViewWithTag in the click handler looks up.
			convertView.setTag(position);

			return convertView;
		}

	}

	class SettingListener implements View.OnClickListener {
		private MusicModel ringModel;

		public SettingListener(MusicModel ring) {
			ringModel = ring;
		}

		public void onClick(View v) {
			setting(ringModel);
		}

	}

	class EditListener implements View.OnClickListener {
		private MusicModel ringModel;

		public EditListener(MusicModel ring) {
			ringModel = ring;
		}

		public void onClick(View v) {
			edit(ringModel);
		}

	}

	class DeleteListener implements View.OnClickListener {
		private MusicModel ringModel;

		public DeleteListener(MusicModel ring) {
			ringModel = ring;
		}

		@Override
		public void onClick(View v) {
			delete(ringModel);
		}

	}

	class FavListener implements View.OnClickListener {
		private MusicModel musicModel;

		public FavListener(MusicModel musicModel) {
			this.musicModel = musicModel;
		}

		@Override
		public void onClick(View v) {
			fav(musicModel);
		}

	}

}
