/*
 * Plain data for one menu row: name, icon id, title flag.
 */
package com.garvotor.slidemenu.lib.base;

public class MenuModel {
	public boolean istitle = false;
	public String name;
	public int icon;

}
