/*
 * Checks the nearby-shops list, which takes its shops from the app cache under roundshopslist.
 * cacheShops builds count entries with falling distances, and every fourth one has title 1. The
 * list must put those first, then order by distance, show ten rows per page, and open either the
 * repair screen or the shop screen on a row click. loadMore calls the pull view's private
 * load-more step by reflection, since no gesture drives it here.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.orderactivity.RepairShopActivity;
import com.lorlavel.cheyima.utils.LocationInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RoundShopsListActivityTest extends ScreenTest {

	/** The nearby merchants as the map caches them: name in city, id in district, metres in status, type in title. */
	private static void cacheShops(int count) {
		List<LocationInfo> shops = new ArrayList<LocationInfo>();
		for (int i = 0; i < count; i++) {
			LocationInfo shop = new LocationInfo();
			shop.setDistrict(String.valueOf(i));
			shop.setCity("商家" + i);
			shop.setTag("地址" + i);
			shop.setName("CarBrankImg/logo128.png");
			// The distance drops by 300 per index from 5000, so higher indexes are nearer. With 12
			// shops, index 8 is at 2600 and index 11 at 1700.
			shop.setStatus(5000 - i * 300);
			// Indexes 0, 4 and 8 get title "1"; all the others get "0".
			shop.setTitle(i % 4 == 0 ? "1" : "0");
			shop.setAccuracy(4f);
			shop.setLocation(new GeoPoint(31860000 + i, 117280000));
			shops.add(shop);
		}
		app().cache.put("roundshopslist", shops);
	}

	private static void loadMore(RoundShopsListActivity activity) throws Exception {
		Method pullUp = PullToRefreshView.class.getDeclaredMethod("startLoadMore");
		pullUp.setAccessible(true);
		pullUp.invoke(activity.findViewById(R.id.tech_refresh_view));
	}

	@Test
	public void listsRepairShopsFirstThenByDistanceTenAPageAndARowOpensItsShop() throws Exception {
		cacheShops(12);
		RoundShopsListActivity activity = Robolectric.setupActivity(RoundShopsListActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.shopListView);
		assertEquals(10, list.getAdapter().getCount());
		// The title-1 shops come first, nearest first: 8, 4, 0. Row 3 is then the nearest of the
		// rest, 商家11 at 1700.
		assertEquals("商家8", ((LocationInfo) list.getAdapter().getItem(0)).getCity());
		assertEquals("商家11", ((LocationInfo) list.getAdapter().getItem(3)).getCity());

		loadMore(activity);
		// The second page adds only the remaining two rows, and a further load finds nothing and
		// stays at 12.
		assertEquals(12, list.getAdapter().getCount());
		loadMore(activity);
		assertEquals(12, list.getAdapter().getCount());
		((PullToRefreshView) activity.findViewById(R.id.tech_refresh_view)).startHeaderRefresh();
		// A header refresh starts again from the first page of ten.
		assertEquals(10, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		Intent repair = shadowOf(activity).getNextStartedActivity();
		assertEquals(RepairShopActivity.class.getName(), repair.getComponent().getClassName());
		// Row 0 is shop 8, a title-1 shop, so it opens RepairShopActivity with its district "8" as
		// the id. Row 3 opens ShopInfoActivity instead.
		assertEquals("8", repair.getStringExtra("id"));
		shadowOf(list).performItemClick(3);
		assertEquals(ShopInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
