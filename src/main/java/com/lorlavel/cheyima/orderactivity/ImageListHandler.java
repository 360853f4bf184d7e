/*
 * Turns the shop-image list reply into banner URLs on the UI thread, then starts the activity's
 * banner timer.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片列表处理器
 *
 */
class ImageListHandler extends Handler {

    final RepairShopActivity activity;


    ImageListHandler(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies of 20 characters or fewer count as having no images; for example "[]" (2
        // characters) is skipped without parsing.
        if(msg.obj.toString().length()>20){
            try {
                JSONArray jsonArray = new JSONArray(msg.obj.toString());
                for(int i = 0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Malformed JSON stops at the failing element and keeps the URLs added before
                    // it.
                    activity.bannerUrls.add(AppConfig.goodsImageUrl+jsonObject.getString("CYMMerchantImageManagesPath"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs even when nothing was added, so the timer starts on empty or failed replies
        // too.
        activity.startBannerTimer();
    }
}
