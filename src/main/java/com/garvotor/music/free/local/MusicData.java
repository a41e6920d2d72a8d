/*
 * Static helpers that read the device's external audio entries through the MediaStore content
 * provider. They turn them into counts and model lists for songs, albums, singers and folders, and
 * into the songs of one album, artist or folder. The song, album-song and artist-song queries
 * share one filter: is_music = 1, duration over 10000 ms and size over 800*1024 = 819200 bytes.
 * The grouped album, singer and folder queries and getSongByFolder use is_music alone. Each method
 * walks its cursor by row count from the first row and closes it before returning, artist names on
 * songs pass through replaceHtml, and PostionToTime formats a millisecond position for display.
 */
package com.garvotor.music.free.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;

import com.garvotor.music.free.data.model.AlbumModel;
import com.garvotor.music.free.data.model.FolderModel;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.model.SingerModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicData {

	/**
	 * 获取歌曲总数
	 * 
	 * @return 歌曲总数
	 */
	public static long getSongCount(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// Only the row count is used; for example, a 3-minute 5 MB track counts, while an 8-second
		// clip or a 500 KB file does not.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id" },
				"is_music = 1 AND duration > 10000 AND  _size>800*1024", null,
				null);

		long songCount = cursor.getCount();

		cursor.close();
		return songCount;
	}

	/**
	 * 获取歌曲列表
	 * 
	 * @return 歌曲列表
	 */
	public static List<MusicModel> getSongs(Context context) {
		List<MusicModel> musicModels = new ArrayList<MusicModel>();

		ContentResolver resolver = context.getContentResolver();

		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", // 0
						Media.ARTIST,// 1
						Media.TITLE, // 2
						Media.DATA, // 3
						Media.ALBUM_ID, // 4
						Media.DISPLAY_NAME, // 5
				},
				"is_music = 1 AND duration > 10000 AND  _size>800*1024", null,
				null);
		// The loop runs getCount times from the first row, so an empty result adds nothing.
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {
			MusicModel musicModel = new MusicModel();
			// Columns are looked up by name, so the index notes in the projection are not relied
			// on.
			String songName = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("artist"));
			// 过滤文件中含有<或者>符号的歌手名称
			author = replaceHtml(author);
			String filePath = cursor.getString(cursor.getColumnIndex("_data"));
			int albumID = cursor.getInt(cursor.getColumnIndex("album_id"));
			int songID = cursor.getInt(cursor.getColumnIndex("_id"));
			// No artwork is looked up; all three picture fields are set to null.
			String albumPic = null;
			musicModel.setMalbum_id(albumID);
			musicModel.setMsong_id(songID);
			musicModel.setTitle(songName);
			musicModel.setFile_link(filePath);
			musicModel.setAuthor(author);
			musicModel.setPic_small(albumPic);
			musicModel.setPic_big(albumPic);
			musicModel.setPic_radio(albumPic);
			musicModels.add(musicModel);
			cursor.moveToNext();
		}
		cursor.close();
		return musicModels;

	}

	/**
	 * 获取专辑总数
	 * 
	 * @return 专辑总数
	 */
	public static long getAlbumCount(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// The selection closes the bracket that wraps it in the generated SQL, adds group by
		// album_key, and starts an SQL comment so the trailing text is ignored; the cursor then
		// holds one row per album key.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "album_key", "count(*)" },
				"is_music = 1 ) group by album_key -- (",

				null, "album_key");

		// The count(*) column is fetched, but only the number of grouped rows is returned, one per
		// album key.
		long count = cursor.getCount();

		cursor.close();
		return count;
	}

	/**
	 * 获取专辑列表
	 * 
	 * @return 专辑列表
	 */
	public static List<AlbumModel> getAlbums(Context context) {
		List<AlbumModel> albumModels = new ArrayList<AlbumModel>();

		ContentResolver resolver = context.getContentResolver();

		// Uses the same grouping as getAlbumCount, giving one row per album key sorted by key; the
		// album, artist and id in each row come from one of that album's tracks.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] {

				"album", "artist",

				"album_id", "album_key", },
				"is_music = 1 ) group by album_key -- (",

				null, "album_key");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			AlbumModel albumModel = new AlbumModel();
			String albumName = cursor.getString(cursor.getColumnIndex("album"));
			// The album id is read as text and stored as a string, unlike the int album id on
			// songs.
			String albumId = cursor
					.getString(cursor.getColumnIndex("album_id"));
			String albumKey = cursor.getString(cursor
					.getColumnIndex("album_key"));
			String author = cursor.getString(cursor.getColumnIndex("artist"));
			albumModel.setAlbum(albumName);
			albumModel.setAlbum_artist(author);
			albumModel.setAlbum_key(albumKey);
			albumModel.setAlbum_id(albumId);
			albumModels.add(albumModel);
			cursor.moveToNext();
		}
		cursor.close();

		return albumModels;

	}

	/**
	 * 根据专辑获取歌曲列表
	 * 
	 * @return 歌曲列表
	 */
	public static List<MusicModel> getSongByAlbum(Context context,
			String album_id) {
		List<MusicModel> musicModels = new ArrayList<MusicModel>();

		ContentResolver resolver = context.getContentResolver();

		// The album id is bound as a parameter, and the most recently added tracks come first.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", // 0
						Media.ARTIST,// 1
						Media.TITLE, // 2
						Media.DATA, // 3
						Media.ALBUM_ID, // 4
						Media.DISPLAY_NAME, // 5
				},
				"is_music = 1 AND duration > 10000 AND  _size>800*1024"
						+ " AND album_id = ?",
				new String[] { album_id }, "date_added desc");
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {
			MusicModel musicModel = new MusicModel();
			String songName = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("artist"));
			// 过滤文件中含有<或者>符号的歌手名称
			author = replaceHtml(author);
			String filePath = cursor.getString(cursor.getColumnIndex("_data"));
			int albumID = cursor.getInt(cursor.getColumnIndex("album_id"));
			int songID = cursor.getInt(cursor.getColumnIndex("_id"));
			String albumPic = null;
			musicModel.setMalbum_id(albumID);
			musicModel.setMsong_id(songID);
			musicModel.setTitle(songName);
			musicModel.setFile_link(filePath);
			musicModel.setAuthor(author);
			musicModel.setPic_small(albumPic);
			musicModel.setPic_big(albumPic);
			musicModel.setPic_radio(albumPic);
			musicModels.add(musicModel);
			cursor.moveToNext();
		}
		cursor.close();
		return musicModels;

	}

	/**
	 * 获取歌手总数
	 * 
	 * @return 歌手总数
	 */
	public static long getSingerCount(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// Groups the same way as the album queries but by artist_key, so the count is the number
		// of distinct artist keys among music entries.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "artist_key", "count(*)" },

				"is_music = 1) group by artist_key -- (", null,

				"artist_key");

		long count = cursor.getCount();

		cursor.close();
		return count;
	}

	/**
	 * 获取歌手列表
	 * 
	 * @return 歌手列表
	 */
	public static List<SingerModel> getSingers(Context context) {
		List<SingerModel> singerModels = new ArrayList<SingerModel>();

		ContentResolver resolver = context.getContentResolver();

		// One row per artist key, sorted by key; the name and id come from one track of each
		// group.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "artist_key", "artist", "artist_id" },

				"is_music = 1) group by artist_key -- ("

				, null,

				"artist_key");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			String singer = cursor
					.getString(cursor.getColumnIndex("artist"));
			String artistID = cursor.getString(cursor
					.getColumnIndex("artist_id"));
			String artistKey = cursor.getString(cursor
					.getColumnIndex("artist_key"));
			SingerModel singerModel = new SingerModel();
			singerModel.setArtist(singer);
			singerModel.setArtist_id(artistID);
			singerModel.setArtist_key(artistKey);
			singerModels.add(singerModel);

			cursor.moveToNext();
		}

		cursor.close();
		return singerModels;
	}

	/**
	 * 根据歌手获取歌曲列表
	 * 
	 * @return 歌曲列表
	 */
	public static List<MusicModel> getSongByArtist(Context context,
			String artist_id) {
		List<MusicModel> musicModels = new ArrayList<MusicModel>();

		ContentResolver resolver = context.getContentResolver();

		// Same song filter and newest-first order as getSongByAlbum, matched on artist_id instead.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", // 0
						Media.ARTIST,// 1
						Media.TITLE, // 2
						Media.DATA, // 3
						Media.ALBUM_ID, // 4
						Media.DISPLAY_NAME, // 5
				},
				"is_music = 1 AND duration > 10000 AND  _size>800*1024"
						+ " AND artist_id = ?", new String[] { artist_id },
				"date_added desc");
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {
			MusicModel musicModel = new MusicModel();
			String songName = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("artist"));

			// 过滤文件中含有<或者>符号的歌手名称
			author = replaceHtml(author);

			String filePath = cursor.getString(cursor.getColumnIndex("_data"));
			int albumID = cursor.getInt(cursor.getColumnIndex("album_id"));
			int songID = cursor.getInt(cursor.getColumnIndex("_id"));

			String albumPic = null;
			musicModel.setMalbum_id(albumID);
			musicModel.setMsong_id(songID);
			musicModel.setTitle(songName);
			musicModel.setFile_link(filePath);
			musicModel.setAuthor(author);
			musicModel.setPic_small(albumPic);
			musicModel.setPic_big(albumPic);
			musicModel.setPic_radio(albumPic);
			musicModels.add(musicModel);
			cursor.moveToNext();
		}
		cursor.close();
		return musicModels;
	}

	/**
	 * 获取文件夹总数
	 * 
	 * @return 文件夹总数
	 */
	public static long getFolderCount(Context context) {
		ContentResolver resolver = context.getContentResolver();
		List<String> folders = new ArrayList<String>();
		int count = 0;
		// Grouping by _data gives one row per file path, so folders are found in the loop below
		// and not by the query; the AND 1=1 term does not change the result.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_data", "count(*)" },
				"is_music = 1 "
						+ "AND 1=1"
						+ ") group by _data -- ("
						,
				null,"_data");

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			String path = cursor.getString(cursor.getColumnIndex("_data"));
			// Each file is reduced to its parent directory, and each directory is counted once;
			// for example, /sdcard/Music/a.mp3 and /sdcard/Music/b.mp3 add only /sdcard/Music.
			String fold = new File(path).getParent();
			boolean isExist = folders.contains(fold);
			if (!isExist) {
				folders.add(fold);
			}
			cursor.moveToNext();
		}
		cursor.close();
		count = folders.size();
		return count;

	}

	/**
	 * 获取文件夹列表
	 * 
	 * @return List<FolderModel> 文件夹列表
	 */
	public static List<FolderModel> getFolders(Context context) {
		ContentResolver resolver = context.getContentResolver();

		List<FolderModel> folderModels = new ArrayList<FolderModel>();
		List<String> folders = new ArrayList<String>();

		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, 
				new String[] { "_data", "count(*)" },
				"is_music = 1 "
						+ "AND 1=1"
						+ ") group by _data -- ("
						,
				null,"_data");

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			String path = cursor.getString(cursor.getColumnIndex("_data"));
			// The folder's display name is the last part of its path, such as Music for
			// /sdcard/Music. Only the first file seen from each folder adds a model, so folders
			// follow the ascending path order of the cursor.
			String fold = new File(path).getParent();
			String folderName = new File(fold).getName();
			FolderModel folderModel = new FolderModel();
			folderModel.setFolderName(folderName);
			folderModel.setFolderPath(fold);
			boolean isExist = folders.contains(fold);
			if (!isExist) {
				folderModels.add(folderModel);
				folders.add(fold);
			}
			cursor.moveToNext();
		}
		cursor.close();
		return folderModels;
	}

	/**
	 * 根据文件夹获取歌曲列表
	 * 
	 * @return 歌曲列表
	 */
	public static List<MusicModel> getSongByFolder(Context context,
			String foderPath) {
		List<MusicModel> musicModels = new ArrayList<MusicModel>();

		ContentResolver resolver = context.getContentResolver();
		// LIKE with foderPath + "/%" matches every path inside that folder, so files in its
		// subfolders are included but a sibling such as foderPath + "2" is not. No duration or
		// size filter applies here.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", // 0
						Media.ARTIST,// 1
						Media.TITLE, // 2
						Media.DATA, // 3
						Media.ALBUM_ID, // 4
						Media.DISPLAY_NAME, // 5
				},
				"is_music = 1 AND _data LIKE ?",
				new String[] { foderPath + "/%" },
				"date_added desc");
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {
			MusicModel musicModel = new MusicModel();
			String songName = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("artist"));

			// 过滤文件中含有<或者>符号的歌手名称
			author = replaceHtml(author);

			String filePath = cursor.getString(cursor.getColumnIndex("_data"));

			int albumID = cursor.getInt(cursor.getColumnIndex("album_id"));
			int songID = cursor.getInt(cursor.getColumnIndex("_id"));

			String albumPic = null;
			musicModel.setMalbum_id(albumID);
			musicModel.setMsong_id(songID);
			musicModel.setTitle(songName);
			musicModel.setFile_link(filePath);
			musicModel.setAuthor(author);
			musicModel.setPic_small(albumPic);
			musicModel.setPic_big(albumPic);
			musicModel.setPic_radio(albumPic);
			musicModels.add(musicModel);
			cursor.moveToNext();
		}
		cursor.close();
		return musicModels;
	}

	/**
	 * 过滤html标签
	 */
	public static String replaceHtml(String html) {
		// Removes every < and > character but keeps the text between them; for example,
		// <b>Name</b> becomes bName/b.
		String regEx = "<";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(html);
		html = m.replaceAll("");
		String regEEx = ">";
		Pattern ep = Pattern.compile(regEEx);
		Matcher em = ep.matcher(html);
		html = em.replaceAll("");
		return html;
	}

	/**
	 * 时间转换
	 */
	public static String PostionToTime(int time) {
		// Converts milliseconds to minutes and seconds with two-digit padding. Minutes keep
		// counting past an hour, so 3725000 ms gives 3725 seconds and "62:05", while 65000 ms
		// gives "01:05".
		int seconds = time / 1000;
		int minute, sencond, hour;
		minute = seconds / 60;
		hour = minute / 60;
		sencond = seconds % 60;
		return String.format("%02d:%02d", minute, sencond);
	}

}
