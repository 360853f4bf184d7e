/*
 * Sends a click on the button it is attached to on to NearbyMerchantFragment.locate(). It keeps
 * only a reference to that fragment.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final NearbyMerchantFragment owner;

    ButtonClickListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.locate();
    }
}
