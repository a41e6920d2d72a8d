/*
 * Static helpers for the app's folders on external storage, plus a few file tasks: deleting and
 * measuring folder contents, formatting byte counts, saving bitmaps as PNG and opening the package
 * installer for an APK. The cache, download, lyrics, ringtone, APK and image getters each append a
 * subfolder to BASE_PATH and resolve it through getOwnCacheDirectory. That method falls back to
 * the app's internal cache directory when external storage is not mounted or the folder cannot be
 * made. getBasePath and getAvatarPath create their folder on demand; the first throws IOException
 * on failure, while the second returns null.
 */
package com.garvotor.music.free.down.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.configuration.Configuration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

	public static enum EnumFileType {

		GIF, JPG, PNG, JPEG

	}

	/**
	 * Read once when the class loads; every helper here treats it as a path relative to the
	 * external storage root.
	 */
	private static final String BASE_PATH = Configuration.getHomePath();

	public static String saveBitMap(Bitmap bitmap) {
		return null;
	}

	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param path
	 */
	public static void installAPK(Context context, String path) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkfile = new File(path);
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		// Lets the receiving installer read the file behind the file URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The system picks the installer that handles the APK type; its activity names differ
		// between Android versions.
		// Required because the given context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	public static File getBasePath() throws IOException {
		File path = new File(Environment.getExternalStorageDirectory(),
				BASE_PATH);

		// mkdirs runs only when the path is missing, so a false result here means the folder could
		// not be made.
		if (!path.exists()) {
			if (!path.mkdirs()) {
				throw new IOException(String.format(
						"%s cannot be created!", path.toString()));
			}

		}
		// Catches a plain file already sitting at the path, which exists() alone would accept.
		if (!path.isDirectory()) {
			throw new IOException(
					String.format("%s is not a directory!", path.toString()));
		}
		return path;
	}

	public static File getAvatarPath() {
		File path = null;
		// Failures below, including the IOExceptions thrown on purpose, are caught and turned into
		// a null result, so callers must check for null.
		try {
			path = new File(Environment.getExternalStorageDirectory(),
					BASE_PATH + "/" + "avatar");
			if (!path.exists()) {
				if (!path.mkdirs()) {
					throw new IOException(String.format(
							"%s cannot be created!", path.toString()));
				}

			}
			if (!path.isDirectory()) {
				throw new IOException(String.format(
						"%s is not a directory!", path.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			path = null;
		}
		return path;
	}

	/**
	 * 创建目录
	 * 
	 * @param Path
	 */
	public static void MakeDir(String Path) {
		// Does nothing unless external storage is mounted, and the mkdirs result is not checked,
		// so the caller gets no sign of success.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(Path);
			if (!dir.exists())
				dir.mkdirs();
		}
	}

	/**
	 * 删除目录下的所有文件，始终返回 true
	 * 
	 * @param FilePath
	 */
	public static boolean DeleteFile(String FilePath) {
		File myFilePath = new File(FilePath);
		// listFiles is null for a missing path or a plain file, and then nothing is deleted; only
		// the contents go, and the given folder itself stays.
		if (myFilePath.listFiles() != null) {
			File[] files = myFilePath.listFiles();
			for (File file : files) {
				// Subfolders are removed whole by DeleteAllFile; a failed delete of a file or
				// subfolder here does not stop the loop or change the result.
				if (file.isDirectory())
					DeleteAllFile(file);
				else
					file.delete();
			}
		}
		return true;
	}

	/**
	 * 删除指定目录下所有的文件及目录本身
	 * 
	 * @param myFilePath
	 * @return
	 */
	private static boolean DeleteAllFile(File myFilePath) {
		boolean DeleteResult = false;

		File[] files = myFilePath.listFiles();
		// Returns false at the first entry that cannot be deleted, leaving the remaining entries
		// and this folder in place.
		for (File file : files) {
			if (file.isDirectory()) {
				DeleteResult = DeleteAllFile(file);
				if (DeleteResult == false)
					return DeleteResult;
			} else {
				DeleteResult = file.delete();
				if (DeleteResult == false)
					return DeleteResult;
			}
		}
		// The folder is deleted last because File.delete fails on a directory that is not empty.
		DeleteResult = myFilePath.delete();
		return DeleteResult;
	}

	/**
	 * 获取文件的长度
	 */
	public static long GetFileLength(String path) {
		long FileLength = 0;
		File mFilePath = new File(path);
		// File.length gives 0 for a path that does not exist.
		FileLength = mFilePath.length();
		return FileLength;
	}

	/**
	 * 获取目录的长度
	 */
	public static long GetPathLength(String path) {
		long PathLength = 0;
		File mFilePath = new File(path);
		PathLength = getDirSize(mFilePath);
		return PathLength;
	}

	/**
	 * 获取对应路径下的长度
	 */
	private static long getDirSize(File mFilePath) {
		long DirLength = 0;
		// A null or non-directory argument yields 0.
		if (mFilePath != null && mFilePath.isDirectory()) {
			File list[] = mFilePath.listFiles();
			for (File file : list) {
				if (file.isFile())
					DirLength += file.length();
				else if (file.isDirectory()) {
					// Each subfolder adds its own entry length as well as the sizes of everything
					// inside it.
					DirLength += file.length();
					DirLength += getDirSize(file);
				}
			}
		}
		return DirLength;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param size
	 * @return
	 */
	public static String GetFileSize(long size) {
		String strSize = "";
		// Integer division drops partial kilobytes, so anything under 1024 bytes shows as "0K";
		// 1572864 bytes gives 1536K, then 1.5, shown as "1.5 M".
		int SizeK = (int) (size / 1024);
		// Strictly greater, so exactly 1024K still reads "1024K".
		if (SizeK > 1024) {
			float SizeM = (float) SizeK / 1024;
			// The trailing space in the pattern is printed literally, which puts a space before
			// the "M" unit.
			DecimalFormat formator = new DecimalFormat("##,###,###.## ");
			strSize = formator.format(SizeM) + "M";
		} else
			strSize = SizeK + "K";
		return strSize;
	}

	public static void saveBitmap(Bitmap bitmap, File file) {
		try {
			// A null bitmap writes nothing and does not create the file.
			if (bitmap != null) {
				FileOutputStream stream = new FileOutputStream(file);
				// PNG is lossless, so Android ignores the quality value of 100.
				if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
					stream.flush();
				}
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到文件类型
	 * 
	 * @param file
	 *            文件路径
	 * @return 文件类型
	 */
	public static EnumFileType getFileType(File file) {
		String str = file.getPath();
		// Takes the text after the last dot and lowercases it, so "a/b.GIF" gives "gif"; with no
		// dot, lastIndexOf is -1 and the whole path is compared.
		String type = str.substring(str.lastIndexOf(".") + 1, str.length()).toLowerCase();
		if ("gif".equals(type))
			return EnumFileType.GIF;
		return EnumFileType.JPG;
	}

	public static File getOwnCacheDirectory(String cacheDir) {
		File appCacheDir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			appCacheDir = new File(
					Environment.getExternalStorageDirectory(), cacheDir);
		}
		// mkdirs is tried only when the folder is missing; if storage is unmounted or the folder
		// cannot be made, the internal cache directory from QTApplication.mContext is used
		// instead.
		if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
			appCacheDir = QTApplication.mContext.getCacheDir();
		}
		return appCacheDir;
	}

	public static File getCacheFile() {
		// Each getter below repeats this pattern with its own subfolder; the exists check also
		// covers the fallback directory.
		String cache = BASE_PATH + "/cache";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getMusicFile() {
		String cache = BASE_PATH + "/download";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getLrcFile() {
		String cache = BASE_PATH + "/lrc";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getRingFile() {
		String cache = BASE_PATH + "/ring";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getApkFile() {
		String cache = BASE_PATH + "/apk";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getImage() {
		String cache = BASE_PATH + "/image";
		File file = getOwnCacheDirectory(cache);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
