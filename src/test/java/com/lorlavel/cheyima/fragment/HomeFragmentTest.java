package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.Launch;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends ScreenTest {

	@Before
	public void mount() {
		Launch.mountStorage();
	}

	@Test
	public void reminderRowsOpenTheirChatsOnceSignedIn() throws Exception {
		FragmentActivity main = (FragmentActivity) Launch.launch().get();
		main.findViewById(R.id.order_row).performClick();
		assertEquals(PersonInfoActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("亲，请先登录后再使用", ShadowToast.getTextOfLatestToast());

		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		main = (FragmentActivity) Launch.launch().get();
		int[] rows = { R.id.order_row, R.id.park_row, R.id.service_row };
		String[] styles = { "order", "park", "zixun" };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent chat = shadowOf(main).getNextStartedActivity();
			assertEquals(InteractionActivity.class.getName(), chat.getComponent().getClassName());
			assertEquals(styles[i], chat.getStringExtra("style"));
		}
		List<EMMessage> greeting = EMChatManager.getInstance().getConversation("admin2").getAllMessages();
		assertEquals("小帮手客服很高兴为您服务，您有什么问题需要咨询吗？",
				((TextMessageBody) greeting.get(greeting.size() - 1).getBody()).getMessage());
	}
}
