/*
 * Covers PlanActivity reached in two ways. In the first, the plan's goods come from a live request
 * to the merchant combo url. The quantity is raised to 2 and a remark is entered through a dialog,
 * and the booking must carry the doubled price, the count and the remark. In the second, the plan
 * is reached by chaining the price comparison, shop and plan screens, each built from the intent
 * the one before it started. There the marked-up total and profit are checked, and a raise
 * followed by a lower is checked to return the prices exactly.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlanActivityTest extends ScreenTest {

	@Test
	public void quantityAndRemarkGoWithThePlanToTheBookingForm() throws Exception {
		signIn();
		// the package reply the shop page hands on as the plan's goods
		Map<String, String> query = new HashMap<String, String>();
		query.put("Item", "Query");
		query.put("CYMMerchantComBoKEY", "KEY1");
		query.put("X", "31870000");
		query.put("Y", "117270000");
		// Fetching the reply through HttpUtils gives the plan the same data a shop page would
		// pass, rather than a hand-written string.
		String data = HttpUtils.request(AppConfig.merchantComboMessageUrl, query, AppConfig.charset);
		Intent intent = new Intent(app(), PlanActivity.class).putExtra("plan_name", "易修坊大保养 套餐")
				.putExtra("plan_date", data).putExtra("CheYiMa_Price", 429.0).putExtra("TimePrice", 60.0)
				.putExtra("CYMMerchantCPCYMComBoKEY", "KEY1").putExtra("CYMMerchantId", "2");
		PlanActivity a = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
		assertEquals(6, ((LinearLayout) a.findViewById(R.id.orderdetails_itemslayout)).getChildCount()); // a title and a detail for each of the 3 goods
		assertEquals("￥429.0", a.priceText.getText().toString());

		// One tap on orderdetails_share raises the quantity to 2, and the price follows: 429 × 2 =
		// 858.
		a.findViewById(R.id.orderdetails_share).performClick();
		assertEquals("2", a.detailText.getText().toString());
		assertEquals("￥858.0", a.priceText.getText().toString());
		// confirmText opens an AlertDialog whose view is an EditText, and the remark is typed
		// straight into it.
		a.confirmText.performClick();
		AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(remark).getView()).setText("上午到店");
		remark.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled so work posted by the dialog has run before submit reads the
		// remark.
		shadowOf(Looper.getMainLooper()).idle();

		a.findViewById(R.id.my_bt_submit).performClick();
		Intent booking = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), booking.getComponent().getClassName());
		// The booking takes the total for the quantity, 858, with the count as an int extra
		// orderNumb.
		assertEquals(858.0, booking.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals(2, booking.getIntExtra("orderNumb", 0));
		assertEquals("上午到店", booking.getStringExtra("remarks"));
	}

	@Test
	public void aComparedShopsPlanOpensAtThePriceItsQuantityButtonsShowAndOrdersAtIt() throws Exception {
		signIn();
		app().settings.put("person_X", "31865000");
		app().settings.put("person_Y", "117285000");
		app().settings.put("CheYiMaPrice_Trackmark", "大众朗逸");
		// The price screen reads its comparison data from this cache entry, reused from
		// CheYiMaPriceActivityTest.
		app().cache.put("CompareShopInfo", CheYiMaPriceActivityTest.compared());
		Intent compare = new Intent(app(), CheYiMaPriceActivity.class).putExtra("CheBaoCarLineId", "10")
				.putExtra("CYMCarMaintainTiemName", new ArrayList<String>(Arrays.asList("发动机机油", "机油滤清器", "空气滤清器")));
		CheYiMaPriceActivity prices = Robolectric.buildActivity(CheYiMaPriceActivity.class, compare).setup().get();
		waitFor(() -> prices.extraListView.getChildCount() == 5);
		prices.extraListView.getChildAt(0).performClick();
		// Each screen is built from the intent the previous one started, so the extras are exactly
		// what the app passes.
		RepairShopActivity shop = Robolectric.buildActivity(RepairShopActivity.class,
				shadowOf(prices).getNextStartedActivity()).setup().get();
		shop.packageContainer.getChildAt(0).performClick();
		PlanActivity a = Robolectric.buildActivity(PlanActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		// goods 98x4 + 40 + 60 = 492 and a fee of 110 (大保养), with the 1.5 markup on both
		assertEquals("￥602.0", a.priceText.getText().toString());
		// The total is the price with the markup, 602 × 1.5 = 903, and the profit is their
		// difference, 903 − 602 = 301.
		assertEquals("￥903.0", a.totalText.getText().toString());
		assertEquals("￥301.0", a.profitText.getText().toString());

		a.findViewById(R.id.orderdetails_share).performClick();
		// orderdetails_edit undoes the step from orderdetails_share, so the quantity returns to
		// one and both prices must come back to 602 and 903 without drift.
		a.findViewById(R.id.orderdetails_edit).performClick();
		assertEquals("￥602.0", a.priceText.getText().toString());
		assertEquals("￥903.0", a.totalText.getText().toString());
		a.findViewById(R.id.my_bt_submit).performClick();
		// At quantity one the booking price is the plan price itself, 602.
		assertEquals(602.0, shadowOf(a).getNextStartedActivity().getDoubleExtra("CheYiMa_Price", 0), 0);
	}
}
