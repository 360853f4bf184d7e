/*
 * Tests the shop list screen in the two modes picked by its style extra. In taocan it lists a
 * shop's combos from the JSON in the data extra; in pingjia it loads the reviews itself. open
 * builds the intent with style, data and the merchant's id and name. Both tests start a header
 * refresh on refreshView and wait for merchantListLayout to be rebuilt.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlavel.cheyima.orderactivity.NewCYMActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewCYMListActivityTest extends ScreenTest {

	private NewCYMListActivity open(String style, String data) {
		Intent intent = new Intent(app(), NewCYMListActivity.class).putExtra("style", style).putExtra("data", data)
				.putExtra("CYMMerchantId", "1").putExtra("CYMMerchantName", "合肥瑞丰奥迪4S店");
		return Robolectric.buildActivity(NewCYMListActivity.class, intent).setup().get();
	}

	@Test
	public void aShopsCombosListAndReloadAndOpenTheCombo() throws Exception {
		// The combo row is drawn straight from the data extra during setup, so it can be read with
		// no wait.
		NewCYMListActivity a = open("taocan", "[{\"CYMMerchantNoNModelComboTitle\":\"小保养套餐\","
				+ "\"CYMMerchantNoNModelComboId\":\"1\",\"FavorableComboPrice\":\"199\","
				+ "\"CYMMerchantNoNModelComboImageAddress\":\"combo1.png\"}]");
		View row = a.merchantListLayout.getChildAt(0);
		assertEquals("¥199", ((TextView) row.findViewById(R.id.merchant_no_modelcombo_profile_price_text)).getText()
				.toString());
		// FavorableComboPrice 199 is shown as ¥199, and clicking the row opens NewCYMActivity.
		row.performClick();
		assertEquals(NewCYMActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.refreshView.startHeaderRefresh();
		// The row count is 1 both before and after the refresh, so the wait also needs a
		// combo_name view to know that the reloaded row is in place.
		waitFor(() -> a.merchantListLayout.getChildCount() == 1
				&& ((TextView) a.merchantListLayout.getChildAt(0).findViewById(R.id.combo_name)) != null);
		assertEquals("小保养套餐", ((TextView) a.merchantListLayout.getChildAt(0).findViewById(R.id.combo_name))
				.getText().toString());
	}

	@Test
	public void aShopsReviewsShowNewestFirstWithTheirRatingAndAMaskedPhone() throws Exception {
		// The data extra is empty, so no review shows until the refresh loads them.
		NewCYMListActivity a = open("pingjia", "");
		a.refreshView.startHeaderRefresh();
		waitFor(() -> a.merchantListLayout.getChildCount() == 2);
		View newest = a.merchantListLayout.getChildAt(0);
		assertEquals("保养很快，服务周到。", ((TextView) newest.findViewById(R.id.newcym_rank_nametxt)).getText().toString());
		// The phone number keeps its first three and last four digits, with the middle four
		// masked.
		assertEquals("139****5678", ((TextView) newest.findViewById(R.id.newcym_rank_phone)).getText().toString());
		assertEquals(5f, ((RatingBar) newest.findViewById(R.id.newcym_rankbar)).getRating(), 0);
		// The second row is the older review, and its date pins the newest-first order.
		assertEquals("2024-04-18 15:00:00", ((TextView) a.merchantListLayout.getChildAt(1)
				.findViewById(R.id.newcym_rank_date)).getText().toString());
	}
}
