/*
 * Sorts DataBean items newest first, by the timestamp in their remark parsed as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.utils.DataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

class DateOrderComparator implements Comparator {
public int compareDates(DataBean a1, DataBean a2) {

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Calendar cal1 = Calendar.getInstance();
	Calendar cal2 = Calendar.getInstance();
	try {
		cal1.setTime(sdf.parse(a1.getRemark()));
		cal2.setTime(sdf.parse(a2.getRemark()));

	} catch (ParseException e1) {
		System.err.println("格式不正确");
	}
	int result = cal1.compareTo(cal2);

	// Equal times return 0, so ties keep a symmetric ordering.
	if (result == 0) {
		return 0;
	} else if (result < 0) {
		return 1;
	} else {
		return -1;
	}

}

/**
 * Raw Comparator: every element must be a DataBean, or the cast throws ClassCastException.
 */
@Override
public int compare(Object arg0, Object arg1) {
	return compareDates((DataBean) arg0, (DataBean) arg1);
}
}
