/*
 * Follows one step from YuYueDaibanActivity: its positive button starts ChangeDiverActivity. That
 * screen is then built from the captured intent, so any extras carry over unchanged. Its back
 * button must finish it.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YuYueDaibanActivityTest extends ScreenTest {

	@Test
	public void opensTheChangeDriverScreenWhoseBackCloses() {
		YuYueDaibanActivity activity = Robolectric.buildActivity(YuYueDaibanActivity.class).setup().get();
		activity.findViewById(R.id.positive_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChangeDiverActivity.class.getName(), next.getComponent().getClassName());

		ChangeDiverActivity driver = Robolectric.buildActivity(ChangeDiverActivity.class, next).setup().get();
		driver.findViewById(R.id.change_driver_btn_back).performClick();
		assertTrue(driver.isFinishing());
	}
}
