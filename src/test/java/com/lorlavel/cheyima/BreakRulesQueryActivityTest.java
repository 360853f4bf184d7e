/*
 * Checks that the back button of the violation query screen finishes the activity.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BreakRulesQueryActivityTest extends ScreenTest {

	@Test
	public void backCloses() {
		BreakRulesQueryActivity activity = Robolectric.buildActivity(BreakRulesQueryActivity.class).setup().get();
		activity.findViewById(R.id.search_viewer_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
