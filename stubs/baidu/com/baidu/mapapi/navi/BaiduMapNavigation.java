// Stand-in for the map SDK's navigation helper: no map app to fetch here, so it does nothing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
	public static void GetLatestBaiduMapApp(Context context) {
	}
}
