/*
 * Parses the valet-phone reply on the UI thread and opens the dialer with the first entry's
 * number, using the slide-in transition.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务员电话处理器
 */
class ValetPhoneHandler extends Handler {

    final ValetCallClickListener parent;


    ValetPhoneHandler(ValetCallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.obj.toString());
            // For example, {"CYMMerchantValet":[{"phone":"123"}]} gives tel:123. ACTION_DIAL only
            // fills in the dialer and does not place the call.
            Uri uri = Uri.parse("tel:" + (jsonObject.getJSONArray("CYMMerchantValet").getJSONObject(0).getString("phone")));
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            parent.activity.startActivity(it);
            parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
