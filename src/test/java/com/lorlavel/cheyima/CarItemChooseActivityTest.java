/*
 * Tests the two-list item picker, with categories in the first list and the items of the selected
 * category in the second. After loading, both lists show two entries. Picking the second category
 * reloads the second list with one item, and clicking that item finishes with result code 50017
 * and the item's ids and name in the result intent. The second test empties the backend's carTiem
 * table and expects an empty first list.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class CarItemChooseActivityTest extends ScreenTest {

	@Test
	public void picksAnItemOfTheChosenCategory() throws Exception {
		final CarItemChooseActivity activity = Robolectric.setupActivity(CarItemChooseActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.secondAdapter != null;
			}
		});
		assertEquals(2, activity.firstList.getAdapter().getCount());
		assertEquals(2, activity.secondList.getAdapter().getCount());

		// The click is made with a null view at position 1, the second category.
		activity.firstList.performItemClick(null, 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.secondList.getAdapter().getCount() == 1;
			}
		});
		activity.secondList.performItemClick(null, 0, 0);

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(50017, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals("21", result.getStringExtra("CYMCarPackageMaintainTiemId"));
		assertEquals("2", result.getStringExtra("CYMCarTiemId"));
		assertEquals("维修-刹车片更换", result.getStringExtra("CYMCarPackageMaintainTiemName"));
	}

	@Test
	public void withNoCategoriesTheListStaysEmpty() throws Exception {
		// Clearing the table before the activity starts means the first load returns no
		// categories.
		backend.table("carTiem").clear();
		final CarItemChooseActivity activity = Robolectric.setupActivity(CarItemChooseActivity.class);
		waitFor(() -> activity.firstAdapter != null);
		assertEquals(0, activity.firstList.getAdapter().getCount());
	}
}
