/*
 * Caches one shop row's five views so the shop adapter need not look them up again.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder {
	TextView nameText = null;
	TextView addressText = null;
	TextView distanceText = null;
	ImageView logoImage = null;
	ImageView badgeImage = null;

	ShopItemViewHolder() {
	}
}
