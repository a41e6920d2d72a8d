/*
 * Reads chart JSON into a list of MusicModel entries holding id, title and author.
 */
package com.garvotor.music.free.network.manager;

import com.garvotor.music.free.data.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NTopManager {

	/**
	 * Titles are kept raw, unlike search results; a parse error stops at that entry and returns
	 * those already read.
	 */
	public List<MusicModel> getList(JSONObject json) {
		List<MusicModel> songlist = new ArrayList<MusicModel>();
		try {
			JSONArray songArrary = json.getJSONArray("song_list");
			for (int i = 0; i < songArrary.length(); i++) {
				JSONObject song = songArrary.getJSONObject(i);
				String auth = song.getString("author");
				String title = song.getString("title");
				String id = song.getString("song_id");
				MusicModel m = new MusicModel();
				m.setSong_id(id);
				m.setTitle(title);
				m.setAuthor(auth);
				songlist.add(m);
			}
		} catch (Exception e) {

		}
		return songlist;
	}

}
