/*
 * Exercises the car-choice flow: the brand list with its alphabet side bar, the line and composite
 * lists of the next screen, and the shortcut list of the signed-in user's own cars. Each pick is
 * checked by the keys it leaves in the app's settings map and by which screens end up finishing.
 * The lists are filled off the main thread, so each step waits for its adapter field to become
 * non-null before reading it.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.sortlist.BrandGroup;
import com.lorlavel.cheyima.sortlist.SideBar;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChooseCarMarkActivityTest extends ScreenTest {

	/** Signs in with the seed user's current car on the account, as the garage lists it in row 0. */
	public static void signInWithCar() {
		signIn();
		// Fills the car fields of the first entry of the accounts list, which the shortcut list is
		// expected to show ahead of the two garage cars.
		Map<String, String> account = app().accounts.get(0);
		account.put("trackmark", "大众 朗逸 2015款 1.6L新");
		account.put("carnumber", "皖A12345");
		account.put("carage", "3年");
		account.put("CheBaoCarCompositeId", "1101");
		account.put("CheBaoCarLineId", "110");
		account.put("logo_path", "/BrandImage/logo127.png");
		account.put("VIN", "LSVAB2180E2000001");
		account.put("EngineNumber", "E000001");
	}

	@Test
	public void brandThenLineThenCompositeLandsInSettingsAndClosesBoth() throws Exception {
		ActivityController<ChooseCarMarkActivity> marks = Robolectric.buildActivity(ChooseCarMarkActivity.class).setup();
		final ChooseCarMarkActivity activity = marks.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.sortAdapter != null;
			}
		});
		// Row 1 is read as a BrandGroup to check the brands' order by name; the count covers four
		// rows in all.
		assertEquals(4, activity.sortAdapter.getCount());
		assertEquals("宝马", ((BrandGroup) activity.sortAdapter.getItem(1)).getName());
		View row = activity.sortAdapter.getView(2, null, activity.carMarkList);
		assertEquals(View.GONE, row.findViewById(R.id.sort_listView_item_catalog).getVisibility());

		// the side bar jumps to the first brand under D
		SideBar bar = (SideBar) activity.findViewById(R.id.sidrbar);
		// Aims at the vertical centre of the D cell, taking the bar's height as split evenly over
		// SideBar.letters: with D at index i the touch lands at (i + 0.5) times the cell height.
		// If D were index 4 of 27 letters on a 540-pixel bar, y would be 4.5 × 20 = 90.
		float y = (Arrays.asList(SideBar.letters).indexOf("D") + 0.5f) * bar.getHeight() / SideBar.letters.length;
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN is enough for the bar to pick a letter; only y chooses it, and x = 5
		// just keeps the touch near the left edge.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// The list scrolls to the chosen brand asynchronously, so the test waits until the
		// selection reaches row 3, the first brand under D.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.carMarkList.getSelectedItemPosition() == 3;
			}
		});

		// Clicking row 0 starts the line screen. Robolectric never launches a started activity
		// itself, so its intent is replayed into a fresh controller.
		activity.carMarkList.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChangeCarActivity.class.getName(), next.getComponent().getClassName());
		final ChangeCarActivity lines = Robolectric.buildActivity(ChangeCarActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lines.leftAdapter != null;
			}
		});
		// lines by name, a name before the longer names it starts
		assertEquals(3, lines.leftAdapter.getCount());
		String[] names = { "奥迪A4", "奥迪A4L", "奥迪Q5" };
		for (int i = 0; i < 3; i++) {
			View line = lines.leftAdapter.getView(i, null, lines.leftList);
			assertEquals(names[i], ((TextView) line.findViewById(R.id.carname)).getText().toString());
		}

		lines.leftList.performItemClick(null, 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lines.rightAdapter != null;
			}
		});
		assertEquals(2, lines.rightAdapter.getCount());
		lines.rightList.performItemClick(null, 1, 1);

		// The composite pick writes its ids and small logo into settings and sets finish to 1,
		// which the brand screen is expected to act on.
		assertEquals("122", app().settings.get("CheBaoCarCompositeId"));
		assertEquals("12", app().settings.get("CheBaoCarLineId"));
		assertEquals("/BrandImage/logo128.png", app().settings.get("img_small"));
		assertEquals("1", app().settings.get("finish"));
		assertTrue(lines.isFinishing());
		// Pausing and resuming the brand screen runs its resume step, where the finish flag makes
		// it close as well; without this round trip it would stay open.
		marks.pause().resume();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signedInTheGarageComesFirstAndAPickCloses() throws Exception {
		signInWithCar();
		final ChooseCarMarkActivity activity = Robolectric.setupActivity(ChooseCarMarkActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.carMarkAdapter != null;
			}
		});
		// the account's car, then the two garage cars
		assertEquals(3, activity.carMarkAdapter.getCount());
		// Row 0 is the account's own car, so getRow(1) is the first garage car.
		assertEquals("宝马 3系 2014款 2.0T", activity.carMarkAdapter.getRow(1).get("trackmark"));

		// The shortcut rows are clicked through the trackbody list. Picking row 1 stores that
		// car's composite id and logo and closes the screen at once, with no further screen
		// started.
		android.widget.ListView popup = (android.widget.ListView) activity.findViewById(R.id.trackbody);
		popup.performItemClick(null, 1, 1);
		assertEquals("211", app().settings.get("CheBaoCarCompositeId"));
		assertEquals("/BrandImage/logo129.png", app().settings.get("img_small"));
		assertTrue(activity.isFinishing());
	}
}
