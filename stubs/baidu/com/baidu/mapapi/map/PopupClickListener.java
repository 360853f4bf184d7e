// Stand-in for the map SDK's popup click listener: MapView.tapPopup calls it.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
