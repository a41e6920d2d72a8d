/*
 * Lists the download kinds: ringtone, music and APK.
 */
package com.garvotor.music.free.download.services;

public class DownLoadType {
	
	public enum DownType{
		RINGTONE,MUSIC,APK,
	}

}
