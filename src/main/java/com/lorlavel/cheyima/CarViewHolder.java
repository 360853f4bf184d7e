/*
 * Holds a row's image and name views so ChangeCarAdapter can skip findViewById on reused rows.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;
import android.widget.TextView;

final class CarViewHolder {

	ImageView iconView;
	TextView nameView;
}
