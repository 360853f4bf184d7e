/*
 * Opens NewCYMListActivity with the full combo reply, the current shop's name, id and composite
 * id, and the style "taocan". While bannerTitle is still null, which means the shop info has not
 * yet been applied, it only shows a loading toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.NewCYMListActivity;
import com.lorlavel.cheyima.R;

class ComboMoreClickListener implements View.OnClickListener {
    final ComboListHandler handler;
    /**
     * The raw JSON reply captured by ComboListHandler, forwarded unchanged as the "data" extra.
     */
    private final String data;

    ComboMoreClickListener(ComboListHandler handler, String data) {
        this.handler = handler;
        this.data = data;
    }

    public void onClick(View v) {
        if (handler.activity.bannerTitle != null) {
            Intent intent = new Intent(handler.activity, NewCYMListActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("CYMMerchantName",
                    handler.activity.bannerTitle);
            intent.putExtra("CYMMerchantId",
                    handler.activity.shopId);
            intent.putExtra("CheBaoCarCompositeId",
                    handler.activity.compositeId);
            intent.putExtra("style", "taocan");
            handler.activity.startActivity(intent);
            handler.activity
                    .overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
        } else {
            Toast.makeText(handler.activity, "正在加载数据...",
                    Toast.LENGTH_LONG).show();
        }
    }
}
