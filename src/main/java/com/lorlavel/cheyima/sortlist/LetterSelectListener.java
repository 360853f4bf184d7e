/*
 * Callback interface that passes a selected letter as a string.
 */
package com.lorlavel.cheyima.sortlist;

public interface LetterSelectListener {    
	void onLetterSelected(String s);
}
