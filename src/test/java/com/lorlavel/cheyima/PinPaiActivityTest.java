/*
 * Drives the brand list screen. It opens the activity with the CANSENDMARK extra and waits for the
 * adapter to appear. It then checks two picks: a maker stores its name and logo id in the app
 * settings and closes the screen, and the first row stores an empty mark.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.sortlist.BrandGroup;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PinPaiActivityTest extends ScreenTest {

	private static PinPaiActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinPaiActivity.class).putExtra("CANSENDMARK", true);
		final PinPaiActivity activity = Robolectric.buildActivity(PinPaiActivity.class, intent).setup().get();
		// The adapter can still be null right after setup(), so the helper polls until it is set
		// before handing the activity to a test.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.adapter != null;
			}
		});
		return activity;
	}

	@Test
	public void aMakerIsStoredAsTheMarkAndAllClearsIt() throws Exception {
		PinPaiActivity activity = open();
		// "全部", then the brands by letter, each with its makers
		assertEquals(5, activity.adapter.getGroupCount());
		assertEquals("全部", ((BrandGroup) activity.adapter.getGroup(0)).getName());
		assertEquals("本田", ((BrandGroup) activity.adapter.getGroup(3)).getName());
		assertEquals(2, activity.adapter.getChildrenCount(1));

		activity.listView.expandGroup(1);
		// Only group 1 is expanded, so the flat positions are 0 for group 0, 1 for group 1, and 2
		// and 3 for its two makers. Position 3 is therefore the second maker.
		activity.listView.performItemClick(new View(activity), 3, 3);
		assertEquals("进口奥迪", app().settings.get("round_mark"));
		assertEquals("1", app().settings.get("logo_id"));
		assertTrue(activity.isFinishing());

		activity = open();
		// Position 0 is the 全部 row, and picking it stores an empty round_mark instead of a maker's
		// name.
		activity.listView.performItemClick(new View(activity), 0, 0);
		assertEquals("", app().settings.get("round_mark"));
		assertTrue(activity.isFinishing());
	}
}
