/*
 * Orders city entries by their letter field, checking the markers "全", "@" and "❤" before falling
 * back to plain string comparison.
 */
package com.lorlavel.cheyima.sortlist;

import java.util.Comparator;

public class CityComparator implements Comparator{

	public int compareCity(BrandGroup city1, BrandGroup city2) {
		int result = -1;
		// Checks run in order. For example, "❤" against "A" reaches the "❤" branch and returns -1,
		// so hot cities come before lettered ones.
		if (city1.getLetter().equals(city2.getLetter())) {
			result = 0;
		} else if (city1.getLetter().equals("@") || city2.getLetter().equals("全")) {
			result = 1;
		} else if (city1.getLetter().equals("全") || city2.getLetter().equals("@")) {
			result = -1;
		} else if (city1.getLetter().equals("@") || city2.getLetter().equals("❤")) {
			result = 1;
		} else if (city1.getLetter().equals("❤") || city2.getLetter().equals("@")) {
			result = -1;
		} else {
			result = city1.getLetter().compareTo(city2.getLetter());
		}

		return result;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareCity((BrandGroup)arg0,(BrandGroup)arg1);
	}

}
