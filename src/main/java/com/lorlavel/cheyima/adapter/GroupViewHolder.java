/*
 * Caches a group row's name, letter header, logo and arrow views.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	TextView nameText;
	TextView letterHeader;
	ImageView logoImage;
	ImageView arrowImage;
	
}
