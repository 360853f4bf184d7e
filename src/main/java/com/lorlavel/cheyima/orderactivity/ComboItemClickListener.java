/*
 * Opens NewCYMActivity for one combo card, passing the "CYMMerchantNoNModelComboId" of the
 * shopInfoList entry at the stored position and setting "new_shop" to "1".
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.R;

class ComboItemClickListener implements View.OnClickListener {
    final ComboListHandler handler;
    /**
     * Index of the card's entry in activity.shopInfoList, fixed when ComboListHandler rendered the
     * card.
     */
    private final int position;

    ComboItemClickListener(ComboListHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    public void onClick(View v) {
        Intent i = new Intent(handler.activity, NewCYMActivity.class);
        i.putExtra(
                "CYMMerchantNoNModelComboId",
                (String) handler.activity.shopInfoList.get(position).get(
                        "CYMMerchantNoNModelComboId"));
        i.putExtra("new_shop", "1");
        handler.activity.startActivity(i);
        handler.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }
}
