/*
 * Checks the list of shops offering one platform package. The list puts the nearest shop first,
 * with its distance and price. Its order button opens the order form for that shop and price, and
 * tapping another row opens that shop's page. The user's position comes from the person_X and
 * person_Y settings.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CYMPackageMBInfoActivityTest extends ScreenTest {

	@Test
	public void listsTheShopsOfferingThePackageNearestFirstToOrderOrOpen() throws Exception {
		signIn();
		// standing at the second shop
		app().settings.put("person_X", "31870000");
		app().settings.put("person_Y", "117270000");
		// The combo type, key and display name choose which package's shops are fetched.
		Intent intent = new Intent(app(), CYMPackageMBInfoActivity.class).putExtra("ComboType", "保养_大保养")
				.putExtra("CYMMerchantComBoKEY", "KEY1").putExtra("mCarTypes", "易修坊大保养");
		CYMPackageMBInfoActivity a = Robolectric.buildActivity(CYMPackageMBInfoActivity.class, intent).setup().get();
		LinearLayout shops = (LinearLayout) a.findViewById(R.id.business_shops);
		// Rows are added after an asynchronous fetch; the wait ends at the two shops that offer
		// the package.
		waitFor(() -> shops.getChildCount() == 2);
		View nearest = shops.getChildAt(0);
		assertEquals("车姨妈快修政务区店", ((TextView) nearest.findViewById(R.id.business_txt)).getText().toString());
		assertEquals("0m", ((TextView) nearest.findViewById(R.id.distance_txt)).getText().toString());
		assertEquals("¥429", ((TextView) nearest.findViewById(R.id.price_txt)).getText().toString());

		// The order carries the merchant id as a string and the price as a double.
		nearest.findViewById(R.id.create_order_btn).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("2", order.getStringExtra("CYMMerchantId"));
		assertEquals(429.0, order.getDoubleExtra("CheYiMa_Price", 0), 0);
		// A tap on the row itself, not on its button, opens the shop page; here that is shop "1".
		shops.getChildAt(1).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(RepairShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("id"));
	}
}
