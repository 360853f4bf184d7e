/*
 * Handles the order-completion reply for PreviewActivity and always dismisses the loading dialog
 * first. On the exact reply "true" it opens MyOrderActivity and finishes every screen named in
 * activityNames that app.cache still holds. Any other reply shows a retry toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.MyOrderActivity;
import com.lorlavel.cheyima.R;

class OrderCompleteHandler extends Handler {
    final PreviewActivity activity;

    OrderCompleteHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.dismiss();
        // msg.obj must be non-null here, because toString is called on it unconditionally.
        String result = msg.obj.toString();
        if (result.equals("true")) {
            Intent it = new Intent(activity, MyOrderActivity.class);
            activity.startActivity(it);
            for (int x = 0; x < activity.activityNames.length; x++) {
                if (activity.app.cache.get(activity.activityNames[x]) != null) {
                    Activity openActivity = (Activity)
                            activity.app.cache.get(
                                    activity.activityNames[x]);
                    openActivity.finish();
                    // Clearing the cache slot after finish stops a later pass from finishing the
                    // same Activity again and releases the reference.
                    activity.app.cache.put(
                            activity.activityNames[x], null);
                }
            }
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
        } else {
            Toast.makeText(activity, "提交失败，请重新提交！", Toast.LENGTH_LONG).show();
        }
    }
}
