/*
 * Opens the brand screen when its view is clicked, passing a CANSENDMARK flag set to true and
 * playing the slide-in-from-top transition; it reads the host activity through the stored
 * fragment.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.PinPaiActivity;
import com.lorlavel.cheyima.R;

class BrandClickListener implements View.OnClickListener {
    final NearbyMerchantFragment fragment;

    BrandClickListener(final NearbyMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intentBrandActivity = new Intent(fragment.getActivity(), PinPaiActivity.class);
        intentBrandActivity.putExtra("CANSENDMARK", true);
        fragment.startActivity(intentBrandActivity);
        // overridePendingTransition must follow startActivity so that it applies to this launch;
        // getActivity() is null if the fragment is detached, which makes both calls here fail.
        fragment.getActivity().overridePendingTransition(R.anim.slideintop, R.anim.slideouttop);
    }
}
