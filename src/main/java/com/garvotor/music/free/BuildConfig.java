package com.garvotor.music.free;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
