/*
 * Drags the service-type wheel with hand-made touch events. It checks that letting go settles the
 * wheel on an item and swaps in that item's page, and that the activity holds its lock flag only
 * while the drag is in progress.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lorlavel.cheyima.page.BeautyFragment;
import com.lorlavel.cheyima.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DaibanCarActivityTest extends ScreenTest {

	/**
	 * Down time and event time are the same. x is fixed at 100 because only y drives the wheel.
	 */
	private static void touch(WheelView wheel, int action, float y) {
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void draggingTheWheelShowsThatTypesPage() {
		DaibanCarActivity activity = Robolectric.buildActivity(DaibanCarActivity.class).setup().get();
		assertEquals(7, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
		WheelView wheel = (WheelView) activity.findViewById(R.id.month);
		// One item's height in pixels, taken as 36 dp. Moving the finger up by three of these from
		// y = 300 should settle the wheel on item 3.
		float step = 36 * activity.getResources().getDisplayMetrics().density;

		touch(wheel, MotionEvent.ACTION_DOWN, 300);
		touch(wheel, MotionEvent.ACTION_MOVE, 300 - 3 * step);
		// Mid-drag, before the finger lifts, the activity reports the wheel as locked.
		assertTrue(activity.monthLocked);
		touch(wheel, MotionEvent.ACTION_UP, 300 - 3 * step);
		// Running the looper lets the scroll finish, so its listener can release the lock and
		// replace the fragment.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(activity.monthLocked);
		assertEquals(3, wheel.getCurrentItem());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.replace_content_daiban) instanceof BeautyFragment);
	}
}
