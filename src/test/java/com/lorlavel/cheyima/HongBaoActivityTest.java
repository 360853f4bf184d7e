/*
 * Signs in, opens the red-packet list and checks how vouchers are split into packets of at most
 * thirty, by reading each row's price in order. For example, a value of 70 would split into 30, 30
 * and 10.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HongBaoActivityTest extends ScreenTest {

	@Test
	public void splitsEachVoucherIntoPacketsOfThirty() throws Exception {
		signIn();
		HongBaoActivity activity = Robolectric.buildActivity(HongBaoActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.hongbao_list_list_view);
		// Loading finishes after setup returns, so the test waits for the adapter before reading
		// it.
		waitFor(() -> list.getAdapter() != null);

		StringBuilder prices = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			prices.append(((Map<?, ?>) list.getAdapter().getItem(i)).get("price")).append(' ');
		}
		assertEquals("30 30 10 30 15 ", prices.toString());
		// Row 4 is the last packet, and it keeps an end date as its own field.
		assertEquals("2017-03-05", ((Map<?, ?>) list.getAdapter().getItem(4)).get("end_time"));
	}
}
