/*
 * Drives the chat screen, whose tabs mirror the app's shared contacts list: three fixed tabs after
 * chat sign-in, plus one per technician contact. Messages are injected by sending them through the
 * chat manager under another sender's name. The tests then check unread badges, the new-message
 * hint, which tab is open, the notification raised when no screen shows, and tabs added from a
 * server lookup for unknown technicians. Replies and lookups arrive off the main thread, so most
 * checks wait on a condition instead of asserting at once.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InteractionActivityTest extends ScreenTest {

	/** Signs in to the app and to chat, which gives the three fixed tabs. */
	public static void chatSignIn() {
		signIn();
		// Chat signs in with the seed user's phone number and the app's default password string
		// resource.
		app().loginChat("13800000000", app().getString(R.string.default_password));
	}

	/** A chat tab as the app keeps it in DemoApplication.contacts. */
	public static Map<String, String> tab(String username, String name, String unread) {
		Map<String, String> tab = new HashMap<String, String>();
		tab.put("username", username);
		tab.put("name", name);
		// isChoose starts false for every new tab, and unReadNumb holds the badge count as a
		// string.
		tab.put("isChoose", "false");
		tab.put("unReadNumb", unread);
		// Adding the map to the shared contacts list is what gives the tab, so this must run
		// before the screen is opened.
		app().contacts.add(tab);
		return tab;
	}

	/** Someone writes to the signed-in user. */
	public static EMMessage receive(String from, String text) {
		// Built as an outgoing message whose sender is then overwritten. The tests rely on sending
		// it through the chat manager to reach the signed-in user as if another user had written.
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.setTo("13800000000");
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().sendMessage(message, null);
		return message;
	}

	public static InteractionActivity open(Intent intent) {
		return Robolectric.buildActivity(InteractionActivity.class, intent).setup().get();
	}

	/**
	 * Finds the unread badge inside the child at the given index of the chat_tabs row; index 0 is
	 * the first fixed tab.
	 */
	private static TextView unread(InteractionActivity activity, int tab) {
		return (TextView) ((LinearLayout) activity.findViewById(R.id.chat_tabs)).getChildAt(tab)
				.findViewById(R.id.chat_tab_unread);
	}

	@Test
	public void listsTheTabsWithTheirUnreadCountsSwitchesAndDeletes() {
		chatSignIn();
		tab("13900000001mechanic", "王师傅", "2");
		InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.chat_tabs);
		// Three fixed tabs plus the technician added above make 4.
		assertEquals(4, tabs.getChildCount());
		assertEquals("问题咨询", ((TextView) tabs.getChildAt(2).findViewById(R.id.chat_tab_name)).getText().toString());
		assertEquals("2", unread(activity, 3).getText().toString());
		// The style extra picks the tab opened first; zixun opens the tab whose chat name is
		// admin2, at index 2.
		assertEquals("admin2", activity.getAdminName());

		// Opening a tab switches the chat partner and hides that tab's badge.
		tabs.getChildAt(3).performClick();
		assertEquals("13900000001mechanic", activity.getAdminName());
		assertEquals(View.GONE, unread(activity, 3).getVisibility());

		// deleting the open tab opens the one before it
		tabs.getChildAt(3).findViewById(R.id.chat_tab_delete).performClick();
		assertEquals(3, tabs.getChildCount());
		assertEquals("admin2", activity.getAdminName());
	}

	@Test
	public void opensTheReminderTabOfItsEntry() {
		chatSignIn();
		// Each entry style maps to one fixed tab: order opens admin, park opens admin1, and zixun,
		// above, opens admin2.
		assertEquals("admin", open(new Intent().putExtra("style", "order")).getAdminName());
		assertEquals("admin1", open(new Intent().putExtra("style", "park")).getAdminName());
	}

	@Test
	public void countsUnreadMessagesOfTheOtherTabs() throws Exception {
		chatSignIn();
		final InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		// Messages sent to tab 1 while tab 2 is open count as unread there. The badge rises by one
		// per message, and the hint names the sender's tab.
		receive("admin1", "您的车挡住了出口，请联系车主13700001111");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(unread(activity, 1).getText().toString());
			}
		});
		receive("admin1", "请尽快挪车13700001111");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(unread(activity, 1).getText().toString());
			}
		});
		assertEquals(View.VISIBLE, unread(activity, 1).getVisibility());
		// The open tab's badge stays hidden while messages go elsewhere.
		assertEquals(View.GONE, unread(activity, 2).getVisibility());
		assertEquals("挪车提醒 发来新消息", ((TextView) activity.findViewById(R.id.new_message_hint)).getText().toString());
	}

	@Test
	public void aMessageFromAnUnknownTechnicianAddsItsTabFromTheServer() throws Exception {
		chatSignIn();
		final InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		// A sender not among the contacts triggers a server lookup, and its reply adds a fourth
		// contact and tab with the first message already counted.
		receive("13900000002mechanic", "您好，我是李师傅");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().contacts.size() == 4;
			}
		});
		assertEquals("李师傅", app().contacts.get(3).get("name"));
		assertEquals("1", unread(activity, 3).getText().toString());
		// The lookup is the last logged request, identified by its item name.
		assertEquals("QueryCYMTechnicianSoleFromCheyimaUsers", backend.log.get(backend.log.size() - 1).item());
	}

	@Test
	public void notifiesWhileNoScreenShowsAndTheTapOpensThatChat() throws Exception {
		chatSignIn();
		// With no screen showing, the message raises a notification whose text masks the middle
		// four digits of the sender's number.
		receive("13900000005mechanic", "您的车可以取了");
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("139****0005: 您的车可以取了", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// the unknown sender's tab comes from the server meanwhile
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().contacts.size() == 4;
			}
		});
		// The notification's pending intent holds the intent used to reopen the chat screen, and
		// it must open the sender's tab.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("13900000005mechanic", open(tap).getAdminName());
	}

	@Test
	public void withTheMainScreenAliveCountsTheOtherTabsAndGivesATechnicianOneTab() throws Exception {
		chatSignIn();
		// With the main screen alive, unread messages must still be counted on the tabs not shown,
		// and two messages from one new technician must give him only one tab.
		Robolectric.buildActivity(MainActivity.class).setup();
		final InteractionActivity activity = open(new Intent().putExtra("style", "order"));
		receive("admin2", "您的问题有技师回答了");
		// Holding the backend's monitor is what delays those answers. Idling the looper after each
		// message lets each one be handled while its lookup is still pending.
		synchronized (backend) {
			// the server answers the technician lookups once both messages are in
			shadowOf(Looper.getMainLooper()).idle();
			receive("13900000007mechanic", "您好");
			shadowOf(Looper.getMainLooper()).idle();
			receive("13900000007mechanic", "我是吴师傅");
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The wait ends on either of two states the contacts list may reach; afterwards the tab
		// row must hold exactly four tabs.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().contacts.size() == 5
						|| app().contacts.size() == 4 && "2".equals(unread(activity, 3).getText().toString());
			}
		});
		assertEquals(4, ((LinearLayout) activity.findViewById(R.id.chat_tabs)).getChildCount());
		// Tab 2, admin2's, counted the one message sent to it while the order tab was open.
		assertEquals("1", unread(activity, 2).getText().toString());
		assertEquals("吴师傅 发来新消息", ((TextView) activity.findViewById(R.id.new_message_hint)).getText().toString());
	}
}
