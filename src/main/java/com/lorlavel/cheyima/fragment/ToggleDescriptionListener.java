/*
 * Toggles MerchantDetailFragment's description using the fragment's expanded flag. Expanding sets
 * the line count from calculateLines and points the arrow up. Collapsing returns to 4 lines and
 * points the arrow down.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

import com.lorlavel.cheyima.R;

//展开/收起商家信息
class ToggleDescriptionListener implements View.OnClickListener {
    final MerchantDetailFragment fragment;

    ToggleDescriptionListener(MerchantDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.expanded == 0) {
            fragment.descriptionView.setLines(fragment.calculateLines(fragment.descriptionView));
            fragment.expanded = 1;
            fragment.arrowIcon.setImageResource(R.drawable.payway_arrow_up);
        } else {
            fragment.descriptionView.setLines(4);
            fragment.expanded = 0;
            fragment.arrowIcon.setImageResource(R.drawable.payway_arrow_down);
        }
    }
}
