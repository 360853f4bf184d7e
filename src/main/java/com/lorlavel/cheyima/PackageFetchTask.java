/*
 * Requests one page of packages for the activity's current keyword and location, then hands the
 * raw response to PackageResponseParser on the UI thread, which refills the result grid. It reads
 * searchKeyword, pageIndex and the stored person_X and person_Y settings at the moment it runs.
 */
package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class PackageFetchTask implements Runnable {
    final SearchPackageActivity activity;

    PackageFetchTask(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("Item", "ImportWay");
        map.put("KeywordTCName", activity.searchKeyword);
        // Page is the 1-based pageIndex as a decimal string, so 2 is sent as "2".
        map.put("Page", new StringBuilder().append(activity.pageIndex).toString());
        // fall back to fixed coordinates when no usable location is stored
        map.put("X", activity.app.settings.get("person_X") != null && activity.app.settings.get("person_X").length() >= 8 ? activity.app.settings.get("person_X") : "39840576");
        // Same rule as X: a stored value that is null or shorter than 8 characters is ignored.
        map.put("Y", activity.app.settings.get("person_Y") != null && activity.app.settings.get("person_Y").length() >= 8 ? activity.app.settings.get("person_Y") : "116286842");
        String json = HttpUtils.request(AppConfig.queryTcByKeywordUrl, map, AppConfig.charset);
        System.out.println(">>>>>>>>" + json + map);
        activity.runOnUiThread(new PackageResponseParser(this, json));
    }
}
