/*
 * Exercises MechanicActivity, which is opened with a TechnicianPhone extra: the technician's
 * details, the review tabs with their counts, paging on scroll, and the contact button for guests
 * and for signed-in users. open() builds the activity and waits until the technician's name has
 * been filled in. waitForReviews waits for an exact row count in listContainer. The h2000dp
 * qualifier gives every test here a screen 2000dp tall.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class MechanicActivityTest extends ScreenTest {

	private static MechanicActivity open(String phone) throws Exception {
		final MechanicActivity activity = Robolectric.buildActivity(MechanicActivity.class,
				new Intent().putExtra("TechnicianPhone", phone)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.technicianNameText.getText().length() > 0;
			}
		});
		return activity;
	}

	private static void waitForReviews(final MechanicActivity activity, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.listContainer.getChildCount() == count;
			}
		});
	}

	@Test
	public void showsTheTechnicianAndHisReviewsInFourTabsWithCounts() throws Exception {
		signIn();
		MechanicActivity activity = open("13900000001");
		assertEquals("王师傅", activity.technicianNameText.getText().toString());
		assertEquals("合肥瑞丰奥迪4S店", activity.companyNameText.getText().toString());
		assertEquals("擅长品牌：奥迪-大众", activity.brandText.getText().toString());
		waitForReviews(activity, 5);
		// tabNotSatisfiedText holds the 非常满意 tab; its counts of 3, 2 and 1 add up to six reviews,
		// one more than the first page of five.
		assertEquals("非常满意(3)", activity.tabNotSatisfiedText.getText().toString());
		assertEquals("满意(2)", activity.tabSatisfiedText.getText().toString());
		assertEquals("不满意(1)", activity.tabDissatisfiedText.getText().toString());
		assertEquals("下次还来", ((TextView) activity.listContainer.getChildAt(0).findViewById(
				R.id.mechanic_comment_comment)).getText().toString());

		// Choosing the satisfied tab reloads the list with its two reviews, and the last backend
		// request carries 满意 as TechnicianAppraiseGrade.
		activity.findViewById(R.id.mechanic_satisfied_rl).performClick();
		waitForReviews(activity, 2);
		assertEquals("满意", backend.log.get(backend.log.size() - 1).get("TechnicianAppraiseGrade"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
		signIn();
		MechanicActivity activity = open("13900000001");
		waitForReviews(activity, 5);
		// A bare ACTION_MOVE given straight to scrollView asks for the next page, which brings the
		// list from 5 rows to 6.
		activity.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		waitForReviews(activity, 6);
		// A second move finds nothing left: the no-more-reviews toast appears and the list stays
		// at 6 rows.
		activity.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "已无更多评价信息".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(6, activity.listContainer.getChildCount());
	}

	@Test
	public void contactAsksAGuestToSignIn() {
		// Built without signIn(), and without waiting for the details to load.
		MechanicActivity activity = Robolectric.buildActivity(MechanicActivity.class,
				new Intent().putExtra("TechnicianPhone", "13900000002")).setup().get();
		activity.findViewById(R.id.mechanic_contact).performClick();
		assertEquals(PersonInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent()
				.getClassName());
		assertEquals("请先登录后再使用", ShadowToast.getTextOfLatestToast());
		// A guest is sent to PersonInfoActivity with the sign-in toast, and no contact is added.
		assertEquals(0, app().contacts.size());
	}

	@Test
	public void contactAddsTheTechniciansChatTabAndOpensTheHub() throws Exception {
		signIn();
		MechanicActivity activity = open("13900000002");
		activity.findViewById(R.id.mechanic_contact).performClick();
		// Signed in, contact appends a fourth contact after the three already there. Its username
		// is the phone plus "mechanic", here 13900000002mechanic, and it is marked isChoose true;
		// InteractionActivity is then opened with style zixun.
		assertEquals(4, app().contacts.size());
		assertEquals("13900000002mechanic", app().contacts.get(3).get("username"));
		assertEquals("true", app().contacts.get(3).get("isChoose"));
		Intent hub = shadowOf(activity).getNextStartedActivity();
		assertEquals(InteractionActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals("zixun", hub.getStringExtra("style"));
	}
}
