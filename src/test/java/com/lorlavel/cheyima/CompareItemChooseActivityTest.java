/*
 * Walks the price-comparison flow across three screens: choosing a maintenance package, listing
 * the shops that price it, and picking shops to compare side by side. Each screen is built from
 * the intent the previous one started, because the test drives the screens one by one rather than
 * letting them launch. The second test pins the selection rule on the shop-picking screen: exactly
 * two shops must be ticked before it moves on.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CompareItemChooseActivityTest extends ScreenTest {

	/**
	 * Wait condition for a list filled off the main thread. It holds only once the list has an
	 * adapter with at least one row, so an adapter that is set but still empty keeps the wait
	 * going.
	 */
	private static Callable<Boolean> filled(final ListView list) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		};
	}

	@Test
	public void choosesAPackageThenListsShopsForItThenComparesTwoOfThem() throws Exception {
		// Stores the user's position in settings as integer strings. The package screen copies
		// them into the shop screen's intent, and the X extra is checked below.
		app().settings.put("person_X", "31860000");
		app().settings.put("person_Y", "117280000");
		CompareItemChooseActivity choose = Robolectric.buildActivity(CompareItemChooseActivity.class,
				new Intent(app(), CompareItemChooseActivity.class).putExtra("CYMCarTiemId", "1").putExtra("CarLineId", "7")
						.putExtra("mCarTypes", "奥迪A4L")).setup().get();
		ListView packages = (ListView) choose.findViewById(R.id.compare_item_choose_list);
		waitFor(filled(packages));
		assertEquals(2, packages.getAdapter().getCount());
		// Clicking package 0 starts the shop screen with that package's item names passed as a
		// string array, in the order asserted.
		shadowOf(packages).performItemClick(0);
		Intent shops = shadowOf(choose).getNextStartedActivity();
		assertEquals(CompareShopInfoDisActivity.class.getName(), shops.getComponent().getClassName());
		assertArrayEquals(new String[] { "发动机机油", "机油滤清器" }, shops.getStringArrayExtra("CYMCarMaintainTiemName"));
		assertEquals("31860000", shops.getStringExtra("X"));

		CompareShopInfoDisActivity result = Robolectric.buildActivity(CompareShopInfoDisActivity.class, shops).setup().get();
		ListView shopList = (ListView) result.findViewById(R.id.compare_result_list);
		waitFor(filled(shopList));
		// Five shops price this package. Row 0 is expected first, with its price shown as the
		// plain string 680.
		assertEquals(5, shopList.getAdapter().getCount());
		View first = shopList.getAdapter().getView(0, null, shopList);
		assertEquals("合肥瑞丰奥迪4S店", ((TextView) first.findViewById(R.id.shopNmae)).getText().toString());
		assertEquals("680", ((TextView) first.findViewById(R.id.shopPrice)).getText().toString());
		// its brand logo (logo150) is none of the seed brands': the row finds it by name all the same
		assertEquals("新站别克4S店", ((TextView) shopList.getAdapter().getView(3, null, shopList)
				.findViewById(R.id.shopNmae)).getText().toString());
		// A shop click starts a detail screen keyed by the shop's id in the id extra.
		shadowOf(shopList).performItemClick(0);
		assertEquals("1", shadowOf(result).getNextStartedActivity().getStringExtra("id"));

		// The compare screen gets parallel arrays in which names and merchant ids share indices,
		// so ticking rows 0 and 2 should send ids 1,3 and the names joined in the same order.
		Intent pick = new Intent(app(), CompareCSActivity.class).putExtra("business_name", new String[] { "甲店", "乙店", "丙店" })
				.putExtra("CYMMerchantId", new String[] { "1", "2", "3" }).putExtra("CYMCarTiemId", "1");
		CompareCSActivity compare = Robolectric.buildActivity(CompareCSActivity.class, pick).setup().get();
		ListView candidates = (ListView) compare.findViewById(R.id.compare_choose_shop);
		// Each performItemClick toggles one row, so clicking two different rows leaves both
		// ticked.
		shadowOf(candidates).performItemClick(0);
		shadowOf(candidates).performItemClick(2);
		compare.findViewById(R.id.compare_choose_shop_complete).performClick();
		Intent table = shadowOf(compare).getNextStartedActivity();
		assertEquals(CompareShopInfoActivity.class.getName(), table.getComponent().getClassName());
		assertEquals("1,3", table.getStringExtra("CYMMerchantIds"));
		assertEquals("甲店,丙店", table.getStringExtra("business_name"));
	}

	@Test
	public void comparesExactlyTwoShops() {
		Intent pick = new Intent(app(), CompareCSActivity.class).putExtra("business_name", new String[] { "甲店", "乙店", "丙店" })
				.putExtra("CYMMerchantId", new String[] { "1", "2", "3" });
		CompareCSActivity compare = Robolectric.buildActivity(CompareCSActivity.class, pick).setup().get();
		ListView candidates = (ListView) compare.findViewById(R.id.compare_choose_shop);
		shadowOf(candidates).performItemClick(1);
		compare.findViewById(R.id.compare_choose_shop_complete).performClick();
		// With only one shop ticked, the complete button shows a toast instead of opening the
		// table.
		assertEquals("亲，至少要有两家商家才能对比哦", ShadowToast.getTextOfLatestToast());
		shadowOf(candidates).performItemClick(0);
		shadowOf(candidates).performItemClick(2);
		compare.findViewById(R.id.compare_choose_shop_complete).performClick();
		// Three ticked shops are refused with a different toast.
		assertEquals("亲，一次只可以对比两个商家哦", ShadowToast.getTextOfLatestToast());
		// Clicking row 2 again unticks it, leaving rows 1 and 0. Their ids join in row order, not
		// click order, giving 1,2.
		shadowOf(candidates).performItemClick(2);
		compare.findViewById(R.id.compare_choose_shop_complete).performClick();
		assertEquals("1,2", shadowOf(compare).getNextStartedActivity().getStringExtra("CYMMerchantIds"));
	}
}
