/*
 * Holder object that carries a single TextView and is tied to a DaibanCarActivity.
 */
package com.lorlavel.cheyima;

import android.widget.TextView;

public final class DaibanViewHolder {
	final DaibanCarActivity activity;

	public DaibanViewHolder(DaibanCarActivity activity) {
		this.activity = activity;
	}

	public TextView textView;
}
