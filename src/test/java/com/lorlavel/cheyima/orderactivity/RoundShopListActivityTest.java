/*
 * Checks RoundShopListActivity for a free-combination package. The maintenance type and
 * person_X/person_Y are set as settings before the screen is built. The test waits for five shop
 * rows. Tapping the first row must open LibertyOrderActivity with that shop's id and name, plus
 * the price and goods list that came in unchanged.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RoundShopListActivityTest extends ScreenTest {

	@Test
	public void listsNearbyShopsAndAPickedShopTakesThePackageToTheBookingForm() throws Exception {
		signIn();
		app().settings.put("BaoYangType", "保养_自由组合");
		app().settings.put("person_X", "31865000");
		app().settings.put("person_Y", "117285000");
		Intent intent = new Intent(app(), RoundShopListActivity.class).putExtra("plan_name", "奥迪A4L自由组合套餐")
				.putExtra("GOODSParameterListId", "1-2-5-").putExtra("CheYiMa_Price", 319.0);
		RoundShopListActivity a = Robolectric.buildActivity(RoundShopListActivity.class, intent).setup().get();
		LinearLayout shops = (LinearLayout) a.findViewById(R.id.content_shop);
		waitFor(() -> shops.getChildCount() == 5); // the shops within reach, nearest first

		// The first row must be shop 1; the booking copies its id and name and passes the incoming
		// price and goods list through as they are.
		shops.getChildAt(0).performClick();
		Intent booking = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("1", booking.getStringExtra("CYMMerchantId"));
		assertEquals("合肥瑞丰奥迪4S店", booking.getStringExtra("CYMMerchantName"));
		assertEquals(319.0, booking.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals("1-2-5-", booking.getStringExtra("GOODSParameterListId"));
	}
}
