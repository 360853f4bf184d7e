/*
 * Builds a message screen from the shared contact list in DemoApplication. onCreate picks one tab
 * to open from the intent, refresh puts that tab's chat view (made by a ChatActivity helper) into
 * the container, and reloadTabs redraws the tab strip and writes the list back to storage.
 * Messages for other chats arrive through refreshConversation, which raises the unread count or,
 * for an unknown sender, queries the server first.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.chat.ChatActivity;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心：订单提醒、挪车提醒、问题咨询和技师的聊天标签
 * <p>
 * 标签来自DemoApplication.contacts（admin为订单提醒，admin1为挪车提醒，admin2为问题咨询，"手机号mechanic"为技师），
 * 选中的标签（isChoose为"true"）的聊天显示在下方
 */
public class InteractionActivity extends FragmentActivity {
	/** 正在显示的消息中心，没有时为null */
	public static InteractionActivity instance = null;

	DemoApplication demoApp;
	LinearLayout chatContainer;
	/**
	 * A helper object, not a started activity. It builds the chat views and gets its onDestroy
	 * call from this screen's onDestroy.
	 */
	ChatActivity chatHelper;
	/** 是否显示输入栏：订单提醒和挪车提醒只读 */
	boolean showChat = true;
	/** 打开的聊天的对方 */
	String adminName;
	private LinearLayout tabLayout;
	private TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_interaction);
		SysApplication.getInstance().addActivity(this);
		instance = this;
		demoApp = (DemoApplication) getApplication();
		chatContainer = (LinearLayout) findViewById(R.id.chat_container);
		tabLayout = (LinearLayout) findViewById(R.id.chat_tabs);
		hintText = (TextView) findViewById(R.id.new_message_hint);
		chatHelper = new ChatActivity(this);

		String style = getIntent().getStringExtra("style");
		// Order and park entries open read-only chats, and any other or missing style shows the
		// input bar.
		showChat = !"order".equals(style) && !"park".equals(style);
		// With fewer than three tabs, the list is reloaded before a tab is chosen.
		if (demoApp.contacts.size() < 3) {
			demoApp.loadContacts();
		}
		// 要打开的聊天：通知指定的用户，或按入口（订单提醒、挪车提醒、咨询）选择
		String user = getIntent().getStringExtra("userId");
		// Without a userId in the intent, the entry style picks the admin tab. Other styles leave
		// user null, which keeps the tab already marked as chosen.
		if (user == null) {
			user = "order".equals(style) ? "admin" : "park".equals(style) ? "admin1" : null;
		}
		int chosen = -1;
		// There is no break, so when several tabs match, the last one wins.
		for (int i = 0; i < demoApp.contacts.size(); i++) {
			String name = demoApp.contacts.get(i).get("username");
			if (user != null ? name.equals(user) : "true".equals(demoApp.contacts.get(i).get("isChoose"))) {
				chosen = i;
			}
		}
		if (chosen == -1) {
			chosen = demoApp.indexOfContact("admin2");
		}
		// Marks exactly the chosen index and clears every other tab, so refresh finds only one.
		for (int i = 0; i < demoApp.contacts.size(); i++) {
			demoApp.contacts.get(i).put("isChoose", i == chosen ? "true" : "false");
		}
		// indexOfContact can give an index past the list (refreshConversation treats 500 as not
		// found), and this bound check keeps get from failing then.
		if (chosen < demoApp.contacts.size()) {
			demoApp.contacts.get(chosen).put("unReadNumb", "0");
		}
		refresh();
		new Thread(new BrakePadSearchTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		chatHelper.onDestroy();
		// Clears instance only if no newer screen has replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	public String getAdminName() {
		return adminName;
	}

	/**
	 * 打开选中的标签的聊天（群聊时为通知中的群），并重新显示标签
	 */
	public void refresh() {
		// If no tab is marked, tab stays null and the current chat view is left as it is.
		Map<String, String> tab = null;
		for (int i = 0; i < demoApp.contacts.size(); i++) {
			if ("true".equals(demoApp.contacts.get(i).get("isChoose"))) {
				tab = demoApp.contacts.get(i);
			}
		}
		boolean group = getIntent().getIntExtra("chatType", 1) == 2;
		if (group) {
			// The group tab is a temporary map built from groupId. It is never added to contacts,
			// so it gets no entry in the tab strip.
			tab = new HashMap<String, String>();
			tab.put("username", getIntent().getStringExtra("groupId"));
			tab.put("name", getIntent().getStringExtra("groupId"));
		}
		if (tab != null) {
			chatContainer.removeAllViews();
			chatContainer.addView(chatHelper.createChatView(tab, group, getIntent().getStringExtra("packageName"),
					getIntent().getStringExtra("CYMMerchantName"), showChat), new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// adminName follows the last chat actually opened and is read through getAdminName.
			adminName = tab.get("username");
		}
		reloadTabs();
	}

	/**
	 * 重新显示聊天标签（名字、未读数、删除），并保存标签
	 */
	void reloadTabs() {
		// Every view is rebuilt, so each listener's index matches the current list order after
		// adds or deletes.
		tabLayout.removeAllViews();
		for (int i = 0; i < demoApp.contacts.size(); i++) {
			Map<String, String> tab = demoApp.contacts.get(i);
			View item = LayoutInflater.from(this).inflate(R.layout.item_chat_tab, tabLayout, false);
			TextView name = (TextView) item.findViewById(R.id.chat_tab_name);
			TextView unread = (TextView) item.findViewById(R.id.chat_tab_unread);
			name.setText(tab.get("name"));
			name.setTextColor(Color.parseColor("true".equals(tab.get("isChoose")) ? "#FF2196F3" : "#FF444444"));
			unread.setText(tab.get("unReadNumb"));
			// The badge hides only for the exact text 0, and any other value is shown as it is.
			unread.setVisibility("0".equals(tab.get("unReadNumb")) ? View.GONE : View.VISIBLE);
			item.setOnClickListener(new ChatItemClickListener(this, i));
			item.findViewById(R.id.chat_tab_delete).setOnClickListener(new ChatItemDeleteListener(this, i));
			tabLayout.addView(item);
		}
		// The choose-car button lives inside the chat view, so it is looked up after
		// createChatView and wired again on each reload.
		View chooseCar = chatContainer.findViewById(R.id.chat_choose_car);
		if (chooseCar != null) {
			chooseCar.setOnClickListener(new InteractionChooseCarListener(this));
		}
		// Saves under the current account's phone number plus user. Any exception, such as a
		// missing account, just skips the save.
		try {
			AppConfig.saveString(this, demoApp.accounts.get(AppConfig.getIndex(this)).get("phonenumber") + "user",
					AppConfig.listToJsonArray(demoApp.contacts));
		} catch (Exception e) {
		}
	}

	/**
	 * 打开的聊天里的消息有变化（本地加入的提示等）：标签随之更新
	 */
	public void refreshMessages() {
		reloadTabs();
	}

	/**
	 * 没有打开的聊天来了消息：该标签未读数加一；不认识的技师先向服务器查询，再加一个标签
	 */
	public void refreshConversation(String from) {
		int index = demoApp.indexOfContact(from);
		// 500 means the sender is not among the tabs. The lookup runs on its own thread and its
		// handler adds the tab, so nothing else happens now.
		if (index == 500) {
			new Thread(new TechnicianQueryTask(this, from, new TechnicianInfoHandler(this, from))).start();
			return;
		}
		Map<String, String> tab = demoApp.contacts.get(index);
		// Counts are stored as strings, so 2 becomes 3.
		tab.put("unReadNumb", String.valueOf(Integer.parseInt(tab.get("unReadNumb")) + 1));
		reloadTabs();
		showNewMessageHint(tab.get("name"));
	}

	/**
	 * 顶部提示谁发来了新消息，3秒后隐藏
	 */
	void showNewMessageHint(String name) {
		hintText.setText(name + " 发来新消息");
		hintText.setVisibility(View.VISIBLE);
		// The Handler is made on this thread, so the posted task runs on it after 3000 ms, and
		// each new message posts another one.
		new Handler().postDelayed(new InteractionDelayTask(this, new InteractionRefreshHandler(this)), 3000);
	}

	void hideNewMessageHint() {
		hintText.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 选好车型后，按车型的品牌查询附近的技师
		if (demoApp.settings.get("finish") != null && demoApp.settings.get("finish").equals("1")) {
			demoApp.settings.put("finish", "");
			chatHelper.queryTechnicians(demoApp.settings.get("CheBaoCarLineId"));
		}
	}
}
