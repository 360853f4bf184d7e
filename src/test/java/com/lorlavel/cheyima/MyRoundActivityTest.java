/*
 * Checks the map of nearby merchants. A GPS fix is planted in the shadow LocationManager, and the
 * screen must centre on it, show five shop markers and load a title. A keyword typed on
 * SearchActivity then narrows the markers to two. markers builds a Callable for waitFor that finds
 * the last ShopOverlay on the map and compares its size.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.map.ShopOverlay;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyRoundActivityTest extends ScreenTest {

	private static Callable<Boolean> markers(final MyRoundActivity activity, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				ShopOverlay shops = null;
				for (Overlay overlay : activity.mapView.getOverlays()) {
					if (overlay instanceof ShopOverlay)
						shops = (ShopOverlay) overlay;
				}
				// Returns false until a ShopOverlay exists, so both an empty map and a wrong count
				// keep waitFor polling.
				return shops != null && shops.size() == count;
			}
		};
	}

	@Test
	public void showsTheMerchantsAroundTheFixAndSearchesByKeyword() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.86);
		fix.setLongitude(117.28);
		// The fix has to be in place before setup, so that the screen finds it as the last known
		// GPS location when it starts.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		ActivityController<MyRoundActivity> controller = Robolectric.buildActivity(MyRoundActivity.class).setup();
		final MyRoundActivity activity = controller.get();
		waitFor(markers(activity, 5));
		// The fix at 31.86 and 117.28 degrees becomes 31860000 and 117280000 in GeoPoint's
		// micro-degree units.
		assertEquals(new GeoPoint(31860000, 117280000), activity.mapView.getMapCenter());
		// The title loads apart from the markers, so it gets its own wait.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.titleText.getText().toString().startsWith("五一保养季");
			}
		});

		// the keyword typed on the search screen comes back to the map when its back icon closes it
		activity.searchInput.performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		((EditText) searchScreen.findViewById(R.id.keywordEdit)).setText("奥迪");
		searchScreen.findViewById(R.id.searchInputIcon).performClick();
		// Pausing and resuming the map screen is how it picks up the keyword that the search
		// screen left behind.
		controller.pause().resume();
		assertEquals("奥迪", activity.searchInput.getText().toString());
		// Two of the five shops match the keyword.
		waitFor(markers(activity, 2));
		// The ivRoundVoice icon opens the shop list screen.
		activity.findViewById(R.id.ivRoundVoice).performClick();
		assertEquals(RoundShopsListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Ends the lifecycle so the map screen does not keep running into the next test.
		controller.pause().stop().destroy();
	}
}
