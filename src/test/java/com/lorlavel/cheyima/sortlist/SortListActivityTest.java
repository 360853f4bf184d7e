/*
 * Checks SortListActivity's city list, its side bar and a pick. The test waits for the adapter,
 * checks that its seven entries start with the hot-city group and carry letter groups, and that
 * row 6 hides its header. A touch in the middle of the S band of the side bar must select position
 * 4. Clicking position 1 must store that city's name and coordinates in settings and finish the
 * activity.
 */
package com.lorlavel.cheyima.sortlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SortListActivityTest extends ScreenTest {

	@Test
	public void hotCitiesFirstThenLettersAndAPickIsStored() throws Exception {
		final SortListActivity activity = Robolectric.setupActivity(SortListActivity.class);
		// The adapter is set later than setup, so it is awaited before use.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.adapter != null;
			}
		});
		CityAdapter adapter = activity.adapter;
		assertEquals(7, adapter.getCount());
		View first = adapter.getView(0, null, activity.cityList);
		assertEquals("热门城市", ((TextView) first.findViewById(R.id.item_header)).getText().toString());
		assertEquals("合肥", ((TextView) first.findViewById(R.id.countrylist_tvcityname)).getText().toString());
		assertEquals("A", ((BrandGroup) adapter.getItem(3)).getLetter());
		// Row 6 must have its header hidden, unlike row 0, which shows the hot-cities header.
		assertEquals(View.GONE, adapter.getView(6, null, activity.cityList).findViewById(R.id.item_header).getVisibility());

		// the side bar jumps to the first city of the touched letter
		SideBar bar = (SideBar) activity.findViewById(R.id.sidrbar);
		int s = Arrays.asList(SideBar.letters).indexOf("S");
		// The touch lands in the middle of the letter's band; for instance, a 500-pixel bar with
		// 25 letters gives index 18 at y = 18.5 × 20 = 370.
		float y = (s + 0.5f) * bar.getHeight() / SideBar.letters.length;
		// A zero height would put y at 0, which is the first letter, not S.
		assertTrue(bar.getHeight() > 0);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// The hint is hidden right after ACTION_DOWN.
		assertEquals(View.GONE, activity.hintText.getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list scrolls to the letter's first city after the touch, so the test waits
				// for the selection to reach 4.
				return activity.cityList.getSelectedItemPosition() == 4;
			}
		});
		assertEquals("苏州", ((BrandGroup) adapter.getItem(4)).getTitle());

		// Position 1 is the first hot city; the pick writes City, Latitude and Longitude to
		// settings and then finishes the activity.
		activity.cityList.performItemClick(null, 1, 1);
		assertEquals("北京", app().settings.get("City"));
		assertEquals("39.90", app().settings.get("Latitude"));
		assertEquals("116.40", app().settings.get("Longitude"));
		assertTrue(activity.isFinishing());
	}
}
