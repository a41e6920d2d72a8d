/*
 * Reads search-result JSON into MusicModel lists with HTML tags stripped from titles and authors,
 * and pulls the lyric link from the first result.
 */
package com.garvotor.music.free.network.manager;

import com.garvotor.music.free.data.model.MusicModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NSearchManager {

	public List<MusicModel> getList(JSONObject json) {
		List<MusicModel> songlist = new ArrayList<MusicModel>();
		try {
			
			// A bad entry throws into the catch and ends the loop, so the entries before it are
			// still returned; a missing song_list gives an empty list.
			JSONArray songArrary = json.getJSONArray("song_list");
			for (int i = 0; i < songArrary.length(); i++) {
				JSONObject song = songArrary.getJSONObject(i);
				String auth = song.getString("author");
				String title = song.getString("title");
				 title = replaceHtml(title);
				 auth = replaceHtml(auth);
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

	/**
	 * Returns null when song_list is empty or on any parse error; otherwise only the first entry's
	 * lyric path is used, joined to the site root.
	 */
	public static String getLrc(JSONObject json) {
		String result = null;
		try {
			JSONArray songArrary = json.getJSONArray("song_list");
			if(songArrary == null || songArrary.length() <= 0){
				return null;
			}
			JSONObject songlist = songArrary.getJSONObject(0);
			String lrc = "http://music.baidu.com/"+songlist.getString("lrclink");
			result = lrc;
		} catch (Exception e) {
		}
		return result;
		
	}

	// Strips HTML tags from the text
	public String replaceHtml(String txt){
		String str = null;
		// The lazy match removes each tag on its own, e.g. "<em>Lo</em>ve" becomes "Love" rather
		// than losing the text between tags.
		String regEx="<.+?>";
		 Pattern p=Pattern.compile(regEx);
		 Matcher m=p.matcher(txt);
		 str=m.replaceAll("");
		 return str;
	}
	
}
