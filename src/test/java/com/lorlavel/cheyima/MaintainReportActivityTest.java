/*
 * Tests the maintenance report screen's paged service history. open() signs in with a car, starts
 * the screen for composite id 121 and waits for the first five rows; the tests then pull up for a
 * second page, refresh back to the first, and check the load-more hint a touch adds. The number of
 * children in container is the measure throughout, polled because loading is asynchronous.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MaintainReportActivityTest extends ScreenTest {

	/**
	 * Polls until container holds exactly the given number of children; the hint row counts as
	 * one.
	 */
	private static void waitForRows(final MaintainReportActivity activity, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.container.getChildCount() == rows;
			}
		});
	}

	/** Scrolls to the end of the list and drags a finger up, as a pull for more. */
	private static void pullUp(MaintainReportActivity activity, int from, int to) {
		((android.view.View) activity.container.getParent()).scrollTo(0, activity.container.getHeight());
		// Every event shares one timestamp; the list was scrolled to its end first, so the drag
		// reads as a pull for more rather than a scroll.
		long now = SystemClock.uptimeMillis();
		activity.refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
		// Moves in 30-pixel steps: from 400 to 100 the moves land at 370, 340 and so on down to
		// 100, ten moves in all.
		for (int y = from - 30; y >= to; y -= 30) {
			activity.refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		activity.refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, to, 0));
	}

	/** Signed in with a car, its report showing the first five services. */
	private static MaintainReportActivity open() throws Exception {
		ChooseCarMarkActivityTest.signInWithCar();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainReportActivity.class)
				.putExtra("CheBaoCarCompositeId", "121");
		MaintainReportActivity activity = Robolectric.buildActivity(MaintainReportActivity.class, intent).setup().get();
		waitForRows(activity, 5);
		return activity;
	}

	@Test
	public void pagesTheServiceHistoryWithLoadMoreAndRefresh() throws Exception {
		MaintainReportActivity activity = open();
		TextView shop = (TextView) activity.container.getChildAt(0).findViewById(R.id.maintain_container_mechanic_name);
		assertEquals("服务商家：合肥车易修", shop.getText().toString());
		TextView car = (TextView) activity.container.getChildAt(0).findViewById(R.id.maintain_container_carType);
		assertEquals("服务车型：奥迪 A4L 2015款 2.0T", car.getText().toString());

		pullUp(activity, 400, 100);
		// Page 2 brings one more service, so the list grows to six rows and pageNumber becomes 2.
		waitForRows(activity, 6);
		assertEquals(2, activity.pageNumber);

		// A header refresh goes back to page 1 and replaces the rows with the first five.
		activity.refreshView.startHeaderRefresh();
		waitForRows(activity, 5);
		assertEquals(1, activity.pageNumber);
	}

	@Test
	public void aTouchShowsTheLoadMoreHintBelowTheList() throws Exception {
		MaintainReportActivity activity = open();
		long now = SystemClock.uptimeMillis();
		// A touch down alone adds the hint as a sixth child at the end of container.
		activity.refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
		assertEquals(6, activity.container.getChildCount());
		assertEquals("上拉可加载更多", ((TextView) activity.container.getChildAt(5)).getText().toString());
	}
}
