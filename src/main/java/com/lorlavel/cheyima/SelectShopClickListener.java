/*
 * Click handler for a collected merchant's shop button that opens the shop screen matching the
 * item's shopType, passing shopId as the id extra.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.RepairShopActivity;

class SelectShopClickListener implements View.OnClickListener {
    final SelectAdapter adapter;
    private final int position;
    
    SelectShopClickListener(SelectAdapter selectadapter, int i) {
        adapter = selectadapter;
        position = i;
    }
    
    @Override
    public void onClick(View view) {
        // The item is fetched through the activity's adapter at click time, so position must still
        // index the current merchants list.
        SelectItem item = (SelectItem) adapter.activity.adapter.getItem(position);
        // A shopType of "1" opens RepairShopActivity; any other value opens ShopInfoActivity. Both
        // branches pass the same id extra and use the same open animations.
        if (item.shopType.equals("1")) {
            Intent intent = new Intent(adapter.activity,
                    RepairShopActivity.class);
            intent.putExtra("id", item.shopId);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.activity_open_enter,
                    R.anim.activity_open_exit);
        } else {
            Intent intent1 = new Intent(adapter.activity, ShopInfoActivity.class);
            intent1.putExtra("id", item.shopId);
            adapter.activity.startActivity(intent1);
            adapter.activity.overridePendingTransition(R.anim.activity_open_enter,
                    R.anim.activity_open_exit);
        }
    }
}
