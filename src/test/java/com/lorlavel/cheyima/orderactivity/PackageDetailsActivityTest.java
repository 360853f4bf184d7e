/*
 * Tests the package details screen for a free combination of three items. It lists the item names
 * from the intent, loads a total of goods plus labour and a parts page with the three goods, and
 * submits to RoundShopListActivity with that total and the unchanged goods ids. The second test
 * recreates the screen right after setup and expects the same total and parts page in the new
 * instance.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PackageDetailsActivityTest extends ScreenTest {

	/** A free combination of three items, as the package screen opens this one. */
	private static Intent intent() {
		// GOODSParameterListId 1-2-5- is passed through unchanged to the shop list, and TimePrice
		// 60.0 is the labour counted in the total.
		return new Intent(app(), PackageDetailsActivity.class).putExtra("GOODSParameterListId", "1-2-5-")
				.putExtra("ComboType", "保养_自由组合").putExtra("TimePrice", 60.0).putExtra("plan_name", "奥迪A4L自由组合套餐")
				.putStringArrayListExtra("CYMCarMaintainTiemName",
						new ArrayList<String>(Arrays.asList("发动机机油", "机油滤清器", "空气滤清器")));
	}

	@Test
	public void showsTheChosenItemsPartsAndTotalAndGoesOnToTheShops() throws Exception {
		signIn();
		PackageDetailsActivity a = Robolectric.buildActivity(PackageDetailsActivity.class, intent()).setup().get();
		TextView total = (TextView) a.findViewById(R.id.total_price_id);
		// goods 159 + 40 + 60 and 60 labour
		waitFor(() -> total.getText().toString().equals("总价：￥319.00"));
		// One row per item name from the intent, in the intent's order.
		LinearLayout items = (LinearLayout) a.findViewById(R.id.product_choose_id);
		assertEquals(3, items.getChildCount());
		assertEquals("空气滤清器", ((TextView) items.getChildAt(2)).getText().toString());
		// the parts page lists the three goods
		waitFor(() -> a.viewPager.getChildCount() > 0
				&& ((ViewGroup) ((ViewGroup) a.viewPager.getChildAt(0)).getChildAt(0)).getChildCount() == 3);

		// Submitting opens the shop list with the total 319 as CheYiMa_Price and the goods ids as
		// given.
		a.findViewById(R.id.submit_order).performClick();
		Intent shops = shadowOf(a).getNextStartedActivity();
		assertEquals(RoundShopListActivity.class.getName(), shops.getComponent().getClassName());
		assertEquals(319.0, shops.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals("1-2-5-", shops.getStringExtra("GOODSParameterListId"));
	}

	@Test
	public void aRecreatedScreenShowsItsPagesAgain() throws Exception {
		signIn();
		// recreate() destroys and rebuilds the activity after setup, so the total and parts page
		// must load again in the new instance.
		PackageDetailsActivity a = Robolectric.buildActivity(PackageDetailsActivity.class, intent()).setup().recreate()
				.get();
		TextView total = (TextView) a.findViewById(R.id.total_price_id);
		waitFor(() -> total.getText().toString().equals("总价：￥319.00"));
		waitFor(() -> a.viewPager.getChildCount() > 0
				&& ((ViewGroup) ((ViewGroup) a.viewPager.getChildAt(0)).getChildAt(0)).getChildCount() == 3);
	}
}
