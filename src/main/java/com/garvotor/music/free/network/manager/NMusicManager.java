/*
 * Turns one song-detail JSON response into a MusicModel, filling its title, author, picture,
 * lyric, file-link, id and format fields. All values are read first and set on the model only at
 * the end.
 */
package com.garvotor.music.free.network.manager;

import com.garvotor.music.free.data.model.MusicModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class NMusicManager {

	public MusicModel getMusicModel(JSONObject json) {
		MusicModel music = new MusicModel();
		try {
			// Every getString and getJSONObject call runs before any setter, so a missing key (for
			// example an empty songList, where getJSONObject(0) throws) jumps to the catch and
			// returns a MusicModel with nothing set.
			JSONObject data = json.getJSONObject("data");
			String xcode = data.getString("xcode");
			JSONArray songList = data.getJSONArray("songList");
			JSONObject mData = songList.getJSONObject(0);
			String title = mData.getString("songName");
			String author = mData.getString("artistName");
			String Pic_radio = mData.getString("songPicRadio");
			String Pic_small = mData.getString("songPicSmall");
			String Pic_big = mData.getString("songPicBig");
			// An empty big picture falls back to the radio picture, e.g. "" with radio "r.jpg"
			// gives "r.jpg"; with both empty it becomes null.
			Pic_big = (Pic_big != null && !Pic_big.isEmpty()) ? Pic_big
					: (Pic_radio != null && !Pic_radio.isEmpty())? Pic_radio:null;
			Pic_small = (Pic_small != null && !Pic_small.isEmpty()) ? Pic_small
					: (Pic_radio != null && !Pic_radio.isEmpty())? Pic_radio:null;
			Pic_radio = (Pic_big != null && !Pic_radio.isEmpty())? Pic_radio:null;
			// The response gives the lyric link as a path, so it is joined to the site root.
			String lrclink = "http://music.baidu.com/"
					+ mData.getString("lrcLink");
			String song_id = mData.getString("songId");
			String file_link = mData.getString("songLink");
			// Appends the xcode when the link lacks one, e.g. "a.mp3" with xcode "X" becomes
			// "a.mp3?xcode=X", and "a.mp3?b=1" becomes "a.mp3?b=1&xcode=X".
			file_link = (file_link != null && file_link.contains("xcode=")) ? file_link
					: (file_link != null && file_link.length() > 0) ? mData
							.getString("songLink") + (file_link.contains("?") ? "&" : "?") + "xcode=" + xcode
							: (file_link == null || file_link.length() > 0) ? null
									: file_link;
			// Cuts out the src parameter wherever it stands, e.g. "a.mp3?xcode=X&src=1" and
			// "a.mp3?src=1&xcode=X" both become "a.mp3?xcode=X".
			file_link = file_link.contains("src=") ? file_link
					.replaceAll("(?<=[?&])src=[^&]*&?", "").replaceAll("[?&]$", "") : file_link;
			// The format string is stored as-is as the file extension.
			String file_extension = mData.getString("format");

			music.setAuthor(author);
			music.setFile_extension(file_extension);
			music.setFile_link(file_link);
			music.setLrclink(lrclink);
			music.setPic_big(Pic_big);
			music.setPic_radio(Pic_radio);
			music.setPic_small(Pic_small);

			music.setSong_id(song_id);
			music.setTitle(title);
		} catch (Exception e) {
		}
		// Exceptions are swallowed, so callers cannot tell a failed parse from a parsed one except
		// by the fields left unset.
		return music;
	}
}
