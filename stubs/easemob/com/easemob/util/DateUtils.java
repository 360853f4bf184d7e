// Stand-in for the chat SDK: the times written on chat rows.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** Messages this close (30 s) share the time written above the first of them. */
	private static final long CLOSE_ENOUGH = 30 * 1000L;

	/** HH:mm today, MM-dd HH:mm this year, yyyy-MM-dd HH:mm before. */
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern = "yyyy-MM-dd HH:mm";
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static boolean isCloseEnough(long time1, long time2) {
		return Math.abs(time1 - time2) < CLOSE_ENOUGH;
	}

	/** mm:ss */
	public static String toTimeBySecond(int seconds) {
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
