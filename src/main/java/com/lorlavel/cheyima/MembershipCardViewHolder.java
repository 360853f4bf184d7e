package com.lorlavel.cheyima;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one card row.
 */
class MembershipCardViewHolder {
	final MembershipCardListActivity activity;
	TextView nameText,numberText;
	LinearLayout container;
	
	MembershipCardViewHolder(MembershipCardListActivity activity) {
		this.activity=activity;
	}
}
