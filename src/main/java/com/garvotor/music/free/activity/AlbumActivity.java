/*
 * Lists the albums returned by MusicData under the title passed in the launching intent, with a
 * mini player bar below. Tapping a row opens MusicListActivity for that album with its name, album
 * id and the ALBUM type ordinal. The albumModels field is read both by the list and by the click
 * handler, so a clicked position indexes the same list the rows were drawn from.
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
import com.garvotor.music.free.data.model.AlbumModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AlbumActivity extends BaseFragmentActivity {
	private ListView listView;
	private MiniPlayerBar playerWidget;

	private int listid;
	private AlbumAdapter albumAdapter;
	/**
	 * Filled by getAlbums during onCreate, before any row can be clicked, since getAlbumSongs
	 * indexes it by click position.
	 */
	List<AlbumModel> albumModels;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);

		setContentView(R.layout.activity_list);

		listView = (ListView) this.findViewById(R.id.music_list);
		// MiniPlayerBar wraps the included bar view; onResume calls its resume() each time this
		// activity returns to the front.
		playerWidget = new MiniPlayerBar(this, this.findViewById(R.id.music_bar));

		String title = getIntent().getStringExtra("title");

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

		getAlbums();
	}

	public void exit() {
		this.finish();
	}

	public void getAlbums() {
		albumModels = MusicData.getAlbums(this);

		AlbumAdapter albumAdapter = new AlbumAdapter(this, albumModels, 0);
		listView.setAdapter(albumAdapter);

	}

	/**
	 * pos comes straight from the row click, so it is always an index into albumModels as last
	 * loaded.
	 */
	public void getAlbumSongs(int pos) {
		AlbumModel model = albumModels.get(pos);
		Intent it = new Intent(this, MusicListActivity.class);
		it.putExtra("title", model.getAlbum());
		it.putExtra("listid", model.getAlbum_id());
		// The type is sent as the int ordinal of MusicType.ALBUM, so sender and receiver depend on
		// the order of that enum's constants.
		it.putExtra("type",  MusicListActivity.MusicType.ALBUM.ordinal());
		this.startActivity(it);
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

	/* 定义一个ListView对应的点击监听器 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, // 发生点击动作的AdapterView
				View view,
				int position,
				long id) {
			getAlbumSongs(position);

		}

	}

	class AlbumAdapter extends BaseAdapter {
		private List<AlbumModel> albumModels;

		private LayoutInflater mInflater;

		private int start;

		public AlbumAdapter(Context context, List<AlbumModel> albums, int start) {
			this.albumModels = albums;
			this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.start = start;
		}

		@Override
		public int getCount() {
			return albumModels.size();
		}

		@Override
		public Object getItem(int position) {
			return albumModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AlbumModel model = albumModels.get(position);
			// A new row is inflated on every call and the passed convertView is not reused.
			convertView = mInflater.inflate(R.layout.album_list_item, null);

			convertView.setTag(start);

			TextView index = (TextView) convertView.findViewById(R.id.album_index);
			// Numbers are 1-based and offset by start; with start 0, position 0 shows 1 and
			// position 4 shows 5.
			index.setText(String.valueOf((start + position + 1)));
			TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
			title.setText(model.getAlbum());

			TextView artist = (TextView) convertView.findViewById(R.id.list_item_artist);
			artist.setText(model.getAlbum_artist());

			// This replaces the tag set above, so each row ends up tagged with its position.
			convertView.setTag(position);

			return convertView;
		}

	}
}
