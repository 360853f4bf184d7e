/*
 * Opens or closes the feedback panel, keeping its state in the activity's contentView field. While
 * the field is null no panel is shown, so a click inflates item_feedback, wires its four options
 * and adds it to the root layout. Otherwise the click removes the panel. The option listeners and
 * submit handlers also reset the field to null when they close it.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * 反馈切换监听器
 *
 */
class FeedbackToggleListener implements View.OnClickListener {

    final RepairShopActivity activity;


    FeedbackToggleListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The popup menu is dismissed in both branches, before the panel is added or removed.
        activity.popupWindow.dismiss();
        if (activity.contentView == null) {
            activity.contentView = LayoutInflater.from(activity).inflate(R.layout.item_feedback, null, false);
            TextView option1 = (TextView) activity.contentView.findViewById(R.id.option1);
            TextView option2 = (TextView) activity.contentView.findViewById(R.id.option2);
            TextView option3 = (TextView) activity.contentView.findViewById(R.id.option3);
            TextView option4 = (TextView) activity.contentView.findViewById(R.id.option4);
            option1.setOnClickListener(new FeedbackSubmitListener(this));
            option2.setOnClickListener(new FeedbackSecondSubmitListener(this));
            option3.setOnClickListener(new FeedbackCloseListener(this));
            option4.setOnClickListener(new FeedbackDismissListener(this));
            // The panel takes the full screen width and height and is pinned to the bottom of the
            // root layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            activity.contentView.setLayoutParams(layoutParams);
            activity.rootLayout.addView(activity.contentView);
        } else {
            activity.rootLayout.removeView(activity.contentView);
            activity.contentView = null;
        }
    }
}
