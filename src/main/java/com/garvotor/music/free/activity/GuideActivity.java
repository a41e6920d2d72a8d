/*
 * An Activity subclass that declares nothing and inherits all its behavior.
 */
package com.garvotor.music.free.activity;

import android.app.Activity;

public class GuideActivity extends Activity{
}
