/*
 * Checks the text of the shop overlay's bubble and where its popup leads. Two brands show as a
 * space-separated list under 主营. A long list of brands shows as 全部. A brand value of "0" shows as
 * 暂无添加. A shop whose type is "1" opens the repair-shop page. The shops are passed to the overlay
 * before their items, and item i stands for shop i.
 */
package com.lorlavel.cheyima.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.orderactivity.RepairShopActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopOverlayTest {

	/**
	 * Builds a shop with the keys the overlay reads; every shop shares the same shop and person
	 * points, so only id, type and brands differ.
	 */
	private static Map<String, Object> shop(String id, String type, String brands) {
		Map<String, Object> shop = new HashMap<String, Object>();
		shop.put("id", id);
		shop.put("_4SorRepair", type);
		shop.put("trackmark", brands);
		shop.put("bs_name", "商家" + id);
		shop.put("level", "4");
		shop.put("GeoPoint", new GeoPoint(31860000, 117280000));
		shop.put("PersonPoint", new GeoPoint(31850000, 117270000));
		return shop;
	}

	@Test
	public void theBubbleSaysAllBrandsForALongListAndNoneForZeroAndARepairShopOpensItsOwnPage() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		MapView map = new MapView(activity);
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		shops.add(shop("1", "0", "大众-丰田"));
		// Fifteen hyphen-separated brands; this count is long enough for the overlay to show 全部
		// instead of listing them.
		shops.add(shop("2", "1", "大众-丰田-本田-日产-别克-雪佛兰-福特-现代-起亚-马自达-标致-雪铁龙-奔驰-宝马-奥迪"));
		shops.add(shop("3", "0", "0"));
		List<OverlayItem> items = new ArrayList<OverlayItem>();
		for (Map<String, Object> shop : shops)
			items.add(new OverlayItem((GeoPoint) shop.get("GeoPoint"), "", ""));
		ShopOverlay overlay = new ShopOverlay(null, map);
		overlay.setShops(activity, shops);
		overlay.addItem(items);
		map.getOverlays().add(overlay);
		// The bubble's brand view is private and is read by reflection.
		Field brands = ShopOverlay.class.getDeclaredField("mainBusinessView");
		brands.setAccessible(true);

		// The taps run out of order, so each assertion shows the bubble is rebuilt for the tapped
		// shop and does not keep text from an earlier tap.
		map.tapItem(0);
		assertEquals("主营：大众 丰田", ((TextView) brands.get(overlay)).getText().toString());
		map.tapItem(2);
		assertEquals("服务品牌：暂无添加", ((TextView) brands.get(overlay)).getText().toString());
		map.tapItem(1);
		assertEquals("服务品牌：全部", ((TextView) brands.get(overlay)).getText().toString());

		// The last item tapped was index 1, shop "2" of type "1", and that is the shop the popup
		// opens with the repair-shop page.
		map.tapPopup(0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RepairShopActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("2", started.getStringExtra("id"));
	}
}
