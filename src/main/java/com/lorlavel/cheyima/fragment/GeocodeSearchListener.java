/*
 * Receives reverse-geocoding results for the map center and shows them on NearbyMerchantFragment.
 * The full address goes into hintText, and a two-character city name cut from it goes into
 * cityText. Only onGetAddrResult does any work. The other search callbacks are required by the
 * listener interface and are left empty.
 */
package com.lorlavel.cheyima.fragment;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/*****
 * 
 * @description 地理逆编码触发后执行
 *
 */
class GeocodeSearchListener implements MKSearchListener {

    final NearbyMerchantFragment owner;

    GeocodeSearchListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo info, int arg1) {
        if (info != null) {
            String address = info.strAddr;
            String city = "";
            // 去除省市以上的地址
            if (address.contains("省") && address.contains("市")) {
                // When both province and city are present, the city is the text between the first
                // 省 and the first 市. For example, "A省BC市D区" gives "BC".
                int start = address.indexOf("省") + 1;
                int end = address.indexOf("市");
                city = address.substring(start, end);
            } else if (address.contains("省")) {
                // When there is a province but no city marker, the city is everything after the
                // first 省 up to the end of the address.
                int start = address.indexOf("省") + 1;
                int end = address.length();
                city = address.substring(start, end);
            } else if (address.contains("市")) {
                // When there is a city marker but no province, the city is everything before the
                // first 市. For example, "XY市Z区" gives "XY".
                int start = 0;
                int end = address.indexOf("市");
                city = address.substring(start, end);
            }
            // 获取到城市名并把字符串精简到两个字
            if (city.length() >= 2) {
                // A name shorter than two characters leaves cityText unchanged, including the
                // empty string when neither marker appears. Longer names are cut to their first
                // two characters, so "BCD" shows as "BC".
                city = city.substring(0, 2);
                this.owner.cityText.setText(city);
            }
            // The full address is shown whether or not a city name was found.
            this.owner.hintText.setText(address);
        }
    }

    /**
     * The remaining callbacks ignore their results.
     */
    @Override
    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int arg0, int arg1) {
    }

    @Override
    public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
    }
}
