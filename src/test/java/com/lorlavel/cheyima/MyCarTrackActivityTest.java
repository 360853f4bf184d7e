/*
 * Checks that the car track screen draws the current track as a polyline on the Baidu map and
 * centres the map on the track's final point. drawnTrack scans the map's overlays for that
 * polyline. The test polls it through waitFor, because the line appears only some time after
 * setup, and then reads the points and the map centre.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyCarTrackActivityTest extends ScreenTest {

	/** The polyline drawn last on the map, or null. */
	static GeoPoint[] drawnTrack(MapView map) {
		GeoPoint[] line = null;
		// A later GraphicsOverlay replaces an earlier one, so the result is the polyline of the
		// last such overlay in overlay order.
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof GraphicsOverlay)
				line = ((GraphicsOverlay) overlay).getData().getGeometry().getPolyLine();
		}
		return line;
	}

	@Test
	public void drawsTheTrackNotEndedYetAndCentresOnItsLastPoint() throws Exception {
		// Fixes the secure ANDROID_ID before the activity is built, so that setup sees this value.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		ActivityController<MyCarTrackActivity> controller = Robolectric.buildActivity(MyCarTrackActivity.class).setup();
		MyCarTrackActivity activity = controller.get();
		final MapView map = (MapView) activity.findViewById(R.id.ctBmapView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return drawnTrack(map) != null;
			}
		});
		GeoPoint[] line = drawnTrack(map);
		assertEquals(2, line.length);
		assertEquals(new GeoPoint(31850000, 117270000), line[0]);
		// The centre is the second point (31852000, 117274000 in GeoPoint's micro-degree units),
		// while line[0] is the first point, so the map follows the end of the track, not its
		// start.
		assertEquals(new GeoPoint(31852000, 117274000), map.getMapCenter());
		// Runs the rest of the lifecycle so that the activity does not outlive this test.
		controller.pause().stop().destroy();
	}
}
