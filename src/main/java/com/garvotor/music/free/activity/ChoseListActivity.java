/*
 * Lets the user tick songs from the full MusicData song list and add the ticked ones to a saved
 * local list whose id arrives as the String extra listid. Ticks are kept in each MusicModel's
 * ischecked flag: the row click handler sets it, the adapter reads it to draw check boxes, and
 * save() reads it to choose the songs. save() writes one LocalListSongModel per ticked song
 * through LocalListSongManager, recounts the list's songs, stores that count on the list row
 * through LocalListManager, shows a toast and closes.
 */
package com.garvotor.music.free.activity;

import android.content.ContentValues;
import android.content.Context;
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
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.manager.LocalListSongManager;
import com.garvotor.music.free.data.model.LocalListSongModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChoseListActivity extends BaseFragmentActivity {

	private ListView listView;

	private MiniPlayerBar playerWidget;

	/**
	 * Kept as the String the caller sent. It is stored on each new song row and is also the key
	 * for the count update in save().
	 */
	private String listid;

	private List<MusicModel> musicModels;

	private MusicListAdapter musicListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);

		setContentView(R.layout.activity_chose);

		listView = (ListView) this.findViewById(R.id.music_list);
		View saveView = this.findViewById(R.id.layout_save);
		saveView.setOnClickListener(new SaveListener());

		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));

		String title = getIntent().getStringExtra("title");
		listid = getIntent().getStringExtra("listid");

		TextView textView = (TextView) this.findViewById(R.id.music_title);
		textView.setText(title);

		listView.setOnItemClickListener(new ItemClickListener());

		View backView = this.findViewById(R.id.view_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});

		getSong();
	}

	public void exit() {
		this.finish();
	}

	/**
	 * Walks musicModels in order, so ticked songs are added in their on-screen order; no check is
	 * made here against songs the list already holds.
	 */
	public void save() {
		LocalListSongManager manager = new LocalListSongManager();
		for (int i = 0; i < musicModels.size(); i++) {
			MusicModel musicModel = musicModels.get(i);
			// Only the value 1 counts as ticked, which is the value the click toggle sets.
			if (musicModel.getIschecked() == 1) {
				LocalListSongModel model = new LocalListSongModel();
				model.setTitle(musicModel.getTitle());
				model.setFile_link(musicModel.getFile_link());
				model.setAuthor(musicModel.getAuthor());
				model.setPic_small(musicModel.getPic_small());
				model.setPic_big(musicModel.getPic_big());
				model.setPic_radio(musicModel.getPic_radio());
				// Tagging the copy with listid lets getAlList(listid) below count it with the
				// list's other songs.
				model.setLocal_list_id(listid);
				manager.add(model);
			}
		}

		LocalListManager listManager = new LocalListManager();
		ContentValues values = new ContentValues();
		// list_count is the number of songs the list holds after this save, e.g. 2 songs already
		// in the list and 1 ticked store 3. With none ticked the success toast still shows.
		values.put("list_count", manager.getAlList(listid).size());
		listManager.updateById(listid, values);

		Toast.makeText(this, this.getString(R.string.save_success_message), Toast.LENGTH_SHORT).show();

		// Closing returns to the caller; CustomListActivity, which starts this screen, reloads its
		// songs in onResume.
		this.finish();
	}


	public void getSong() {
		// Ticks change these model objects in memory only; nothing is stored until save() copies
		// the ticked ones.
		musicModels = MusicData.getSongs(this);
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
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

			// A flag of 1 becomes 0 and any other value becomes 1; the redraw then shows the new
			// state in the row's check box.
			MusicModel model = musicModels.get(position);
			if (model.getIschecked() == 1) {
				model.setIschecked(0);
			} else {
				model.setIschecked(1);
			}
			musicListAdapter.notifyDataSetChanged();
		}

	}

	class SaveListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			save();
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
			convertView = mInflater.inflate(R.layout.chose_list_item, null);

			convertView.setTag(start);

			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			// The check box is drawn from the model flag on every redraw, so it stays in step with
			// the toggle in ItemClickListener.
			if (model.getIschecked() == 1) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}

			TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
			title.setText(model.getTitle());

			TextView artist = (TextView) convertView.findViewById(R.id.list_item_author);
			artist.setText(model.getAuthor());

			convertView.setTag(position);

			return convertView;
		}

	}
}
