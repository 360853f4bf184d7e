/*
 * Callback fired with the label a finger moves onto in SideBar.
 */
package com.lorlavel.cheyima.sortlist;

public interface LetterChangedListener {
	void onLetterChanged(String s);
}
