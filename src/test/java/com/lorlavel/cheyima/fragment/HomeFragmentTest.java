/*
 * Tests the home page's forum list and reminder rows. host adds HomeFragment to a plain
 * FragmentActivity and waits for three list rows, and the tall h2000dp screen lets all of them be
 * laid out at once. text reads a view from a laid-out row. The last test goes through the real
 * launch path instead, first signed out and then with a saved account, and checks which screen
 * each reminder row opens.
 */
package com.lorlavel.cheyima.fragment;

import static com.lorlavel.cheyima.InteractionActivityTest.chatSignIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.Launch;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.TieBaInfomationActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The forum list and the message rows of the home page, hosted in a plain activity. */
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest extends ScreenTest {

	private static HomeFragment host() throws Exception {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		final HomeFragment fragment = new HomeFragment();
		// commitNow attaches the fragment synchronously, so its views exist before the wait
		// begins.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions are needed: the adapter arrives asynchronously, and the rows
				// appear only after layout.
				return fragment.messageList.getAdapter() != null && fragment.messageList.getChildCount() == 3;
			}
		});
		return fragment;
	}

	private static TextView text(HomeFragment fragment, int row, int id) {
		// getChildAt indexes laid-out children, which match data positions only while the list is
		// unscrolled, as it is here.
		return (TextView) fragment.messageList.getChildAt(row).findViewById(id);
	}

	@Test
	public void listsTheForumPostsAndOpensOne() throws Exception {
		HomeFragment fragment = host();
		assertEquals("入冬记得检查防冻液和电瓶。", text(fragment, 0, R.id.DetailedMessage).getText().toString());
		// a post without a user name shows the phone
		assertEquals("13700001111", text(fragment, 2, R.id.UsersName).getText().toString());
		assertEquals(View.VISIBLE, fragment.messageList.getChildAt(2).findViewById(R.id.gallery).getVisibility());

		// The third row opens the post screen with that post's id as the "id" extra.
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
				// The praise round-trips through the backend, so the test waits for the first
				// row's count to change instead of asserting at once.
				return "9".equals(text(fragment, 0, R.id.likeCount).getText().toString());
			}
		});
	}

	@Test
	public void theReminderRowsCountTheirOwnTabs() throws Exception {
		chatSignIn();
		// The unread count is put on the first contact before the fragment is built, so the order
		// badge shows it and the park badge stays hidden.
		app().contacts.get(0).put("unReadNumb", "2");
		HomeFragment fragment = host();
		TextView order = (TextView) fragment.getView().findViewById(R.id.order_badge);
		assertEquals("2", order.getText().toString());
		assertEquals(View.VISIBLE, order.getVisibility());
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.park_badge).getVisibility());
	}

	@Test
	public void reminderRowsFromTheMainScreenOpenTheirChatsOnceSignedIn() throws Exception {
		Launch.mountStorage();
		FragmentActivity main = (FragmentActivity) Launch.launch().get();
		// Signed out, a reminder row sends the user to the account screen with a sign-in toast
		// instead of opening a chat.
		main.findViewById(R.id.order_row).performClick();
		assertEquals(PersonInfoActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("亲，请先登录后再使用", ShadowToast.getTextOfLatestToast());

		// Saving an account before relaunching makes the main screen start signed in.
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		main = (FragmentActivity) Launch.launch().get();
		// Parallel arrays: row i must open the chat screen with style i.
		int[] rows = { R.id.order_row, R.id.park_row, R.id.service_row };
		String[] styles = { "order", "park", "zixun" };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent chat = shadowOf(main).getNextStartedActivity();
			assertEquals(InteractionActivity.class.getName(), chat.getComponent().getClassName());
			assertEquals(styles[i], chat.getStringExtra("style"));
		}
		// Opening the service row also leaves a greeting as the last message of the admin2
		// conversation.
		List<EMMessage> greeting = EMChatManager.getInstance().getConversation("admin2").getAllMessages();
		assertEquals("小帮手客服很高兴为您服务，您有什么问题需要咨询吗？",
				((TextMessageBody) greeting.get(greeting.size() - 1).getBody()).getMessage());
	}
}
