/*
 * Tests the reply thread of a post. open() starts the screen with extras naming the thread and the
 * user being replied to, then waits for the one existing reply line. The tests send a reply
 * through the input box, delete the signed-in user's own line by long press, and refetch the
 * thread through the refresh and load-more listeners, checking the lines in inner_reply_container
 * and the rows of the backend's replies table.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TieBarReplyActivityTest extends ScreenTest {

	private static TieBarReplyActivity open() throws Exception {
		// KEY and Passive reappear on the stored reply, and PassiveTelPhone fills the input hint
		// and each line, as the first test checks.
		Intent intent = new Intent().putExtra("KEY", "901").putExtra("FKEY", "801").putExtra("Passive", "41")
				.putExtra("PassiveUserRole", "高级技师").putExtra("PassiveTelPhone", "139****0001");
		TieBarReplyActivity activity = Robolectric.buildActivity(TieBarReplyActivity.class, intent).setup().get();
		waitForLines(activity, 1);
		return activity;
	}

	private static ViewGroup lines(TieBarReplyActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.inner_reply_container);
	}

	private static void waitForLines(final TieBarReplyActivity activity, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The container may be absent until the thread has loaded, so it is checked for
				// null before counting.
				return activity.findViewById(R.id.inner_reply_container) != null && lines(activity).getChildCount() == count;
			}
		});
	}

	@Test
	public void loadsTheThreadAndRepliesInTheBoxThatOpensAtOnce() throws Exception {
		signIn();
		TieBarReplyActivity activity = open();
		assertEquals("先测一下电瓶电压，低于12伏就该换了。", ((TextView) activity.findViewById(R.id.text_content)).getText()
				.toString());
		assertEquals("138****0000：回复 139****0001(技师)：我的车也是这样", ((TextView) lines(activity).getChildAt(0)).getText()
				.toString());
		EditText input = (EditText) activity.findViewById(R.id.reply_input);
		assertEquals("对 139****0001 说点什么吧...", input.getHint().toString());
		input.setText("电瓶用了五年了");
		// Submitting closes the input box, so reply_input is gone afterwards, and adds the new
		// line once the backend has stored it.
		activity.findViewById(R.id.reply_submit).performClick();
		waitForLines(activity, 2);
		assertEquals(null, activity.findViewById(R.id.reply_input));
		// 13800000000 is masked once, at digits 3 to 6
		assertEquals("138****0000：回复 139****0001(技师)：电瓶用了五年了", ((TextView) lines(activity).getChildAt(1)).getText()
				.toString());
		// The new reply is row 3 of the replies table and carries the Passive and KEY extras given
		// in open().
		assertEquals("41", backend.table("replies").get(3).get("Passive"));
		assertEquals("901", backend.table("replies").get(3).get("KEY"));

		// back tells the post screen to reload
		activity.findViewById(R.id.back_img).performClick();
		assertEquals(20001, shadowOf(activity).getResultCode());
	}

	@Test
	public void aLongPressDeletesTheUsersOwnLine() throws Exception {
		signIn();
		TieBarReplyActivity activity = open();
		// The only line is the signed-in user's own, so a long press offers deletion; confirming
		// removes it on screen and row 902 from the table.
		lines(activity).getChildAt(0).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		waitForLines(activity, 0);
		assertEquals(null, backend.first("replies", "MessageInteractiveReturnId", "902"));
	}

	@Test
	public void pullingDownOrUpFetchesTheThreadAgain() throws Exception {
		signIn();
		TieBarReplyActivity activity = open();
		// Copies the existing row, drops its id so insert assigns a fresh one and changes the
		// text; each insert adds one line that the next fetch shows.
		Map<String, String> reply = new HashMap<String, String>(backend.first("replies", "MessageInteractiveReturnId", "902"));
		reply.remove("MessageInteractiveReturnId");
		reply.put("DetailedMessageReturn", "师傅在吗");
		backend.insert("replies", "MessageInteractiveReturnId", reply);
		// The listeners are built on the activity and called with its refresh view, as a pull
		// would call them.
		new TieBarReplyRefreshListener(activity).onRefresh(activity.refreshView);
		waitForLines(activity, 2);
		backend.insert("replies", "MessageInteractiveReturnId", new HashMap<String, String>(reply));
		new TieBarReplyLoadMoreListener(activity).onLoadMore(activity.refreshView);
		waitForLines(activity, 3);
	}
}
