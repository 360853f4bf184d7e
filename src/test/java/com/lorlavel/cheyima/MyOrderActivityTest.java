/*
 * Exercises the order list screen: its paged rows, each row's state text and colour,
 * pull-to-refresh, loading more, the maintenance report link and the points tab. start signs in,
 * builds MyOrderActivity and waits for the first page of five rows. rows and status read the row
 * container and a row's state label, and other test classes reuse start and rows. pull and
 * loadMore fake a finger drag with dispatched MotionEvents, so the list's own pull handling runs.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyOrderActivityTest extends ScreenTest {

	/** Drags a finger dy pixels over a pull-to-refresh view (down refreshes, up loads more). */
	static void pull(View view, int dy) {
		// Runs pending main-thread work first, so layout and earlier posts are done before the
		// gesture starts.
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// All four events share one timestamp and start at (100, 400). The move goes in two
		// halves, so a dy of -300 passes y = 250 and ends at y = 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
	}

	/** Pulls up from the bottom of the list. */
	static void loadMore(View refreshView, ScrollView scroll) {
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolls the content to its bottom before pulling up, so the pull starts where loading
		// more applies.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		pull(refreshView, -300);
	}

	static ActivityController<MyOrderActivity> start() throws Exception {
		signIn();
		final ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
		// The first page holds five orders, so waiting for exactly five rows also shows that
		// nothing was added twice.
		waitFor(() -> rows(controller.get()).getChildCount() == 5);
		return controller;
	}

	static LinearLayout rows(MyOrderActivity activity) {
		return (LinearLayout) activity.findViewById(R.id.container);
	}

	private static TextView status(MyOrderActivity activity, int row) {
		return (TextView) rows(activity).getChildAt(row).findViewById(R.id.order_status);
	}

	@Test
	public void listsOrdersPageByPageWithTheirStateTextAndColour() throws Exception {
		final MyOrderActivity activity = start().get();
		assertEquals("订单号：201612140001", ((TextView) rows(activity).getChildAt(0).findViewById(R.id.order_number)).getText().toString());
		assertEquals("订单金额：￥188.0", ((TextView) rows(activity).getChildAt(0).findViewById(R.id.order_total)).getText().toString());
		assertEquals("待付款", status(activity, 0).getText().toString());
		// Each state has its own text colour: unpaid is red, cash on delivery is #FF9428, paid is
		// green, and refunded is blue further down.
		assertEquals(Color.RED, status(activity, 0).getCurrentTextColor());
		assertEquals("已取消", status(activity, 1).getText().toString());
		assertEquals("货到付款", status(activity, 2).getText().toString());
		assertEquals(Color.parseColor("#FF9428"), status(activity, 2).getCurrentTextColor());
		assertEquals("已付款", status(activity, 3).getText().toString());
		assertEquals(Color.GREEN, status(activity, 3).getCurrentTextColor());
		assertEquals("订单金额：￥560.0", ((TextView) rows(activity).getChildAt(3).findViewById(R.id.order_total)).getText().toString());
		// Only the paid order in row 3 is checked for a visible report link; a later test clicks
		// it.
		assertEquals(View.VISIBLE, rows(activity).getChildAt(3).findViewById(R.id.order_maintain_report).getVisibility());
		assertEquals("商家已接单", status(activity, 4).getText().toString());

		View refresh = activity.findViewById(R.id.main_pull_refresh_view);
		loadMore(refresh, (ScrollView) rows(activity).getParent());
		// The second page adds two rows after the first five, so 5 + 2 = 7.
		waitFor(() -> rows(activity).getChildCount() == 7);
		assertEquals("已评价", status(activity, 5).getText().toString());
		assertEquals("已退款", status(activity, 6).getText().toString());
		assertEquals(Color.BLUE, status(activity, 6).getCurrentTextColor());

		((ScrollView) rows(activity).getParent()).scrollTo(0, 0);
		// Pulling down needs the scroll view at its top, hence the scrollTo(0, 0) just before.
		pull(refresh, 300);
		// A refresh drops the loaded pages and leaves only the first page's five rows, not 7 + 5.
		waitFor(() -> rows(activity).getChildCount() == 5);
	}

	@Test
	public void aPaidOrderOpensTheMaintenanceReportOfItsCar() throws Exception {
		MyOrderActivity activity = start().get();
		rows(activity).getChildAt(3).findViewById(R.id.order_maintain_report).performClick();
		// The intent that the row started is fed to a new MaintainReportActivity, since
		// Robolectric does not launch the next screen itself.
		final MaintainReportActivity report = Robolectric.buildActivity(MaintainReportActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// One child in the report's container means one report is shown for this car.
		waitFor(() -> report.container.getChildCount() == 1);
		TextView car = (TextView) report.container.getChildAt(0).findViewById(R.id.maintain_container_carType);
		assertEquals("服务车型：大众 朗逸 2015款 1.6L", car.getText().toString());
	}

	@Test
	public void comingBackAfterLoadingMoreShowsEachOrderOnce() throws Exception {
		ActivityController<MyOrderActivity> controller = start();
		final MyOrderActivity activity = controller.get();
		loadMore(activity.findViewById(R.id.main_pull_refresh_view), (ScrollView) rows(activity).getParent());
		waitFor(() -> rows(activity).getChildCount() == 7);

		// Pausing and resuming reloads the list. Going back from seven rows to five shows that the
		// reload starts from page one and replaces the rows instead of appending to them.
		controller.pause().resume();
		waitFor(() -> rows(activity).getChildCount() == 5);
	}

	@Test
	public void thePointsTabListsPointsPerOrderAndTheTotal() throws Exception {
		final MyOrderActivity activity = start().get();
		activity.findViewById(R.id.tvSecondTab).performClick();
		// The detail container does not exist until the points tab has inflated its layout, so the
		// null check comes before the count.
		waitFor(() -> activity.findViewById(R.id.detail_container) != null
				&& ((LinearLayout) activity.findViewById(R.id.detail_container)).getChildCount() == 2);

		// The order list's refresh view is gone once the points tab has taken its place.
		assertNull(activity.findViewById(R.id.main_pull_refresh_view));
		// The total of 414 is read from its own field, next to the per-order spent and earned
		// lines checked below.
		assertEquals("414", ((TextView) activity.findViewById(R.id.total_detail_final_value)).getText().toString());
		View first = ((LinearLayout) activity.findViewById(R.id.detail_container)).getChildAt(0);
		assertEquals("该单支付所使用积分：0", ((TextView) first.findViewById(R.id.spend)).getText().toString());
		View second = ((LinearLayout) activity.findViewById(R.id.detail_container)).getChildAt(1);
		assertEquals("该单支付所使用积分：30", ((TextView) second.findViewById(R.id.spend)).getText().toString());
		assertEquals("该单完成所获得积分：388", ((TextView) second.findViewById(R.id.pur)).getText().toString());
	}
}
