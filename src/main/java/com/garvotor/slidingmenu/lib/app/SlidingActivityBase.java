/*
 * Declares what an activity hosting a SlidingMenu must expose: setting the behind view by layout
 * id or View, reaching the menu itself, and switching between menu, secondary menu and content.
 */
package com.garvotor.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.garvotor.slidingmenu.lib.SlidingMenu;

public interface SlidingActivityBase {

	public void setBehindContentView(int id);

	public void setBehindContentView(View v, ViewGroup.LayoutParams params);

	public void setBehindContentView(View v);

	public SlidingMenu getSlidingMenu();

	public void toggle();

	public void showContent();

	public void showMenu();

	public void showSecondaryMenu();

	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
