/*
 * Checks that the maintenance tab shows the plans cached for the car at once, then replaces both
 * the list and the cache with freshly fetched plans. show() hosts a new fragment and marks it
 * visible, and waitForPlans polls the adapter's count. A backend row is held back before the first
 * visit and restored before the second, so a count of one or two shows whether the cached or the
 * fetched plans are on screen.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.db.MileageDao;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MaintenanceFragmentTest extends ScreenTest {

	/** The maintenance tab as the main screen's pager shows it, for the signed-in user's car. */
	private static MaintenanceFragment show() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		MaintenanceFragment tab = new MaintenanceFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		// Marks the fragment visible, as a pager does for its current page; without this the tab
		// would be in a state no real screen leaves it in.
		tab.setUserVisibleHint(true);
		return tab;
	}

	/**
	 * Polls until the adapter exists and holds exactly the given number of plans.
	 */
	private static void waitForPlans(final MaintenanceFragment tab, final int plans) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab.adapter != null && tab.adapter.getCount() == plans;
			}
		});
	}

	@Test
	public void theCachedPlansShowFirstAndTheRefreshReplacesThem() throws Exception {
		com.lorlavel.cheyima.ChooseCarMarkActivityTest.signInWithCar();
		app().accounts.get(0).put("Cluch", "自动");
		MileageDao cache = new MileageDao(app());
		// Precondition: nothing is cached yet for car 1101.
		assertNull(cache.queryByCarId("1101").getMileageData());

		// first visit: nothing cached, the plans are fetched and kept
		Map<String, String> later = backend.table("maintainPlans").remove(1);
		waitForPlans(show(), 1);
		String first = cache.queryByCarId("1101").getMileageData();
		assertEquals(1, new org.json.JSONArray(first).length());

		// next visit: the kept plans show at once, then the fetched ones replace them and the cache
		backend.table("maintainPlans").add(later);
		MaintenanceFragment tab = show();
		// This is checked with no wait, so the single cached plan must already be in the adapter
		// when show() returns.
		assertEquals(1, tab.adapter.getCount());
		waitForPlans(tab, 2);
		assertEquals(2, new org.json.JSONArray(cache.queryByCarId("1101").getMileageData()).length());
	}
}
