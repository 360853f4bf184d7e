/*
 * Holds a list row's header, name and avatar views between getView calls.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;
import android.widget.TextView;

final class SortListViewHolder {
	TextView sectionView;
	TextView nameView;
	ImageView avatarView;
}
