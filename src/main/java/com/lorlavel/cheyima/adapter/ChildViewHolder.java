/*
 * Caches a child row's name TextView as the view's tag.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.TextView;

class ChildViewHolder {
	TextView nameText;
}
