/*
 * Signs in, opens the reward screen and waits for its list adapter. It then checks that two rows
 * of earned points appear, with the points text of the first and the order name of the second.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyRewardActivityTest extends ScreenTest {

	@Test
	public void listsThePointsEachOrderEarned() throws Exception {
		signIn();
		MyRewardActivity activity = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.reward_list);
		// The adapter appears only after the points have loaded, so its presence means the list is
		// filled.
		waitFor(() -> list.getAdapter() != null);

		assertEquals(2, list.getAdapter().getCount());
		// Rows are built straight from the adapter with no view to reuse, so each read gets a
		// freshly bound row.
		TextView points = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.reward_item_points);
		assertEquals("+56积分", points.getText().toString());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.reward_item_name);
		assertEquals("大保养套餐", name.getText().toString());
	}
}
