/*
 * Checks MileageOrderInfoActivity's pricing and its two ways out. The person_X and person_Y
 * settings, a goods id list, a labour price and a car line go in. The test waits for both the
 * price text and five list rows, then compares the low and high totals. A row's map button must
 * open RepairShopActivity. Tapping the row itself must open LibertyOrderActivity with that shop's
 * id, the price with labour added, and the same goods list.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MileageOrderInfoActivityTest extends ScreenTest {

	@Test
	public void pricesThePackageGoodsAndAChosenShopOrdersIt() throws Exception {
		signIn();
		app().settings.put("person_X", "31865000");
		app().settings.put("person_Y", "117285000");
		Intent intent = new Intent(app(), MileageOrderInfoActivity.class).putExtra("GOODSParameterListId", "1-1-2-")
				.putExtra("TimePrice", 40.0).putExtra("CheBaoCarLineId", "10").putExtra("plan_name", "小保养 套餐");
		MileageOrderInfoActivity a = Robolectric.buildActivity(MileageOrderInfoActivity.class, intent).setup().get();
		TextView price = (TextView) a.findViewById(R.id.orderInfo_price);
		// Both conditions are awaited together so the assertions see the price and all five rows,
		// not a partly filled screen.
		waitFor(() -> price.getText().length() > 0 && a.listContainer.getChildCount() == 5);
		// two oils at 159 and one filter at 40
		assertEquals("￥358.0", price.getText().toString());
		// The high price is the low one times 1.5: 358 × 1.5 = 537.
		assertEquals("￥537.0", ((TextView) a.findViewById(R.id.orderInfo_priceHigh)).getText().toString());

		a.listContainer.getChildAt(1).findViewById(R.id.orderInfoMerchant_map).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(RepairShopActivity.class.getName(), shop.getComponent().getClassName());
		a.listContainer.getChildAt(0).performClick();
		Intent booking = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("1", booking.getStringExtra("CYMMerchantId"));
		// The booking price adds the TimePrice extra to the goods: 358 + 40 = 398.
		assertEquals(398.0, booking.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals("1-1-2-", booking.getStringExtra("GOODSParameterListId"));
	}
}
