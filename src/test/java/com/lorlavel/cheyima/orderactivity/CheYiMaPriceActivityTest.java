/*
 * Tests the price screen for a maintenance quote. It reads the compared items from the app cache
 * under CompareShopInfo, derives goods cost, service fee, total and selling price, recomputes them
 * when an item is dropped, and orders from a listed shop through LibertyOrderActivity with that
 * total and the goods ids. With nothing cached it shows a sample list built from the intent's item
 * names, whose goods toggle on repeated taps.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CheYiMaPriceActivityTest extends ScreenTest {

	/** The compared items as the compare screen leaves them: oil x4, oil filter, air filter. */
	static Map<String, Object> compared() {
		// Each column becomes one key whose value is a three-element array, index i belonging to
		// item i; the keys below get three empty strings so every array has the same length.
		Map<String, Object> info = new HashMap<String, Object>();
		String[][] columns = { { "CYMCarMaintainTiemName", "发动机机油", "机油滤清器", "空气滤清器" },
				{ "MaintainTiemPrice", "98", "40", "60" }, { "ProductNumber", "4", "1", "1" },
				{ "GOODSParameterId", "1", "2", "5" }, { "CYMCarMaintainTiemId", "1", "2", "3" },
				{ "MaintainTiemNameBrand", "壳牌全合成", "马勒", "曼牌" }, { "stringMileage", "1", "1", "1" } };
		for (String[] column : columns) {
			// copyOfRange(column, 1, 4) drops the key at index 0 and keeps the three values.
			info.put(column[0], Arrays.copyOfRange(column, 1, 4));
		}
		for (String key : new String[] { "CarMaintainPrice", "CheBaoCarCompositeId", "Timeprice", "ProductParameter",
				"ProductParameterValues", "ProductParameterOne", "ProductParameterValuesOne", "ProductParameterTow",
				"ProductParameterValuesTow", "ProductParameterThree", "ProductParameterValuesThree" }) {
			info.put(key, new String[] { "", "", "" });
		}
		return info;
	}

	@Test
	public void droppingAnItemRecomputesGoodsFeeAndPriceAndAShopOrdersAtThatPrice() throws Exception {
		signIn();
		// The location values person_X and person_Y are stored before the screen starts.
		app().settings.put("person_X", "31865000");
		app().settings.put("person_Y", "117285000");
		app().cache.put("CompareShopInfo", compared());
		Intent intent = new Intent(app(), CheYiMaPriceActivity.class).putExtra("CheBaoCarLineId", "10")
				.putExtra("CYMCarMaintainTiemName", new ArrayList<String>(Arrays.asList("发动机机油", "机油滤清器", "空气滤清器")));
		CheYiMaPriceActivity a = Robolectric.buildActivity(CheYiMaPriceActivity.class, intent).setup().get();
		// goods 98x4 + 40 + 60 = 492; fee 80, +30 with more than oil and filter (大保养)
		assertEquals("￥110.0", a.serviceFeeText.getText().toString());
		// The total is goods plus fee: 492 + 110 = 602.
		assertEquals("￥602.0", a.totalPriceText.getText().toString());
		// The selling price is 1.5 times the total: 602 x 1.5 = 903, and after the drop 512 x 1.5
		// = 768.
		assertEquals("￥903.0", a.sellingPriceText.getText().toString());

		((LinearLayout) a.findViewById(R.id.goods_container)).getChildAt(2).findViewById(R.id.del_item).performClick();
		assertEquals("￥80.0", a.serviceFeeText.getText().toString());
		assertEquals("￥512.0", a.totalPriceText.getText().toString());
		assertEquals("￥768.0", a.sellingPriceText.getText().toString());
		assertEquals("小保养", app().settings.get("BaoYangType"));

		// The shop list loads asynchronously; five rows mean it is complete.
		waitFor(() -> a.extraListView.getChildCount() == 5);
		// repair shops before 4S shops: the first row is shop 2
		a.extraListView.getChildAt(0).findViewById(R.id.goods_details_all).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order carries the chosen shop's id, the recomputed total 512, and goods ids
		// 1-1-1-1-2-: oil id 1 four times for its quantity, then filter id 2, each followed by a
		// dash.
		assertEquals("2", order.getStringExtra("CYMMerchantId"));
		assertEquals(512.0, order.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals("1-1-1-1-2-", order.getStringExtra("GOODSParameterListId"));
	}

	@Test
	public void withNothingComparedTheSampleShowsAndItsPlaceholderGoodsToggle() throws Exception {
		signIn();
		app().cache.put("CompareShopInfo", null);
		// the intent the price button gave, as when the screen comes back without the app's cache
		Intent intent = new Intent(app(), CheYiMaPriceActivity.class).putExtra("CheBaoCarLineId", "10")
				.putExtra("CYMCarMaintainTiemName", new ArrayList<String>(Arrays.asList("发动机机油", "机油滤清器")));
		CheYiMaPriceActivity a = Robolectric.buildActivity(CheYiMaPriceActivity.class, intent).setup().get();
		LinearLayout goods = (LinearLayout) a.findViewById(R.id.goods_container);
		// Only the two items named in the intent appear.
		assertEquals(2, goods.getChildCount());
		// goods 98 + 62 and the 50 fee
		assertEquals("￥210.0", a.totalPriceText.getText().toString());
		// the oil has goods ID "0": a tap drops it, a second tap takes it back
		goods.getChildAt(0).findViewById(R.id.del_item).performClick();
		// Without the oil the total is 62 + 50 = 112; tapping again puts it back to 210.
		assertEquals("￥112.0", a.totalPriceText.getText().toString());
		goods.getChildAt(0).findViewById(R.id.del_item).performClick();
		assertEquals("￥210.0", a.totalPriceText.getText().toString());
	}
}
