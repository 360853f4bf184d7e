/*
 * Checks SweepCodeGoodsDetailActivity on a scanned text. The goods ids in the text become item
 * rows and a total. Buying goes through two dialogs in order, and must start
 * ConfirmPaymentActivity for a backend order that keeps the scanned goods list.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SweepCodeGoodsDetailActivityTest extends ScreenTest {

	@Test
	public void showsTheScannedGoodsWithTheirCountsAndBuysThem() throws Exception {
		signIn();
		// The last comma field of the scanned text, 1-2-2, is the goods id list that must reach
		// the order.
		Intent intent = new Intent(app(), SweepCodeGoodsDetailActivity.class).putExtra("data", "CYM,8,1,机油,1-2-2");
		SweepCodeGoodsDetailActivity a = Robolectric.buildActivity(SweepCodeGoodsDetailActivity.class, intent).setup().get();
		LinearLayout items = (LinearLayout) a.findViewById(R.id.item_container);
		// Three ids give two rows, because the repeated id 2 shows as one row with a count.
		waitFor(() -> items.getChildCount() == 2);
		// 239 fits 159 + 2 × 40, the prices ids 1 and 2 carry in the other tests.
		assertEquals("总价：￥239.0", ((TextView) a.findViewById(R.id.totalprice)).getText().toString());

		a.findViewById(R.id.buy_product).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		// A second dialog for name and spec follows the first confirm, and the order is only
		// placed after both.
		ShadowDialog.getLatestDialog().findViewById(R.id.product_name_confirm).performClick(); // name and spec
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1-2-2", backend.first("orders", "NewCYMUsersFabricOrderNumber",
				pay.getStringExtra("NewCYMUsersFabricOrderNumberStr")).get("GOODSParameterListId"));
	}
}
