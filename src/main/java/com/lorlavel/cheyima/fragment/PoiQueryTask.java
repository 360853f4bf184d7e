/*
 * Background merchant query around NearbyMerchantFragment's current centerPoint that posts the raw
 * response to the Handler. A text search is sent only when autoCenter is false and the box holds
 * something other than exactly 全部. Otherwise the coordinate range query runs. Either way the
 * center is saved as person_X/person_Y. Unlike LocationQueryTask, it leaves the zoom alone and
 * matches 全部 exactly rather than by contains.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PoiQueryTask implements Runnable {

    final NearbyMerchantFragment owner;

    private final Handler replyHandler;

    PoiQueryTask(final NearbyMerchantFragment owner, final Handler responseListener) {
        this.owner = owner;
        this.replyHandler = responseListener;
    }

    @Override
    public void run() {
        String queryString;
        // If no location fix or map move has set a center yet, a fixed point is used and written
        // back to the fragment.
        if (this.owner.centerPoint == null) {
            this.owner.centerPoint = new GeoPoint(39840576, 116286842);
        }
        // For example, autoCenter false with text "abc" takes the text branch. Text "全部", an empty
        // box, or autoCenter true takes the range branch.
        if (!this.owner.autoCenter && this.owner.searchEdit.getText().toString().length() != 0 && !this.owner.searchEdit.getText().toString().equals("全部")) {
            // 发送查询请求
            final Map<String, String> queryArgs = new HashMap<String, String>();
            queryArgs.put("UsersText", this.owner.searchEdit.getText().toString());
            // X is the latitude and Y the longitude, both in microdegrees.
            queryArgs.put("X", this.owner.centerPoint.getLatitudeE6() + "");
            queryArgs.put("Y", this.owner.centerPoint.getLongitudeE6() + "");
            this.owner.app.settings.put("person_X", this.owner.centerPoint.getLatitudeE6() + "");
            this.owner.app.settings.put("person_Y", this.owner.centerPoint.getLongitudeE6() + "");
            queryString = HttpUtils.request(AppConfig.usersTextSelectMerchantUrl, queryArgs, AppConfig.charset);
        } else {
            final Map<String, String> queryArgs = new HashMap<String, String>();
            queryArgs.put("X", this.owner.centerPoint.getLatitudeE6() + "");
            queryArgs.put("Y", this.owner.centerPoint.getLongitudeE6() + "");
            this.owner.app.settings.put("person_X", this.owner.centerPoint.getLatitudeE6() + "");
            this.owner.app.settings.put("person_Y", this.owner.centerPoint.getLongitudeE6() + "");
            queryString = HttpUtils.request(AppConfig.merchantSelectRangeXyUrl, queryArgs, AppConfig.charset);
        }

        // The Handler receives the body unparsed as msg.obj.
        final Message msg = new Message();
        msg.obj = queryString;
        this.replyHandler.sendMessage(msg);
    }
}
