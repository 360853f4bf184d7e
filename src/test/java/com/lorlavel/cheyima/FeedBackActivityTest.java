/*
 * Submits the feedback form against the test backend and checks both paths. A full form is stored
 * in the feedback table and then cleared, while a form with an empty field is refused with a toast
 * before any request is sent.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends ScreenTest {

	@Test
	public void sendsFeedbackAndClearsTheForm() throws Exception {
		final FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
		activity.contactEdit.setText("13800000001");
		activity.contentEdit.setText("地图上的商家太少");
		activity.findViewById(R.id.feedback_submit).performClick();
		// The request completes off the main thread, so the test waits for the success toast
		// before reading the backend table.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "提交成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("地图上的商家太少", backend.table("feedback").get(0).get("CYMFeedbackText"));
		assertEquals("13800000001", backend.table("feedback").get(0).get("TelPhoneNumber"));
		assertEquals("", activity.contentEdit.getText().toString());
		assertEquals("", ((TextView) activity.contactEdit).getText().toString());
	}

	@Test
	public void refusesAnEmptyField() {
		FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
		activity.contentEdit.setText("没有留电话");
		activity.findViewById(R.id.feedback_submit).performClick();
		assertEquals("请填写完整数据！", ShadowToast.getTextOfLatestToast());
		// The backend log stays empty, so the field check runs before any request is made.
		assertEquals(0, backend.log.size());
	}
}
