/*
 * Drives MembershipCardActivity from a signed-in state. The activity is opened with a card's combo
 * type, key, name and price as extras, and the test waits for two card rows before checking the
 * first row's service count and total. Buying goes through a confirm dialog and must start
 * ConfirmPaymentActivity with the card's price. The order number on that intent must match a
 * backend row that carries the card's key and state "0".
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MembershipCardActivityTest extends ScreenTest {

	@Test
	public void listsTheCardsServicesAndBuyingOrdersTheCardThenOpensPayment() throws Exception {
		signIn();
		Intent intent = new Intent(app(), MembershipCardActivity.class).putExtra("ComboType", "会员卡_年卡")
				.putExtra("CYMMerchantComBoKEY", "VIP1").putExtra("mCarTypes", "易修坊保养年卡").putExtra("price", "999");
		MembershipCardActivity a = Robolectric.buildActivity(MembershipCardActivity.class, intent).setup().get();
		LinearLayout cards = (LinearLayout) a.findViewById(R.id.card_items_select);
		// Rows are read only after both have appeared; reading them straight after setup could
		// find an empty list.
		waitFor(() -> cards.getChildCount() == 2);
		// the engine-oil service goes first: 4 services at 150 each
		assertEquals("服务次数：4\n会员总价：￥600.0",
				((TextView) cards.getChildAt(0).findViewById(R.id.cards_detail)).getText().toString());

		a.buyButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(999.0, pay.getDoubleExtra("CheYiMa_Price", 0), 0);
		// The payment intent's order number is the only link between the screen and the stored
		// order, so the row is looked up by it.
		Map<String, String> order = backend.first("orders", "NewCYMUsersFabricOrderNumber",
				pay.getStringExtra("NewCYMUsersFabricOrderNumberStr"));
		assertEquals("VIP1", order.get("CYMMerchantCPCYMComBoKEY"));
		assertEquals("0", order.get("NewCYMUsersFabricOrderState"));
	}
}
