/*
 * Opens the search screen when its view is clicked, using the same slide-from-top transition as
 * the brand button; the host activity is reached through the stored fragment.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final NearbyMerchantFragment fragment;

    SearchClickListener(final NearbyMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intentSearchActivity = new Intent(fragment.getActivity(),
                SearchActivity.class);
        fragment.startActivity(intentSearchActivity);
        fragment.getActivity().overridePendingTransition(R.anim.slideintop, R.anim.slideouttop);
    }
}
