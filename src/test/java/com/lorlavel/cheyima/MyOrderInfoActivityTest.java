/*
 * Drives the order detail screen through the order list. open starts the list with
 * MyOrderActivityTest.start, clicks one row's details link and builds MyOrderInfoActivity from the
 * intent that click fired. The tests check the primary and secondary buttons for each state, and
 * the confirm-dialog flow that deletes, cancels or asks for a refund in the backend. They also
 * check the intents for paying, calling, the goods and the track. Rows follow the list's first
 * page: 0 unpaid, 1 cancelled, 2 cash on delivery, 3 paid, 4 accepted by the merchant.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlavel.cheyima.orderactivity.ConfirmPaymentActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyOrderInfoActivityTest extends ScreenTest {

	/** Opens the detail of one row of the order list. */
	private static MyOrderInfoActivity open(int row) throws Exception {
		MyOrderActivity list = MyOrderActivityTest.start().get();
		MyOrderActivityTest.rows(list).getChildAt(row).findViewById(R.id.order_details).performClick();
		// Robolectric records the started intent instead of launching it, so the detail screen is
		// built from that intent by hand.
		Intent detail = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(MyOrderInfoActivity.class, detail).setup().get();
	}

	private static TextView button(MyOrderInfoActivity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	private static void confirm() {
		// Confirms the most recent dialog, which the primary button's click has just shown.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
	}

	@Test
	public void deletesAnUnpaidOrderAndCloses() throws Exception {
		final MyOrderInfoActivity activity = open(0);
		assertEquals("订单编号：201612140001", button(activity, R.id.tvOrderNumber).getText().toString());
		assertEquals("当前订单状态：待付款", button(activity, R.id.tvCurStatus).getText().toString());
		assertEquals("删除订单", button(activity, R.id.btnPrimary).getText().toString());
		// For an unpaid order the secondary button is the pay button, so it must be clickable.
		assertTrue(button(activity, R.id.btnSecondary).isClickable());

		activity.findViewById(R.id.btnPrimary).performClick();
		confirm();
		waitFor(() -> button(activity, R.id.btnPrimary).getText().toString().equals("已删除"));
		// The deleted order is gone from the backend's orders table.
		assertNull(backend.first("orders", "NewCYMUsersFabricOrderNumber", "201612140001"));
		// Advances the main looper clock by 1.5 s, so that the screen's delayed close after the
		// delete has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theButtonsFollowTheState() throws Exception {
		MyOrderInfoActivity cancelled = open(1);
		assertEquals("删除订单", button(cancelled, R.id.btnPrimary).getText().toString());
		assertTrue(button(cancelled, R.id.btnPrimary).isClickable());
		// A cancelled order has nothing to pay, so its secondary button is not clickable.
		assertFalse(button(cancelled, R.id.btnSecondary).isClickable());

		MyOrderInfoActivity paid = open(3);
		assertEquals("申请退款", button(paid, R.id.btnPrimary).getText().toString());
		// A paid order shows the refund text but its button stays disabled; only the accepted
		// order in row 4 can ask for a refund.
		assertFalse(button(paid, R.id.btnPrimary).isClickable());

		MyOrderInfoActivity accepted = open(4);
		assertEquals("申请退款", button(accepted, R.id.btnPrimary).getText().toString());
		assertTrue(button(accepted, R.id.btnPrimary).isClickable());
	}

	@Test
	public void cancelsACashOnDeliveryOrderAndAsksARefundForAnAcceptedOne() throws Exception {
		final MyOrderInfoActivity cod = open(2);
		assertEquals("取消订单", button(cod, R.id.btnPrimary).getText().toString());
		cod.findViewById(R.id.btnPrimary).performClick();
		confirm();
		waitFor(() -> button(cod, R.id.btnPrimary).getText().toString().equals("已取消"));
		// The cancel is checked by the exact state string stored for order 201612120003.
		assertEquals("0|H1|-0", backend.first("orders", "NewCYMUsersFabricOrderNumber", "201612120003")
				.get("NewCYMUsersFabricOrderState"));

		final MyOrderInfoActivity accepted = open(4);
		accepted.findViewById(R.id.btnPrimary).performClick();
		confirm();
		waitFor(() -> button(accepted, R.id.btnPrimary).getText().toString().equals("已提交"));
		// The refund request likewise rewrites the accepted order's state string to this exact
		// value.
		assertEquals("0|101|1|-4", backend.first("orders", "NewCYMUsersFabricOrderNumber", "201612100005")
				.get("NewCYMUsersFabricOrderState"));
	}

	@Test
	public void paysCallsTheHotlineAndShowsTheGoodsAndTheTrack() throws Exception {
		final MyOrderInfoActivity activity = open(0);
		activity.findViewById(R.id.btnSecondary).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConfirmPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(188.0, pay.getDoubleExtra("CheYiMa_Price", 0), 0.001);
		assertEquals("201612140001", pay.getStringExtra("NewCYMUsersFabricOrderNumberStr"));
		// Paying also stores the order's maintenance type in the app settings when
		// ConfirmPaymentActivity is started.
		assertEquals("小保养", app().settings.get("BaoYangType"));

		activity.findViewById(R.id.ivTelService).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

		activity.findViewById(R.id.tvStoreName).performClick();
		// The goods intent is queued only later, so the test waits for it. peek leaves the intent
		// in the queue for the getNextStartedActivity call below.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
		assertTrue(goods.getStringExtra("GoodsDetailData").contains("机油滤清器"));

		activity.findViewById(R.id.tvOrderInfoHeader).performClick();
		Intent track = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyOrderTrackActivity.class.getName(), track.getComponent().getClassName());
		// The track screen gets the state history as a string array, whose first entry here is
		// state 0.
		assertEquals("0", track.getStringArrayExtra("NewCYMUsersFabricOrderState")[0]);
	}
}
