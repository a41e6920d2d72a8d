/*
 * Shows one list of local songs, chosen by the intent's "type" ordinal and "listid", lets a tapped
 * row expand to reveal action buttons, and starts playback from that row through the mini player
 * bar. onCreate maps the ordinal to a MusicType, and getType loads musicModels from MusicData or
 * FavoriteManager and binds a new MusicListAdapter. currentIdex is shared by the click listener,
 * the adapter and delete: it holds the position of the single expanded row, or -1 when no row is
 * expanded. Row buttons pass their bound model to setting, edit, delete or fav, and delete also
 * edits musicModels and refreshes the adapter.
 */
package com.garvotor.music.free.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class MusicListActivity extends BaseFragmentActivity {

	private MiniPlayerBar playerWidget;
	private ListView listView;
	private List<MusicModel> musicModels;
	private MusicListAdapter musicListAdapter;
	/**
	 * Set once in onCreate; delete uses it to choose between removing a favorite record and
	 * deleting the file.
	 */
	private MusicType type;
	private String listid;
	/**
	 * Position of the only expanded row, or -1 for none; onItemClick keeps it current and delete
	 * resets it.
	 */
	protected int currentIdex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity with MobclickAgent error reporting before any layout work.
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_list);
		listView = (ListView) findViewById(R.id.music_list);
		playerWidget = new MiniPlayerBar(this, findViewById(R.id.music_bar));
		int typePos = getIntent().getIntExtra("type", 0);
		String title = getIntent().getStringExtra("title");
		TextView titleTextView = (TextView) findViewById(R.id.music_title);
		titleTextView.setText(title);
		// Ordinal lookup: 0 gives FAV, 1 gives SONG and 4 gives FOLDER. A missing extra defaults
		// to 0, so FAV, and a value outside 0..5 throws ArrayIndexOutOfBoundsException.
		type = MusicType.values()[typePos];
		listid = getIntent().getStringExtra("listid");
		listView.setOnItemClickListener(new ItemClickListener());
		// Must run after listView is found and listid is read, because every loader binds its
		// adapter to listView and most of them query by listid.
		getType(type);
		View view = findViewById(R.id.view_back);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});
	}

	public void exit() {
		finish();
	}

	/**
	 * Picks the loader for the type. LIST has no case, so the list gets no adapter and stays
	 * empty; FAV's missing break only falls into the empty default.
	 */
	public void getType(MusicType type) {
		switch (type) {
		case FOLDER:
			getFolder();
			break;
		case ALBUM:
			getAlbum();
			break;
		case SONG:
			getSong();
			break;
		case SINGER:
			getSinger();
			break;
		case FAV:
			getFavs();
		default:
			break;
		}
	}

	/**
	 * Each loader replaces musicModels and builds a new adapter over that same list object, so a
	 * later removal in delete shows up after notifyDataSetChanged.
	 */
	public void getFolder() {
		musicModels = MusicData.getSongByFolder(this, listid);
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	public void getAlbum() {
		musicModels = MusicData.getSongByAlbum(this, listid);
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	public void getSinger() {
		musicModels = MusicData.getSongByArtist(this, listid);
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	public void getSong() {
		musicModels = MusicData.getSongs(this);
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	/**
	 * Favorites come from the FavoriteManager store instead of MusicData and ignore listid.
	 */
	public void getFavs() {
		FavoriteManager favoriteManager = new FavoriteManager();
		musicModels = favoriteManager.getAlList();
		musicListAdapter = new MusicListAdapter(this, musicModels, 0);
		listView.setAdapter(musicListAdapter);
	}

	/**
	 * The -1 'none' value and any other negative index are ignored. Otherwise the whole current
	 * list plays from that position as a LOCAL playlist, page 1, with no URL.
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
	 * Keeps at most one row expanded. With currentIdex -1, tapping row 3 expands it, sets 3 and
	 * plays it. Tapping row 3 again collapses it, sets -1 and returns without playing. Tapping row
	 * 5 instead collapses row 3, found through its position tag, then expands row 5 and plays it.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			View expandView = view.findViewById(R.id.expandable);
			// If the same row is tapped while its panel is hidden, nothing is toggled here and
			// control falls through to play that row again.
			if (currentIdex == position) {
				if (expandView.getVisibility() == View.VISIBLE) {
					expandView.setVisibility(View.GONE);
					currentIdex = -1;
					return;
				}
			} else if (currentIdex != -1) {
				// collapse the previously expanded row, found by its position tag
				View itemView = listView.findViewWithTag(currentIdex);
				// The old row may have scrolled off screen and have no view; in that case only the
				// new row is expanded.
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
	 * Renders musicModels. start offsets the shown numbering and is 0 in every use here, so
	 * position 4 is shown as "5".
	 */
	class MusicListAdapter extends BaseAdapter {
		private List<MusicModel> ringModels;
		private LayoutInflater mInflater;
		private int start;

		public MusicListAdapter(Context context, List<MusicModel> rings, int s) {
			ringModels = rings;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			start = s;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MusicModel ringModel = ringModels.get(position);

			// A new row is inflated on every call instead of reusing convertView, so expanded
			// state from one row cannot carry over to another.
			convertView = mInflater.inflate(R.layout.down_list_item, null);
			convertView.setTag(start);

			TextView indexTextView = (TextView) convertView
					.findViewById(R.id.music_index);
			indexTextView.setText(String.valueOf(start + position + 1));

			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.list_item_title);
			titleTextView.setText(ringModel.getTitle());

			TextView authorTextView = (TextView) convertView
					.findViewById(R.id.list_item_author);
			authorTextView.setText(ringModel.getAuthor());

			View expandView = convertView.findViewById(R.id.expandable);
			// Restores the open panel when the expanded row is rebuilt, for example after it
			// scrolls back into view.
			if (currentIdex == position)
				expandView.setVisibility(View.VISIBLE);
			View settingView = expandView.findViewById(R.id.item_setting_button);
			// Each button gets a listener bound to this row's model, so the action works on that
			// song.
			settingView.setOnClickListener(new SettingListener(ringModel));

			View editView = expandView.findViewById(R.id.item_edit_button);
			editView.setOnClickListener(new EditListener(ringModel));

			View deleteView = expandView.findViewById(R.id.item_delete_button);
			deleteView.setOnClickListener(new DeleteListener(ringModel));

			View favView = expandView.findViewById(R.id.item_favorite_button);
			favView.setOnClickListener(new FavListener(ringModel));
			// The final tag is the boxed position, which replaces the start tag set above;
			// onItemClick finds the previously expanded row by this tag.
			convertView.setTag(position);
			return convertView;
		}
	};

	class SettingListener implements View.OnClickListener {

		private MusicModel ringModel;

		public SettingListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}

		@Override
		public void onClick(View v) {
			setting(this.ringModel);
		}
	}

	/**
	 * Passes the model to setRing only if a file exists at getFile_link; otherwise shows the
	 * file_not_exist toast.
	 */
	public void setting(MusicModel ringModel) {

		String path = ringModel.getFile_link();
		File desFile = new File(path);
		if (desFile.exists()) {
			setRing(ringModel);
		} else {
			Toast.makeText(this, R.string.file_not_exist, Toast.LENGTH_SHORT)
					.show();
		}
	}

	class EditListener implements View.OnClickListener {

		private MusicModel ringModel;

		public EditListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}

		@Override
		public void onClick(View v) {
			edit(this.ringModel);
		}
	}

	/**
	 * Pauses the shared player engine, then opens EditActivity with the model under the "music"
	 * extra.
	 */
	public void edit(MusicModel mMusicModel) {
		QTApplication.getInstance().getPlayerEngineInterface()
				.pause();
		Intent intent = new Intent(MusicListActivity.this, EditActivity.class);
		intent.putExtra("music", mMusicModel);
		startActivity(intent);
	}

	class DeleteListener implements View.OnClickListener {

		private MusicModel ringModel;

		public DeleteListener(MusicModel ringModel) {
			this.ringModel = ringModel;
		}

		@Override
		public void onClick(View v) {
			delete(this.ringModel);
		}

	}

	/**
	 * FAV lists drop only the favorite record, by id. Other lists delete the file, the download
	 * record and any favorites that match its file_link, and the MediaStore audio row whose _data
	 * equals the file's absolute path.
	 */
	public void delete(MusicModel ringModel) {
		switch (type) {
		case FAV:
			FavoriteManager favoriteManager = new FavoriteManager();
			favoriteManager.delete(ringModel.getId());
			break;
		default:
			File file = new File(ringModel.getFile_link());
			if (file.exists()) {
				file.delete();
			}
			DownManager downManager = new DownManager();
			downManager.deleteByField("file_link", ringModel.getFile_link());
			ContentResolver contentResolver = this.getContentResolver();
			Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			contentResolver.delete(base, "_data=?",
					new String[] { file.getAbsolutePath() });
			FavoriteManager favManager = new FavoriteManager();
			favManager.deleteByField("file_link", ringModel.getFile_link());
			break;

		}
		// Removes the row at currentIdex, the expanded row whose panel holds the tapped button. It
		// then resets currentIdex to -1 because no row stays expanded.
		musicModels.remove(currentIdex);
		musicListAdapter.notifyDataSetChanged();
		currentIdex = -1;
		Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT)
				.show();
	}

	class FavListener implements View.OnClickListener {

		private MusicModel musicModel;

		public FavListener(MusicModel mMusicModel) {
			this.musicModel = mMusicModel;
		}

		@Override
		public void onClick(View v) {
			fav(this.musicModel);
		}
	}

	/**
	 * Adds the model to favorites and confirms with a toast.
	 */
	public void fav(MusicModel musicModel) {
		FavoriteManager favoriteManager = new FavoriteManager();
		favoriteManager.add(musicModel);
		Toast.makeText(
				this,
				getResources().getString(R.string.favorite_success),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The ordinals must match the int sent as the "type" extra, because onCreate indexes values()
	 * with it.
	 */
	public enum MusicType {
		FAV, SONG, SINGER, ALBUM, FOLDER, LIST
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Analytics session reports are paired: this one and the one in onPause each go to
		// MobclickAgent.
		playerWidget.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
