/*
 * Holds a row's name label and checkbox so CompareCSAdapter and the item click listener reach them
 * through the view tag without repeated lookups.
 */
package com.lorlavel.cheyima;

import android.widget.CheckBox;
import android.widget.TextView;

class CompareCSViewHolder {
	final CompareCSAdapter adapter;
	TextView nameView;
	CheckBox checkBox;

	CompareCSViewHolder(CompareCSAdapter paramCompareCSAdapter) {
		adapter = paramCompareCSAdapter;
	
	}
}
