/*
 * Checks the favourites list. open builds MySelectActivity and waits for its adapter, and row
 * builds a fresh row view from that adapter. The test opens one favourite's shop, deletes another,
 * then opens a new screen to show that the delete reached the backend and not only the adapter.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.orderactivity.RepairShopActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MySelectActivityTest extends ScreenTest {

	private static MySelectActivity open() throws Exception {
		final MySelectActivity activity = Robolectric.setupActivity(MySelectActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is assigned only once the favourites have loaded, so null means the
				// screen is still loading.
				return activity.adapter != null;
			}
		});
		return activity;
	}

	private static View row(MySelectActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.lvSetting);
		return activity.adapter.getView(position, null, list);
	}

	@Test
	public void listsTheFavouritesOpensOneAndDeletesOneForGood() throws Exception {
		signIn();
		final MySelectActivity activity = open();
		assertEquals(2, activity.adapter.getCount());
		assertEquals("合肥瑞丰奥迪4S店", ((TextView) row(activity, 0).findViewById(R.id.order_confirm_good_title)).getText().toString());

		row(activity, 1).findViewById(R.id.shop_button).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(RepairShopActivity.class.getName(), shop.getComponent().getClassName());
		// Row 1 is the favourite whose shop id is 2.
		assertEquals("2", shop.getStringExtra("id"));

		// Clicking the holder view of row 0 deletes that favourite.
		row(activity, 0).findViewById(R.id.holder).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.adapter.getCount() == 1;
			}
		});
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		// One favourite stays stored for the signed-in phone.
		assertEquals(1, backend.find("favourites", "CYMUsersPhoneNumber", "13800000000").size());

		// A newly opened screen reloads from the backend and shows only the one that is left.
		assertEquals(1, open().adapter.getCount());
	}
}
