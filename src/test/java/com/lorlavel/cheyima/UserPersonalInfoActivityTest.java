/*
 * Tests the profile screen of another user, opened with userId 31. It checks the header fields and
 * the paging of that user's posts through load-more and header refresh. It also checks the praise
 * button on a post row. Paging is checked both by the size of dataList and by the Page field of
 * the last request sent to the posts query.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.fragment.LoginFragmentTest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserPersonalInfoActivityTest extends ScreenTest {

	private static UserPersonalInfoActivity open(final int rows) throws Exception {
		Intent intent = new Intent(app(), UserPersonalInfoActivity.class);
		intent.putExtra("userId", "31");
		final UserPersonalInfoActivity activity = Robolectric.buildActivity(UserPersonalInfoActivity.class, intent)
				.setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// itemAdapter is checked first because it is set only once the first page has
				// arrived; rows is the exact size to wait for.
				return activity.itemAdapter != null && activity.dataList.size() == rows;
			}
		});
		return activity;
	}

	private static void waitForRows(final UserPersonalInfoActivity activity, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.dataList.size() == rows;
			}
		});
	}

	@Test
	public void showsTheUserAndPostsWithRefreshAndLoadMore() throws Exception {
		// Ten copies of post 801 under new keys give the user eleven posts. The first page holds
		// ten, load-more adds the eleventh, and the topic count shows 11.
		for (int i = 0; i < 10; i++) {
			Map<String, String> post = new HashMap<String, String>(backend.first("posts", "KEY", "801"));
			post.put("KEY", "60" + i);
			backend.table("posts").add(post);
		}
		UserPersonalInfoActivity activity = open(10);
		assertEquals("137****1111", activity.nickNameView.getText().toString());
		assertEquals("奥迪 Q5", activity.carCodeView.getText().toString());
		assertEquals("车龄    1年", activity.carGradeView.getText().toString());
		assertEquals("话题    11", activity.carOwnerLabel.getText().toString());
		new PersonalInfoLoadMoreListener(activity).onLoadMore(activity.pullToRefreshView);
		waitForRows(activity, 11);
		// sent() gives the fields of the last request to that path. Page is 2 after load-more, and
		// 1 after the header refresh, which also cuts the list back to ten rows.
		assertEquals("2", LoginFragmentTest.sent("/QueryCYMUsersMessageAndProblem.ashx").get("Page"));
		activity.pullToRefreshView.startHeaderRefresh();
		waitForRows(activity, 10);
		assertEquals("1", LoginFragmentTest.sent("/QueryCYMUsersMessageAndProblem.ashx").get("Page"));
	}

	@Test
	public void praisesAPostOnceAndOnlySignedIn() throws Exception {
		// The row view is built straight from the adapter rather than taken from the list, so
		// clicks go to the listeners that getView attaches.
		UserPersonalInfoActivity activity = open(1);
		View row = activity.itemAdapter.getView(0, null, activity.itemListView);
		final TextView count = (TextView) row.findViewById(R.id.user_info_item_praisecount);
		// Signed out, the praise shows the sign-in toast and opens PersonInfoActivity without
		// changing the count.
		row.findViewById(R.id.user_info_praise_layout).performClick();
		assertEquals("亲，请先登录后再使用", ShadowToast.getTextOfLatestToast());
		assertEquals(PersonInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		signIn();
		row.findViewById(R.id.user_info_praise_layout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("4");
			}
		});
		// A second praise leaves the count at 4 and only shows the already-praised toast; the wait
		// helper comes from ResiterActivityTest.
		row.findViewById(R.id.user_info_praise_layout).performClick();
		ResiterActivityTest.waitForToast("亲，你已经赞过了哦");
		assertEquals("4", count.getText().toString());
	}
}
