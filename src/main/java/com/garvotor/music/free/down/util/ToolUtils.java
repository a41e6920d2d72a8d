/*
 * Formats counts for display, switching to units of ten thousand above 10000.
 */
package com.garvotor.music.free.down.util;

import java.text.DecimalFormat;

public class ToolUtils {

	/**
	 * 格式化数量，超过一万时以"w"为单位
	 * 
	 * @param num
	 * @return
	 */
	public static String GetNum(long num) {
		String strNum = "";
		if (num > 10000) {
			// 25000 becomes 2.5, printed "2.5 w" because of the pattern's trailing space.
			float SizeW = (float) num / 10000;
			DecimalFormat formator = new DecimalFormat("##,###,###.## ");
			strNum = formator.format(SizeW) + "w";
		} else
			strNum = String.valueOf(num);
		return strNum;
	}

}
