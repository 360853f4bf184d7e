/*
 * Toggles MerchantInfoFragment's company profile by the fragment's expanded flag. Expanding
 * replaces the layout params with match-parent width and wrap-content height so the whole profile
 * shows. Collapsing sets the height back to the 400 px that onCreateView starts with. The arrow
 * icon flips each time.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlavel.cheyima.R;

//展开/收起商家简介
class ToggleProfileListener implements View.OnClickListener {
    final MerchantInfoFragment fragment;

    ToggleProfileListener(MerchantInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.expanded == 0) {
            // New params carry no rules or margins, so any set in the layout XML are dropped from
            // here on.
            fragment.profileText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            fragment.expanded = 1;
            fragment.arrowIcon.setImageResource(R.drawable.payway_arrow_up);
        } else {
            // Collapsing edits the current params object instead of creating one, so only the
            // height changes.
            ViewGroup.LayoutParams layoutParams = fragment.profileText.getLayoutParams();
            layoutParams.height = 400;
            fragment.profileText.setLayoutParams(layoutParams);
            fragment.expanded = 0;
            fragment.arrowIcon.setImageResource(R.drawable.payway_arrow_down);
        }
    }
}
