/*
 * Starts MyOrderTrackActivity with an intent carrying parallel arrays of times and state codes. It
 * checks that the track shows one text row per known state, with the time on the first line and
 * the state's string resource on the second.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyOrderTrackActivityTest extends ScreenTest {

	@Test
	public void listsEachKnownStateWithItsTime() {
		// Index i of FirstPutInTime pairs with index i of the state array. The middle state X is
		// not expected to get a row of its own.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderTrackActivity.class)
				.putExtra("NewCYMUsersFabricOrderName", "小保养套餐")
				.putExtra("NewCYMUsersFabricOrderNumber", "201612140001").putExtra("Price", "188")
				.putExtra("FirstPutInTime", new String[] { "2016-12-14 09:00", "2016-12-14 09:30", "2016-12-14 10:00" })
				.putExtra("NewCYMUsersFabricOrderState", new String[] { "0", "X", "101" });
		MyOrderTrackActivity activity = Robolectric.buildActivity(MyOrderTrackActivity.class, intent).setup().get();

		assertEquals("订单编号：201612140001", ((TextView) activity.findViewById(R.id.tvOrderNumber)).getText().toString());
		LinearLayout track = (LinearLayout) activity.findViewById(R.id.llOrderTrackContainer);
		// Three states give two rows: 0 with 09:00 and 101 with 10:00, while the 09:30 entry
		// paired with X is dropped.
		assertEquals(2, track.getChildCount());
		assertEquals("2016-12-14 09:00\n" + activity.getString(R.string.order_type_0),
				((TextView) track.getChildAt(0)).getText().toString());
		assertEquals("2016-12-14 10:00\n" + activity.getString(R.string.order_type_101),
				((TextView) track.getChildAt(1)).getText().toString());
	}
}
