/*
 * Checks the payment screen for a new unpaid order. Cash on delivery completes the order. A second
 * voucher replaces the first instead of adding to it. The WeChat and bank-card options leave the
 * order unpaid until their service reports paid. open() inserts the order row and launches the
 * screen, state() reads the row back, and pay() clicks confirm and waits for the payment attempt
 * to end.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlavel.cheyima.MyOrderActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.tencent.mm.sdk.f.a_2;
import com.unionpay.PayPlugin;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ConfirmPaymentActivityTest extends ScreenTest {
	private String order;

	@After
	public void unpaid() {
		// Clears both paid flags after each test, so a test that sets one to paid does not carry
		// it into later tests.
		a_2.setPaid(false);
		PayPlugin.setPaid(false);
	}

	private ConfirmPaymentActivity open() {
		signIn();
		Map<String, String> row = new HashMap<String, String>();
		row.put("CYMUsersPhoneNumber", "13800000000");
		row.put("NewCYMUsersFabricOrderState", "0");
		// The backend assigns the order number; it is kept in a field so state() can find the row
		// again.
		order = backend.insert("orders", "NewCYMUsersFabricOrderNumber", row).get("NewCYMUsersFabricOrderNumber");
		Intent intent = new Intent(app(), ConfirmPaymentActivity.class).putExtra("CheYiMa_Price", 199.0)
				.putExtra("NewCYMUsersFabricOrderNumberStr", order).putExtra("NewCYMUsersFabricOrderName", "小保养套餐")
				.putExtra("Num", "1");
		return Robolectric.buildActivity(ConfirmPaymentActivity.class, intent).setup().get();
	}

	private String state() {
		return backend.first("orders", "NewCYMUsersFabricOrderNumber", order).get("NewCYMUsersFabricOrderState");
	}

	/**
	 * The wait ends on the first sign that the attempt has finished: the button is clickable
	 * again, an activity has started, or a WeChat status is cached.
	 */
	private void pay(ConfirmPaymentActivity a) throws Exception {
		a.confirmButton.performClick();
		waitFor(() -> a.confirmButton.isClickable() || shadowOf(a).peekNextStartedActivity() != null
				|| app().cache.get("WXPayStatus") != null);
	}

	@Test
	public void cashOnDeliveryCompletesTheOrderAndOpensMyOrders() throws Exception {
		ConfirmPaymentActivity a = open();
		// Option four is cash on delivery, which moves the state from "0" to "0|H1".
		a.optionIconFour.performClick();
		pay(a);
		assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0|H1", state());
	}

	@Test
	public void aSecondVoucherReplacesTheFirst() throws Exception {
		ConfirmPaymentActivity a = open();
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.voucher_text).performClick();
			// Each pass feeds a voucher result under request code 2011; 199 − 20 = 179, not 159,
			// so the second voucher replaces the first.
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 2011,
					new Intent().putExtra("mVoucher", "CYM2016").putExtra("mVoucherValue", 20));
		}
		assertEquals("￥179.00", a.priceText.getText().toString());
	}

	@Test
	public void weChatAndBankCardStayUnpaidUnlessTheirServiceSaysPaid() throws Exception {
		ConfirmPaymentActivity a = open();
		a.optionIconTwo.performClick();
		pay(a);
		// Removing the cached FALSE status matters, because otherwise the next pay() would see a
		// status and stop waiting at once.
		assertEquals(Boolean.FALSE, app().cache.remove("WXPayStatus"));
		assertEquals("确认支付", a.confirmButton.getText().toString());
		a.optionIconThree.performClick();
		pay(a);
		assertEquals("确认支付", a.confirmButton.getText().toString());
		// Neither unpaid attempt changed the stored state.
		assertEquals("0", state());

		// With the bank-card service reporting paid, the same option pays the order and sets its
		// state to "0|101".
		PayPlugin.setPaid(true);
		pay(a);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("0|101", state());
	}
}
