/*
 * Opens the nearby-merchant list screen only once merchant data sits in the app cache under
 * roundshopslist. Before then it shows a loading toast.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.RoundShopsListActivity;

/*****
 * 
 * @description 周边商家列表点击
 *
 */
class RoundShopsClickListener implements View.OnClickListener {

    final NearbyMerchantFragment owner;

    RoundShopsClickListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 跳转到周边商家列表
        if (this.owner.app.cache.get("roundshopslist") != null) {
            Intent intent = new Intent(this.owner.getActivity(), RoundShopsListActivity.class);
            this.owner.startActivity(intent);
            // This is called right after startActivity so the slide animations apply to this
            // transition.
            this.owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Toast.makeText(this.owner.getActivity(), "数据正在加载。。。", Toast.LENGTH_SHORT).show();
        }
    }
}
