/*
 * Main-thread handler that ends the refresh animations and clears rows on a pull-down refresh. It
 * then adds one review row per JSON object through addReviewRow, using the phone number, appraise
 * time and idea fields.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

class ReviewListHandler extends Handler {
    final NewCYMListActivity activity;
    ReviewListHandler(NewCYMListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.refreshView.setVisibility(View.VISIBLE);
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
        if(activity.refreshFlag.equals("isRefresh")){
            activity.merchantListLayout.removeAllViews();
        }
        // The "none" marker from ReviewFetchTask skips parsing and adds nothing; unlike the combo
        // handlers, no toast is shown.
        if (!message.obj.equals("none")) {
            try {
                JSONArray array = new JSONArray(
                        message.obj.toString());
                // A missing field throws JSONException and stops the loop, while rows already
                // added for earlier objects remain.
                for (int i = 0; i < array.length(); i++)
                    activity.addReviewRow(
                            array.getJSONObject(i).getString("CYMUsersPhoneNumber"),
                            array.getJSONObject(i).getString("AppraiseTime"),
                            array.getJSONObject(i).getString("CYMUsersIdea"),
                            "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
