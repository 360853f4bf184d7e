/*
 * Drives the tabbed car-test screen through its three tabs and its back control under Robolectric.
 * After each click it checks which fragment fills the content container and how the second tab's
 * label is recoloured.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.lorlavel.cheyima.fragment.FirstFragment;
import com.lorlavel.cheyima.fragment.SecondFragment;
import com.lorlavel.cheyima.fragment.ThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarTestInfoActivityTest extends ScreenTest {

	/**
	 * Drains the main looper first, because fragment transactions queued by a tab click are
	 * committed only when pending main-thread work runs; without it the lookup would still return
	 * the previous page.
	 */
	private static Object shown(CarTestInfoActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout_content);
	}

	@Test
	public void eachTabShowsItsPage() {
		CarTestInfoActivity activity = Robolectric.setupActivity(CarTestInfoActivity.class);
		assertTrue(shown(activity) instanceof FirstFragment);
		TextView second = (TextView) activity.findViewById(R.id.second_tab_icon);
		second.performClick();
		assertTrue(shown(activity) instanceof SecondFragment);
		assertEquals(Color.WHITE, second.getCurrentTextColor());
		activity.findViewById(R.id.third_tab_icon).performClick();
		assertTrue(shown(activity) instanceof ThirdFragment);
		// The second tab is no longer selected, so its label leaves white for the unselected
		// colour.
		assertEquals(Color.parseColor("#66B3FF"), second.getCurrentTextColor());
		activity.findViewById(R.id.first_tab_icon).performClick();
		assertTrue(shown(activity) instanceof FirstFragment);
		activity.findViewById(R.id.back_icon).performClick();
		assertTrue(activity.isFinishing());
	}
}
