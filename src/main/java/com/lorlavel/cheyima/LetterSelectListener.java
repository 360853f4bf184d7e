/*
 * Scrolls the brand list to the first position of the tapped index letter, using sortAdapter's
 * section lookup on the string's first character. A lookup result of -1 leaves the list where it
 * is.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.sortlist.LetterChangedListener;

class LetterSelectListener implements LetterChangedListener {
	final ChooseCarMarkActivity activity;

	LetterSelectListener(ChooseCarMarkActivity activity) {
		this.activity = activity;
	}

	/**
	 * 车辆品牌筛选按钮点击监听器
	 */
	@Override
	public void onLetterChanged(String s) {
		int position = activity.sortAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.carMarkList.setSelection(position);
		}
	}
}
