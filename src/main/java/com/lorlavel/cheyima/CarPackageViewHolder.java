package com.lorlavel.cheyima;

import android.widget.TextView;

/**
 * Caches the text view of one package row.
 */
class CarPackageViewHolder {
	final CarPackageAdapter adapter;
	TextView timeText;
	
	CarPackageViewHolder(CarPackageAdapter adapter) {
		this.adapter=adapter;
	}
}
