/*
 * Comparator for DataBean items ordering them by the timestamp in getRemark, for sorting lists of
 * them.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class PostTimeComparator implements Comparator {

	/**
	 * This sorts newest first, parsing getRemark() as "yyyy-MM-dd HH:mm:ss". Equal times return 0.
	 */
	public int compareByTime(DataBean item1, DataBean item2) {

		// A new formatter and two calendars are made per call; if a string fails to parse, the
		// message is printed and that calendar keeps the current time from getInstance.
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Calendar cd1 = java.util.Calendar.getInstance();

		java.util.Calendar cd2 = java.util.Calendar.getInstance();

		try {
			cd1.setTime(myFormatter.parse(item1.getRemark()));
			cd2.setTime(myFormatter.parse(item2.getRemark()));

		} catch (ParseException e) {
			System.err.println("格式不正确");
		}
		int result = cd1.compareTo(cd2);
		if (result == 0) {
			return 0;
		} else if (result < 0) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Raw type: arguments that are not DataBean throw ClassCastException.
		return compareByTime((DataBean) arg0, (DataBean) arg1);
	}
}
