/*
 * Opens the history track screen for a time range and checks that it fetches the track from the
 * test backend and draws it on the map as a three-point line. The drawn points are read back
 * through a helper of the live-track test.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTrackActivityTest extends ScreenTest {

	@Test
	public void drawsTheTrackOfTheChosenTimesFromTheServerSetting() throws Exception {
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Intent intent = new Intent(app(), HistoryTrackActivity.class)
				.putExtra("CarupkeepTimeStart", "2024-05-01 00:00:00").putExtra("CarupkeepTimeEnd", "2024-05-01 23:59:59");
		HistoryTrackActivity activity = Robolectric.buildActivity(HistoryTrackActivity.class, intent).setup().get();
		final MapView map = (MapView) activity.findViewById(R.id.link_map_view_track);
		// Drawing waits on the backend reply, so the test polls until a track is found on the map.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyCarTrackActivityTest.drawnTrack(map) != null;
			}
		});
		GeoPoint[] line = MyCarTrackActivityTest.drawnTrack(map);
		assertEquals(3, line.length);
		// The last point's coordinates are integers, so the GeoPoint equality is exact.
		assertEquals(new GeoPoint(31870000, 117290000), line[2]);
		// The first logged request must be the one to the map handler path.
		assertTrue(backend.log.get(0).path.equals("/HandlerMapResponse.ashx"));
	}
}
