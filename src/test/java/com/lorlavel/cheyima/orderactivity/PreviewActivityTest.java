/*
 * Checks PreviewActivity's confirm path for a single small-maintenance order. The order details go
 * in as extras and the maintenance type as a setting. Confirming goes through the dialog and must
 * start ConfirmPaymentActivity. The order number on that intent must be all digits and name a
 * backend order that keeps the appointment time and has state "0".
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PreviewActivityTest extends ScreenTest {

	@Test
	public void confirmCreatesTheOrderAndOpensPayment() throws Exception {
		signIn();
		app().settings.put("BaoYangType", "保养_小保养");
		Intent intent = new Intent(app(), PreviewActivity.class).putExtra("CYMUsersPhoneNumber", "13800000000")
				.putExtra("CYMUsersPassword", "e14fcd72fc01736928c70c08a0328de5").putExtra("ASingleBed", "0")
				.putExtra("NewCYMUsersFabricOrderName", "小保养套餐").putExtra("Num", "1").putExtra("CheYiMa_Price", 199.0)
				.putExtra("CYMMerchantId", "1").putExtra("AppointmentTime", "2030-01-02 09:00");
		PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
		a.findViewById(R.id.preview_order_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		// The payment screen is not started at once, so the test waits for it and peeks without
		// taking the intent off the queue.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmPaymentActivity.class.getName(), pay.getComponent().getClassName());
		String number = pay.getStringExtra("NewCYMUsersFabricOrderNumberStr");
		// The number is also the failure message, so a bad order number shows up in the report.
		assertTrue(number, number.matches("\\d+"));
		Map<String, String> order = backend.first("orders", "NewCYMUsersFabricOrderNumber", number);
		assertEquals("2030-01-02 09:00", order.get("AppointmentTime"));
		assertEquals("0", order.get("NewCYMUsersFabricOrderState"));
	}
}
