/*
 * Opens or closes the shop feedback panel on each click. In the listeners shown,
 * activity.contentView is non-null only while the panel is attached to the container. Opening
 * inflates the layout and wires its submit, contact and two close controls to listeners that each
 * hold this object. The panel is then added at screen size, aligned to the bottom.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FeedbackToggleListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	FeedbackToggleListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The popup is closed first, whether the panel is opening or closing.
		activity.popupWindow.dismiss();
		if(activity.contentView == null){
			// Inflated with a null parent, so layout params are not taken from a root and must be
			// set by hand before addView.
			activity.contentView = LayoutInflater.from(activity).inflate(R.layout.activity_shop_feedback, null, false);
			TextView tc = (TextView) activity.contentView.findViewById(R.id.feedback_textsubmit_tv);
			TextView ty = (TextView) activity.contentView.findViewById(R.id.feedback_textcontact_tv);
			TextView iv = (TextView) activity.contentView.findViewById(R.id.feedback_close_tv);
			TextView feed = (TextView) activity.contentView.findViewById(R.id.feedback_close_bt);
			tc.setOnClickListener(new ShopFeedbackSubmitListener(this));
			ty.setOnClickListener(new FeedbackContactListener(this));
			iv.setOnClickListener(new FeedbackCloseListener(this));
			feed.setOnClickListener(new FeedbackDismissListener(this));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenHeight);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			activity.contentView.setLayoutParams(layoutParams);
			activity.container.addView(activity.contentView);

		}else {
			// A click while the panel is open closes it, matching the close listeners: remove it,
			// then clear the field.
			activity.container.removeView(activity.contentView);
			activity.contentView = null;
		}
	}

}
