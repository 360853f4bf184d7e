/*
 * Opens a detail screen when the shop popup is clicked: it hides the shared popup, picks
 * ShopInfoActivity or RepairShopActivity by the selected shop's flag, and passes the shop id plus
 * the user's and shop's coordinates.
 */
package com.lorlavel.cheyima.map;

import android.content.Intent;

import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.ShopInfoActivity;
import com.lorlavel.cheyima.orderactivity.RepairShopActivity;

class ShopPopupClickListener implements PopupClickListener {
        final ShopOverlay owner;

        ShopPopupClickListener(ShopOverlay shopOverlay) {
            this.owner = shopOverlay;
        }

        @Override
        public void onClickedPopup(int index) {

            ShopOverlay.popupOverlay.hidePop();
            Intent it = null;
            // Here "0" opens ShopInfoActivity and any other value RepairShopActivity, using the
            // index the overlay stored on its last marker tap.
            if (owner.shops.get(owner.selectedIndex).get("_4SorRepair").toString().equals("0")) {
                it = new Intent(owner.context, ShopInfoActivity.class);
            } else {
                it = new Intent(owner.context, RepairShopActivity.class);
            }
            GeoPoint myGeoPoint = (GeoPoint) owner.shops.get(owner.selectedIndex).get("PersonPoint");
            GeoPoint shopGeoPoint = (GeoPoint) owner.shops.get(owner.selectedIndex).get("GeoPoint");
            it.putExtra("id", owner.shops.get(owner.selectedIndex).get("id").toString());
            // Coordinates go as decimal strings of the E6 integers, e.g. 39915000 for 39.915
            // degrees, so the receiving screen must parse them and divide by one million.
            it.putExtra("personPoint_lat", myGeoPoint.getLatitudeE6() + "");
            it.putExtra("personPoint_lon", myGeoPoint.getLongitudeE6() + "");
            it.putExtra("shopPoint_lat", shopGeoPoint.getLatitudeE6() + "");
            it.putExtra("shopPoint_lon", shopGeoPoint.getLongitudeE6() + "");
            owner.context.startActivity(it);
        }
    }
