/*
 * Tests the chat notifications the application raises while the app is in the background. After a
 * signed-in launch the screen is paused and stopped. Each message is then delivered through the
 * chat manager and must post a notification. The test checks the notification's title and text,
 * and the screen and extras its tap opens.
 */
package com.lorlavel.cheyima.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.Launch;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;

public class DemoApplicationTest extends ScreenTest {

	private static Notification deliver(String from, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.setTo("13800000000");
		message.addBody(new TextMessageBody(text));
		// Sending a message addressed to the user through the chat manager is how it arrives here.
		// The helper then returns the first notification posted.
		EMChatManager.getInstance().sendMessage(message, null);
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void startsChatAndMapsAndNotifiesMessagesThatArriveWhileAway() throws Exception {
		Launch.mountStorage();
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		// Pausing and stopping the launched screen puts the app in the background, and the map
		// manager must exist by then.
		Launch.launch().pause().stop();
		assertNotNull(app().mapManager);

		Notification notice = deliver("13900000001mechanic", "好的[微笑]");
		// The sender's number is masked in the text, and the emoji code is replaced by a
		// placeholder word.
		assertEquals("车姨妈", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("139****0001: 好的[表情]", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(InteractionActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("zixun", tap.getStringExtra("style"));
		assertEquals("13900000001mechanic", tap.getStringExtra("userId"));

		// A dash-separated order text shows a system notice instead of its content. A message from
		// admin opens the order style instead of the chat.
		notice = deliver("13900000001mechanic", "1-139000000010-13800000000-服务已完成");
		assertEquals("139****0001: 系统消息提示！", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		notice = deliver("admin", "您的订单已受理");
		assertEquals("order", shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("style"));
	}
}
