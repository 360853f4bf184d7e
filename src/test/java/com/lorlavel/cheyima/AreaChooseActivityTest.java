/*
 * Tests the two-step area picker. Once three provinces have loaded, clicking the third marks it
 * chosen and loads its three cities. Clicking the second city then stores the combined province
 * and city name under mArea in the app settings and finishes the screen.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AreaChooseActivityTest extends ScreenTest {

	@Test
	public void provinceThenCityIsStoredAsTheArea() throws Exception {
		final AreaChooseActivity activity = Robolectric.setupActivity(AreaChooseActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.provinceList.getAdapter() != null;
			}
		});
		assertEquals(3, activity.provinceList.getAdapter().getCount());
		// The click is made with a null view at position 2, id 2; only the position matters to the
		// list.
		activity.provinceList.performItemClick(null, 2, 2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.cityList.getAdapter() != null;
			}
		});
		assertEquals("true", activity.provinces.get(2).get("isChoose"));
		assertEquals(3, activity.cityList.getAdapter().getCount());
		activity.cityList.performItemClick(null, 1, 1);
		assertEquals("江苏苏州", app().settings.get("mArea"));
		assertTrue(activity.isFinishing());
	}
}
