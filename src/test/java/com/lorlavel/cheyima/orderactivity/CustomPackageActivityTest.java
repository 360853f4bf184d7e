/*
 * Checks building a custom package by goods type. The screen starts with the recommended oil and
 * oil filter priced with their labour, and the details screen shows the same total and items.
 * Adding an air filter raises the price. Confirm then passes the chosen goods' parameter ids, the
 * price and the combo type on to the details screen. The combo type comes from the BaoYangType
 * setting.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomPackageActivityTest extends ScreenTest {

	/**
	 * Rows exist only once the shadow list has built them; without populateItems, getChildAt can
	 * return null.
	 */
	private static void tap(ListView list, int row) {
		shadowOf(list).populateItems();
		list.getChildAt(row).performClick();
	}

	@Test
	public void pickingGoodsByTypeRepricesThemWithLabourAndConfirmGoesOnWithThem() throws Exception {
		signIn();
		app().settings.put("BaoYangType", "保养_自由组合");
		Intent intent = new Intent(app(), CustomPackageActivity.class).putExtra("CheBaoCarCompositeId", "100")
				.putExtra("mCarTypes", "奥迪A4L");
		CustomPackageActivity a = Robolectric.buildActivity(CustomPackageActivity.class, intent).setup().get();
		// recommended: oil 159 and oil filter 40, with 30 + 10 labour (the button is clickable before
		// the goods have come, so the wait is for the price)
		waitFor(() -> a.totalPriceText.getText().toString().startsWith("总价:￥"));
		// Goods 159 + 40 and labour 30 + 10 make 239.
		assertEquals("总价:￥239.00", a.totalPriceText.getText().toString());
		assertEquals(3, a.goodsListView.getAdapter().getCount()); // oil, oil filter, air filter
		assertEquals(2, a.selectedListView.getAdapter().getCount()); // the two oils
		// the recommended two go on to the details with their labour and without the air filter
		a.confirmButton.performClick();
		// The started intent is replayed into the details screen, which must reach the same 239
		// and list only the two recommended goods.
		PackageDetailsActivity d = Robolectric.buildActivity(PackageDetailsActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		TextView total = (TextView) d.findViewById(R.id.total_price_id);
		waitFor(() -> total.getText().toString().equals("总价：￥239.00"));
		assertEquals(2, ((ViewGroup) d.findViewById(R.id.product_choose_id)).getChildCount());

		// Goods row 2 is the air filter type, and row 0 of its choices adds 60 plus 20 labour: 239
		// + 80 = 319.
		tap(a.goodsListView, 2);
		tap(a.selectedListView, 0); // the air filter: 60 and 20 labour more
		waitFor(() -> a.confirmButton.isClickable());
		assertEquals("总价:￥319.00", a.totalPriceText.getText().toString());

		a.confirmButton.performClick();
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(PackageDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The parameter ids of oil, oil filter and air filter, each followed by a hyphen.
		assertEquals("1-2-5-", details.getStringExtra("GOODSParameterListId"));
		assertEquals(319.0, details.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals("保养_自由组合", details.getStringExtra("ComboType"));
	}
}
