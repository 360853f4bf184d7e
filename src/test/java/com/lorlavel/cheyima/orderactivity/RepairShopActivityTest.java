/*
 * Checks RepairShopActivity for shop 1. The test waits until both the review count and at least
 * one combo are shown, then checks the title, the hours text and the first combo's title. Tapping
 * that combo must pass its combo id on. Tapping navigateText must start a dial intent to the
 * shop's number.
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

public class RepairShopActivityTest extends ScreenTest {

	@Test
	public void showsTheShopItsCombosAndReviewCountAndCallsIt() throws Exception {
		signIn();
		Intent intent = new Intent(app(), RepairShopActivity.class).putExtra("id", "1");
		RepairShopActivity a = Robolectric.buildActivity(RepairShopActivity.class, intent).setup().get();
		// The review count and the combo list fill separately, so the test waits for both.
		waitFor(() -> a.reviewText.getText().toString().equals("评价详情(2)") && a.packageContainer.getChildCount() > 0);
		assertEquals("合肥瑞丰奥迪4S店", a.titleText.getText().toString());
		assertEquals("营业时间：08:30-18:00", a.callText.getText().toString());
		assertEquals("小保养套餐", ((TextView) a.packageContainer.getChildAt(0).findViewById(R.id.packageTitle)).getText()
				.toString());

		a.packageContainer.getChildAt(0).performClick();
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("CYMMerchantNoNModelComboId"));
		// navigateText is the control that starts ACTION_DIAL here, and the intent appears only
		// after a wait.
		a.navigateText.performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0551-65550101", call.getDataString());
	}
}
