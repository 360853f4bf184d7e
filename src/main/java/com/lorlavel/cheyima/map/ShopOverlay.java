/*
 * Shows shops as tappable markers on a Baidu map. setShops supplies a list of field maps; tapping
 * a marker fills an inflated info view from the shop at that index, renders it into a bitmap and
 * shows it as a popup at the shop's point. Clicking the popup goes to ShopPopupClickListener,
 * which reads selectedIndex and shops from this object.
 */
package com.lorlavel.cheyima.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ShopOverlay extends ItemizedOverlay<OverlayItem> {

	/**
	 * Static, so one popup slot is shared by every instance; the click listener also hides it
	 * through the class name.
	 */
	public static PopupOverlay popupOverlay = null;
	int selectedIndex;
	private GeoPoint selectedPoint;
	List<Map<String, Object>> shops;
	Context context;

	private ImageView logoView;
	private TextView mainBusinessView = null;
	private TextView shopNameView = null;
	private RatingBar ratingBar;
	private View popupView = null;
    private MapView mapView;
	
	// 用MapView构造ItemizedOverlay
	public ShopOverlay(Drawable mark, MapView mapView) {
		super(mark, mapView);
		this.mapView = mapView;
		// The listener field at the bottom is already set here, because field initializers run
		// right after the super call and before the rest of the constructor.
		if (popupOverlay == null)
			popupOverlay = new PopupOverlay(mapView, popupClickListener);
	}

	public void setShops(Context context, List<Map<String, Object>> shops) {
		this.context = context;
		this.shops = shops;
		if(popupOverlay != null) {
			try {
				popupOverlay.hidePop();
			} catch(Exception e) {}
		}
	}
	
	// 当点击的是地图上的某地点
	@Override
	protected boolean onTap(int i) {
		System.out.println("item onTap: " + i);
		if (shops != null) {
			popupOverlay = new PopupOverlay(mapView, popupClickListener);
			this.selectedIndex = i;
			popupView = LayoutInflater.from(context).inflate(R.layout.pop_shopinfo_layout, null);
			ratingBar = (RatingBar) popupView.findViewById(R.id.ratingBar);
			logoView = (ImageView) popupView.findViewById(R.id.shop_logo);
			mainBusinessView = (TextView) popupView.findViewById(R.id.shop_main_business);
			shopNameView = (TextView) popupView.findViewById(R.id.shop_name);

			// A flag of "1" chooses the 4S shop icon and anything else the repair icon; a missing
			// flag throws on the equals call.
			if(shops.get(i).get("_4SorRepair").equals("1")) {
				logoView.setBackgroundResource(R.drawable.page_model_icon_4sshop);
			} else {
				logoView.setBackgroundResource(R.drawable.page_model_icon_repair);
			}
			
			// Dashes become spaces, e.g. "A-B" shows as "主营：A B"; text over 40 characters shows
			// the all-brands line and exactly "0" shows the none-added line.
			String str = shops.get(i).get("trackmark").toString().replace("-", " ");
			if(str.length() > 40) {
				mainBusinessView.setText("服务品牌：" + "全部");
			} else if(str.equals("0")) {
				mainBusinessView.setText("服务品牌：" + "暂无添加");
			} else {
				mainBusinessView.setText("主营：" + str);
			}
			
			shopNameView.setText(shops.get(i).get("bs_name").toString());
			// The level is stored as text and parsed as a double, e.g. "4.5" gives 4.5 stars.
			ratingBar.setRating((float) Double.valueOf(shops.get(i).get("level").toString()).doubleValue());
			GeoPoint geoPoint = (GeoPoint)shops.get(i).get("GeoPoint");
			selectedPoint = new GeoPoint(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
			
			popupOverlay.showPopup(PopupBitmapUtil.getBitmapFromView(popupView), selectedPoint, 75);
		} else {
			Toast.makeText(context, "没有获取到相应的节点信息！", Toast.LENGTH_SHORT).show();
		}
		
		return true;
	}

	// 当点击的是地图上的空白处
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		super.onTap(pt, mMapView);
		// Returning false leaves taps on empty map space unconsumed.
		return false;
	}

	//create a popupclicklistener
	PopupClickListener popupClickListener = new ShopPopupClickListener(this);
}
