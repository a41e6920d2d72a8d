package com.garvotor.music.free.media;

import android.util.Log;

import com.garvotor.music.free.data.model.MusicModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tracks plus a play order: selected is a position in mPlayOrder, and mPlayOrder.get(selected) is
 * the index into playlist. Playback modes only reorder mPlayOrder, never playlist.
 */
public class Playlist implements Serializable {
	private static final String TAG = "Playlist";
	public enum PlayType {
		URL, COLLECT, DOWNLOAD, LOCAL,AD
	};

	public static enum PlaylistPlaybackMode {

		/** Playlist is played in normal mode */
		NORMAL,

		/** Current track of the playlist will be played in endless loops */
		SINGLE,

		/** Playlist will be played in endless loops */
		REPEAT,

		/** Playlist will be played in random order */
		RANDOM
	};

	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes reading them
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// Playlist order implementation
	private ArrayList<Integer> mPlayOrder = new ArrayList<Integer>();
	private Playlist.PlaylistPlaybackMode mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;
	protected ArrayList<MusicModel> playlist = null;
	protected int selected = -1;

	/**
	 * Create empty playlist
	 * 
	 */
	public Playlist() {
		// The isLoggable guard skips building the message string when debug logging is off.
		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "Playlist constructor start");
		this.playlist = new ArrayList<MusicModel>();
		// Calculate playback mode
		calculateOrder();

		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "Playlist constructor stop");
	}

	public Playlist.PlaylistPlaybackMode getPlaylistPlaybackMode() {
		return mPlaylistPlaybackMode;
	}

	public void setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode aPlaylistPlaybackMode) {

		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "(Set mode) selected = " + selected);

		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "Plyback mode set on: " + aPlaylistPlaybackMode);

		mPlaylistPlaybackMode = aPlaylistPlaybackMode;

		// Calculate playback order
		calculateOrder();
	}

	/**
	 * Check if the playlist is empty or not
	 * 
	 * @return - TRUE if the list is empty or FALSE if the list have entries on
	 *         it
	 */
	public boolean isEmpty() {
		return (playlist.size() == 0);
	}

	/**
	 * Move the selection to the next entry of the playlist. Use
	 * {@link Playlist#getSelectedTrack()} for current user pointed track.
	 */
	public void selectNext() {
		if (!isEmpty()) {

			selected++;
			// Wraps from the last position back to 0, e.g. size 3: 2 -> 3 -> 0.
			selected %= playlist.size();

			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d("TAG", "Current (next) selected = " + selected);
		}
	}

	/**
	 * Move the selection to the previous entry of the playlist. Use
	 * {@link Playlist#getSelectedTrack()} for current user pointed track.
	 */
	public void selectPrev() {
		if (!isEmpty()) {
			selected--;
			if (selected < 0) {
				// Wraps from position 0 to the last position. On an empty list selected is left
				// unchanged.
				selected = playlist.size() - 1;
			}
		}
		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d("TAG", "Current (prev) selected = " + selected);
	}

	/**
	 * Select the track with supplied index.
	 * 
	 * @param index
	 *            track index to select
	 */
	public void select(int index) {
		if (!isEmpty()) {
			if (index >= 0 && index < playlist.size()) {
				// selected stores the play-order position of the track, not the track index.
				// Out-of-range indexes leave the selection unchanged. In SINGLE mode the chosen
				// track becomes the one every position repeats.
				if (mPlaylistPlaybackMode == PlaylistPlaybackMode.SINGLE)
					Collections.fill(mPlayOrder, index);
				selected = mPlayOrder.indexOf(index);
			}
		}
	}

	/**
	 * Get the currently selected position in the play order
	 * 
	 * @return selected position, or -1 if the playlist is empty
	 */
	public int getSelectedIndex() {
		// Normalises lazily: an empty list always reports -1, and a non-empty list with no
		// selection selects position 0 on first call.
		if (isEmpty()) {
			selected = -1;
		}
		if (selected == -1 && !isEmpty()) {
			selected = 0;
		}

		return selected;
	}

	/**
	 * Get current track model from the playlist
	 * 
	 * @return - current track model
	 */
	public MusicModel getSelectedTrack() {
		int realSelected = getSelectedIndex();
		if (realSelected == -1) {
			return null;
		} else {
			// Translates the play-order position into the real playlist index.
			realSelected = mPlayOrder.get(realSelected);

			if (realSelected == -1) {
				return null;
			} else {
				return playlist.get(realSelected);
			}
		}
	}

	/**
	 * @param musicModels
	 */
	public void addAllRingModel(List<MusicModel> musicModels) {

		if (musicModels != null) {
			// The new tracks get a fresh order and no selection.
			playlist.clear();
			mPlayOrder.clear();
			selected = -1;

			for (MusicModel ringCollection : musicModels) {
				this.addRingModel(ringCollection);
			}
		}
	}

	/**
	 * @param musicModel
	 */
	public void addRingModel(MusicModel musicModel) {

		if (musicModel != null) {
			this.playlist.add(musicModel);

			// The new entry's order value is its own index, so appended tracks keep list order
			// until calculateOrder reorders them.
			this.mPlayOrder.add(size() - 1);
		}
	}

	/**
	 * Get count of the playlist entries
	 * 
	 * @return count of entries
	 */
	public int size() {
		return (playlist == null) ? 0 : playlist.size();
	}

	/**
	 * Get playlist entry by index
	 * 
	 * @param index
	 */
	public MusicModel getTrack(int index) {
		return playlist.get(index);
	}

	/**
	 * Get array of all playlist entries
	 * 
	 * @return array of playlist entries
	 */
	public MusicModel[] getAllTracks() {
		MusicModel[] out = new MusicModel[playlist.size()];
		playlist.toArray(out);
		return out;
	}

	/**
	 * Remove entry
	 * 
	 * @param position
	 *            - the position where the entry will be removed
	 */
	public void remove(final int position) {
		if (playlist != null && position < playlist.size() && position >= 0) {
			// position is a track index; its place in the play order is where it is held (in
			// SINGLE mode every place holds the current track, so any one place can go).
			int orderPosition = mPlayOrder.contains(position) ? mPlayOrder.indexOf(position) : position;
			if (selected >= orderPosition) {
				selected--;
			}

			playlist.remove(position);
			mPlayOrder.remove(orderPosition);
			// Tracks after the removed one move down one index.
			for (int i = 0; i < mPlayOrder.size(); i++) {
				if (mPlayOrder.get(i) > position)
					mPlayOrder.set(i, mPlayOrder.get(i) - 1);
			}
		}
	}

	private void calculateOrder() {
		// 如果未添加有效的MusicModel实体用于播放，则直接退出计算
		if (size() == 0)
			return;

		// 保存当前歌曲的索引: with no order yet (a stream without one) the position is the index
		int tmpSelected = getSelectedIndex();

		// Remember which track is current before the order is rebuilt as 0..size-1.
		if (!mPlayOrder.isEmpty()) {
			// 如果存在有效的播放队列，则尝试获取当前歌曲的播放索引
			tmpSelected = mPlayOrder.get(tmpSelected);

			// 清空保存的播放队列，准备重新计算
			mPlayOrder.clear();
		}

		for (int i = 0; i < this.size(); i++) {
			// Identity order: position i plays track i.
			mPlayOrder.add(i, i);
		}

		if (mPlaylistPlaybackMode == null)
			mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;

		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "Playlist has been maped in " + mPlaylistPlaybackMode + " mode.");

		// NORMAL and REPEAT keep the identity order, so the track index is also its position.
		switch (mPlaylistPlaybackMode) {
		case NORMAL:
			// 在顺序播放模式下，保持原有顺序
			// 重新赋值当前歌曲的索引
			selected = tmpSelected;
			break;

		case SINGLE:

			// 在单曲循环模式下，不断循环目前的歌曲
			mPlayOrder.clear();
			// Every position holds the same value, so moving the selection never changes the
			// track.
			for (int i = 0; i < this.size(); i++) {
				mPlayOrder.add(i, tmpSelected);
			}
			break;

		case REPEAT:
			// 在列表循环模式下，等效于顺序播放模式
			// 重新赋值当前歌曲的索引
			selected = tmpSelected;
			break;

		case RANDOM:
			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, "Before shuffle: " + Arrays.toString(mPlayOrder.toArray()));

			Collections.shuffle(mPlayOrder);

			// 重新赋值当前歌曲的索引
			selected = mPlayOrder.indexOf(tmpSelected);

			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, "After shuffle: " + Arrays.toString(mPlayOrder.toArray()));
			break;

		default:
			break;
		}
	}

	/**
	 * Check the current selected position if it is at the end of the list.
	 * 
	 * @return true - selected position is the last one on the list or false -
	 *         selected position is not the last one in the list
	 */
	public boolean isLastTrackOnList() {
		// Compares the play-order position, so in RANDOM mode this is the last entry of the
		// shuffled order.
		return selected == size() - 1;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		// Field initialisers do not run on deserialization, so a stream without this field leaves
		// it null.
		if (mPlayOrder == null) {
			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, "mPlayOrder is NULL");

			mPlayOrder = new ArrayList<Integer>();

			calculateOrder();
		}
	}
}
