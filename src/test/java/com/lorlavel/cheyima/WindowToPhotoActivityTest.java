/*
 * Checks only that WindowToPhotoActivity starts and that onCreateOptionsMenu returns true, meaning
 * the menu is to be shown.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class WindowToPhotoActivityTest extends ScreenTest {

	@Test
	public void startsAndMakesItsMenu() {
		WindowToPhotoActivity activity = Robolectric.buildActivity(WindowToPhotoActivity.class).setup().get();
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}
}
