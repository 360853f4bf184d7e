/*
 * Background job that asks the server for merchants around the map center of the fragment reached
 * through MapHost, then posts the raw response string to the given Handler. If the search box is
 * empty or contains 全部, it runs the coordinate range query. Any other text is sent as UsersText
 * together with the coordinates. The job also stores the center in the app settings as
 * person_X/person_Y and changes the map zoom.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LocationQueryTask implements Runnable {

    final MapHost owner;

    private final Handler replyHandler;

    LocationQueryTask(final MapHost owner, final Handler responseListener) {
        this.owner = owner;
        this.replyHandler = responseListener;
    }

    @Override
    public void run() {
        String queryString;
        final Map<String, String> queryArgs = new HashMap<String, String>();
        // With no center yet, a fixed point is used and written back to the fragment, so later
        // queries reuse it.
        if (owner.fragment.centerPoint == null) {
            owner.fragment.centerPoint = new GeoPoint(39840576, 116286842);
        }
        // X carries the latitude and Y the longitude, both in microdegrees as GeoPoint holds them.
        queryArgs.put("X", owner.fragment.centerPoint.getLatitudeE6() + "");
        queryArgs.put("Y", owner.fragment.centerPoint.getLongitudeE6() + "");
        owner.fragment.app.settings.put("person_X", owner.fragment.centerPoint.getLatitudeE6() + "");
        owner.fragment.app.settings.put("person_Y", owner.fragment.centerPoint.getLongitudeE6() + "");
        //如果查询文本框没有内容或包含“全部”，查询所有商家
        if (owner.fragment.searchEdit.getText().toString() == null || owner.fragment.searchEdit.getText().toString().length() == 0 || owner.fragment.searchEdit.getText().toString().contains("全部")) {
            queryString = HttpUtils.request(AppConfig.merchantSelectRangeXyUrl, queryArgs, AppConfig.charset);
            try {
                // Zoom 13 is used for the all-merchants view. Any failure while setting it is
                // swallowed, so the response is still posted.
                owner.fragment.mapView.getController().setZoom(13);
            } catch (Exception ex) {
            }
        } else {
            queryArgs.put("UsersText", owner.fragment.searchEdit.getText().toString());
            queryString = HttpUtils.request(AppConfig.usersTextSelectMerchantUrl, queryArgs, AppConfig.charset);
            // Text searches zoom out further, to level 11.
            owner.fragment.mapView.getController().setZoom(11);
        }

        // msg.obj carries whatever HttpUtils.request returned, unparsed. Turning it into merchants
        // is left to the Handler.
        final Message msg = new Message();
        msg.obj = queryString;
        this.replyHandler.sendMessage(msg);
    }
}
