/*
 * Holds the header and name TextViews of one city row, so recycled rows skip view lookups.
 */
package com.lorlavel.cheyima.sortlist;

import android.widget.TextView;

final class ViewHolder {	
	
	TextView sectionHeader;
	TextView nameText;
}
