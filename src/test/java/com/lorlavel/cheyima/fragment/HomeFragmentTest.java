package com.lorlavel.cheyima.fragment;

import static com.lorlavel.cheyima.InteractionActivityTest.chatSignIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.TieBaInfomationActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The forum list and the message rows of the home page, hosted in a plain activity. */
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest extends ScreenTest {

	private static HomeFragment host() throws Exception {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		final HomeFragment fragment = new HomeFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fragment.messageList.getAdapter() != null && fragment.messageList.getChildCount() == 3;
			}
		});
		return fragment;
	}

	private static TextView text(HomeFragment fragment, int row, int id) {
		return (TextView) fragment.messageList.getChildAt(row).findViewById(id);
	}

	@Test
	public void listsTheForumPostsAndOpensOne() throws Exception {
		HomeFragment fragment = host();
		assertEquals("入冬记得检查防冻液和电瓶。", text(fragment, 0, R.id.DetailedMessage).getText().toString());
		// a post without a user name shows the phone
		assertEquals("13700001111", text(fragment, 2, R.id.UsersName).getText().toString());
		assertEquals(View.VISIBLE, fragment.messageList.getChildAt(2).findViewById(R.id.gallery).getVisibility());

		fragment.messageList.getChildAt(2).performClick();
		Intent post = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(TieBaInfomationActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("801", post.getStringExtra("id"));
	}

	@Test
	public void praisesAPostOfTheList() throws Exception {
		chatSignIn();
		final HomeFragment fragment = host();
		fragment.messageList.getChildAt(0).findViewById(R.id.likeBarContainer).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "9".equals(text(fragment, 0, R.id.likeCount).getText().toString());
			}
		});
	}

	@Test
	public void theReminderRowsCountTheirOwnTabs() throws Exception {
		chatSignIn();
		app().contacts.get(0).put("unReadNumb", "2");
		HomeFragment fragment = host();
		TextView order = (TextView) fragment.getView().findViewById(R.id.order_badge);
		assertEquals("2", order.getText().toString());
		assertEquals(View.VISIBLE, order.getVisibility());
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.park_badge).getVisibility());
	}
}
