/*
 * Drives the one conversation open in the message center. The constructor does one-time setup: it
 * registers three receivers at priority 5, creates the wake lock and recorder, and loads 14
 * animation frames. createChatView runs for each tab, rebuilding the view, rebinding every widget
 * field and attaching listeners that hold this object. Text and voice messages are built here,
 * added to the conversation and shown through the adapter, and toUser and merchantName decide
 * which background runnables a send also starts. onDestroy must run once to undo the registrations
 * made in the constructor.
 */
package com.lorlavel.cheyima.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.adapter.ExpressionAdapter;
import com.lorlavel.cheyima.adapter.ViewPagerAdapter;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天窗口：消息中心（InteractionActivity）里当前打开的一个会话，包括消息列表、输入栏、表情和语音。
 * 每次切换聊天标签时由createChatView重新生成界面。
 */
public class ChatActivity {
	/** 消息列表每次显示的条数 */
	static final int PAGE_SIZE = 20;

	InteractionActivity activity;
	Context context;
	DemoApplication userInfo;
	/**
	 * Replaced on every createChatView call; the send methods add to it, so they need
	 * createChatView to have run first.
	 */
	EMConversation conversation;
	ListView listView;
	/**
	 * Rebuilt by each createChatView; refresh delegates to it, so calling refresh before the first
	 * view would throw a NullPointerException.
	 */
	com.lorlavel.cheyima.adapter.ChatActivity chatAdapter;
	/** 对方的用户名（群聊时为群id） */
	String toUser;
	/**
	 * onSendClick compares this against null and "un_null" to choose a product recommendation or a
	 * plain push for mechanic chats.
	 */
	String merchantName;
	/** 1：单聊，2：群聊 */
	int chatType = 1;

	/** 上拉加载更早的消息 */
	boolean loadingMore = false;
	/**
	 * Set back to true, with loadingMore false, on every createChatView, so paging starts fresh
	 * for each conversation.
	 */
	boolean hasMore = true;
	View loadMoreView;

	/** 输入栏：文字输入区、按住说话、切换到键盘的按钮，以及下方的表情和更多面板 */
	View inputBar;
	EditText inputEditText;
	View voiceLayout;
	View voiceButton;
	View keyboardButton;
	View morePanel;
	View emojiPanel;
	View plusPanel;

	/** 录音 */
	View recordingView;
	TextView recordHint;
	/**
	 * Created once in the constructor and shared by every chat view built later.
	 */
	PowerManager.WakeLock recordLock;
	VoiceRecorder voiceRecorder;
	ImageView imageView;
	/**
	 * Filled in the constructor: index i holds drawable record_animate_NN with NN = i+1 padded to
	 * two digits, so index 0 is record_animate_01 and index 13 is record_animate_14.
	 */
	Drawable[] frames;
	/** 正在播放的语音消息id */
	public String playingMsgId;

	/**
	 * Kept only so onDestroy can unregister the same instances the constructor registered.
	 */
	private NewMessageReceiver newMessageReceiver;
	private AckReceiver ackReceiver;
	private DeliveryReceiver deliveryReceiver;

	public ChatActivity(InteractionActivity activity) {
		this.activity = activity;
		this.context = activity;
		// The cast requires the application object to be a DemoApplication; any other type throws
		// ClassCastException here.
		this.userInfo = (DemoApplication) activity.getApplication();
		recordLock = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "cheyima:voice");
		voiceRecorder = new VoiceRecorder(new ImageDrawableHandler(this));
		frames = new Drawable[14];
		for (int i = 0; i < frames.length; i++) {
			// getIdentifier resolves the name at run time and returns 0 when no drawable matches,
			// and getDrawable(0) then throws, so all 14 names must exist.
			frames[i] = activity.getResources().getDrawable(activity.getResources().getIdentifier(
					String.format("record_animate_%02d", i + 1), "drawable", activity.getPackageName()));
		}
		// 主界面（MainActivity）的接收者优先级为3，处理后中止广播，所以消息中心打开时这里的接收者都排在它前面：
		// 其他标签的未读数、提示和新技师的标签都在这里更新
		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		activity.registerReceiver(newMessageReceiver, filter);
		// The ack and delivery receivers follow the same pattern: a new filter for the SDK's
		// action, priority 5, then registration on the activity.
		ackReceiver = new AckReceiver(this);
		filter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		filter.setPriority(5);
		activity.registerReceiver(ackReceiver, filter);
		deliveryReceiver = new DeliveryReceiver(this);
		filter = new IntentFilter(EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
		filter.setPriority(5);
		activity.registerReceiver(deliveryReceiver, filter);
	}

	/**
	 * 生成一个聊天的界面
	 * 
	 * @param tab
	 *            聊天标签（username为对方，群聊时为群id）
	 * @param group
	 *            是否群聊
	 * @param packageName
	 *            从套餐进入时的套餐名
	 * @param merchantName
	 *            商家名，"un_null"或null表示没有商家
	 * @param showChat
	 *            是否显示输入栏
	 */
	public View createChatView(Map<String, String> tab, boolean group, String packageName, String merchantName,
			boolean showChat) {
		// Per-chat state is reset before the view is built, so paging flags and chatType from the
		// previous tab never carry over.
		this.toUser = tab.get("username");
		this.merchantName = merchantName;
		this.chatType = group ? 2 : 1;
		this.loadingMore = false;
		this.hasMore = true;
		// Inflated without a parent; the caller attaches the returned view.
		View view = LayoutInflater.from(context).inflate(R.layout.chat_view, null);
		((TextView) view.findViewById(R.id.chat_title)).setText(tab.get("name"));
		view.findViewById(R.id.chat_back).setOnClickListener(new ChatOwnerClickListenerD(this));
		listView = (ListView) view.findViewById(R.id.chat_list);
		loadMoreView = view.findViewById(R.id.chat_load_more);
		inputBar = view.findViewById(R.id.chat_input_bar);
		inputEditText = (EditText) view.findViewById(R.id.chat_input);
		voiceLayout = view.findViewById(R.id.chat_press_to_speak);
		voiceButton = view.findViewById(R.id.chat_mode_voice);
		keyboardButton = view.findViewById(R.id.chat_mode_keyboard);
		morePanel = view.findViewById(R.id.chat_more_panel);
		emojiPanel = view.findViewById(R.id.chat_emoji_panel);
		plusPanel = view.findViewById(R.id.chat_plus_panel);
		recordingView = view.findViewById(R.id.chat_recording);
		recordHint = (TextView) view.findViewById(R.id.chat_recording_hint);
		imageView = (ImageView) view.findViewById(R.id.chat_mic_image);

		// When showChat is false only the input layout is hidden; every listener below is still
		// attached.
		view.findViewById(R.id.chat_input_layout).setVisibility(showChat ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.chat_send).setOnClickListener(new ChatOwnerClickListenerA(this));
		// The voice and keyboard buttons use the same listener class, so both trigger the same
		// action.
		voiceButton.setOnClickListener(new ChatOwnerClickListenerB(this));
		keyboardButton.setOnClickListener(new ChatOwnerClickListenerB(this));
		view.findViewById(R.id.chat_more).setOnClickListener(new ChatOwnerClickListenerC(this));
		view.findViewById(R.id.chat_emoji).setOnClickListener(new ExpressionToggleListener(this));
		voiceLayout.setOnTouchListener(new VoiceRecordTouchListener(this));
		inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
		inputEditText.setOnTouchListener(new HidePanelTouchListener(this));
		((ViewPager) view.findViewById(R.id.chat_emoji_pager)).setAdapter(new ViewPagerAdapter(createEmojiPages()));

		// Looked up only after the widgets exist; the key is toUser, which is the group id for
		// group chats.
		conversation = EMChatManager.getInstance().getConversation(toUser);
		// 打开即为已读
		conversation.resetUnreadMsgCount();
		// The adapter gets the tab map, PAGE_SIZE and this object, and the list is then scrolled
		// to its last row, for example index 19 when 20 messages are loaded.
		chatAdapter = new com.lorlavel.cheyima.adapter.ChatActivity(activity, tab, PAGE_SIZE, this);
		listView.setAdapter(chatAdapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setSelection(listView.getCount() - 1);
		return view;
	}

	/**
	 * 表情面板：每页20个表情加一个删除键
	 */
	private List<View> createEmojiPages() {
		List<View> pages = new ArrayList<View>();
		// first takes only the values 1 and 21, so page one holds ee_1 to ee_20 and page two holds
		// ee_21 to ee_35 (15 names), each followed by delete_expression, which gives 21 and 16
		// cells.
		for (int first = 1; first <= 35; first += 20) {
			List<String> names = new ArrayList<String>();
			for (int i = first; i < first + 20 && i <= 35; i++) {
				names.add("ee_" + i);
			}
			names.add("delete_expression");
			GridView grid = (GridView) LayoutInflater.from(context).inflate(R.layout.expression_gridview, null);
			ExpressionAdapter adapter = new ExpressionAdapter(context, 1, names);
			grid.setAdapter(adapter);
			// Each grid's listener receives this object together with the adapter of its own page.
			grid.setOnItemClickListener(new ExpressionClickListener(this, adapter));
			pages.add(grid);
		}
		return pages;
	}

	public String getToChatUsername() {
		return toUser;
	}

	/**
	 * 消息中心关闭时注销广播接收者
	 */
	public void onDestroy() {
		// Must run exactly once for each constructor call; unregistering a receiver that is no
		// longer registered throws IllegalArgumentException.
		activity.unregisterReceiver(newMessageReceiver);
		activity.unregisterReceiver(ackReceiver);
		activity.unregisterReceiver(deliveryReceiver);
	}

	/**
	 * 刷新消息列表
	 */
	public void refresh() {
		chatAdapter.refresh();
	}

	/**
	 * 发送按钮
	 */
	void onSendClick(View v) {
		String text = inputEditText.getText().toString();
		// Only null or zero-length text is skipped; text made only of spaces is not empty, so it
		// is still sent.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// text was captured before the field is cleared, so the background tasks below still
		// receive what was sent.
		sendPhoneNumber(text);
		inputEditText.setText("");
		// 问题咨询：搜索相关问题，并把问题推送给技师；技师：通知该技师；商家的技师：推荐商品
		if (toUser.equals("admin2")) {
			new Thread(new SearchRunnable(this, text)).start();
			new Thread(new IssueRunnable(this, text, new PushResultHandler(this))).start();
		} else if (toUser.contains("mechanic")) {
			if (merchantName != null && !merchantName.equals("un_null")) {
				new Thread(new ProductRecommendRunnable(this, text, new PushResultHandler(this))).start();
			} else {
				new Thread(new PushSoleRunnable(this)).start();
			}
		}
	}

	/**
	 * 发送文字消息：加入会话后由列表显示时发出
	 */
	void sendPhoneNumber(String text) {
		// The sender's phone number comes from the account at AppConfig.getIndex; an index outside
		// the accounts throws before anything is added to the conversation.
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// 发送人为当前账号（聊天未登录时也有发送人，消息显示为发送失败）
		message.setFrom(userInfo.accounts.get(AppConfig.getIndex(context)).get("phonenumber"));
		message.addBody(new TextMessageBody(text));
		message.setTo(toUser);
		// The steps run in the order add, refresh, scroll, so the scroll uses the new count and
		// lands on the message just added.
		conversation.addMessage(message);
		chatAdapter.refresh();
		listView.setSelection(listView.getCount() - 1);
	}

	/**
	 * 发送语音消息；问题咨询中的语音同时推送给技师
	 */
	void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.setFrom(userInfo.accounts.get(AppConfig.getIndex(context)).get("phonenumber"));
		message.setTo(toUser);
		// length must be a decimal integer string such as "7"; any other value throws
		// NumberFormatException before the message is added.
		message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
		conversation.addMessage(message);
		chatAdapter.refresh();
		listView.setSelection(listView.getCount() - 1);
		// Only consultation chats (admin2) start the extra task, and unlike onSendClick no message
		// text is passed to it.
		if (toUser.equals("admin2")) {
			new Thread(new VoiceIssueRunnable(this, new TechnicianReplyHandler(this))).start();
		}
	}

	/**
	 * 生成一条对方发来的文字消息（只在本地显示，由调用者加入会话）
	 */
	EMMessage createMessage(String body, String from, String to) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(body));
		message.setFrom(from);
		message.setTo(to);
		// The timestamp is the device's current time at creation.
		message.setMsgTime(System.currentTimeMillis());
		return message;
	}

	/**
	 * 选好车型后查询附近的技师，回复显示为推荐技师的消息
	 */
	public void queryTechnicians(String brandId) {
		// Returns at once; brandId is given both to the runnable and to its AnswerHandler.
		new Thread(new QueryTechnicianRunnable(this, brandId, new AnswerHandler(this, brandId))).start();
	}

	/**
	 * 点击相关问题：查询问题的回答
	 */
	public void handleLink(String questionId, String title) {
		// Returns at once; the query runs on its own thread and no handler is passed from here.
		new Thread(new QuestionDetailRunnable(this, questionId, title)).start();
	}

	/**
	 * 长按消息的操作结果：resultCode 1为复制消息文字
	 */
	public void launchForResult(int requestCode, int resultCode, Intent data) {
		// Every other resultCode is ignored. For 1, data must be non-null, and its copyMsg extra
		// is put on the clipboard with the label message.
		if (resultCode == 1) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("message", data.getStringExtra("copyMsg")));
		}
	}

	/**
	 * 文字和语音输入切换
	 */
	void onVoiceClick(View v) {
		hideKeyboard();
		// The more panel is closed in both directions of the toggle.
		morePanel.setVisibility(View.GONE);
		// A visible voiceLayout means voice mode, so the click switches back to the text bar;
		// otherwise it does the reverse. keyboardButton becomes INVISIBLE rather than GONE, so it
		// keeps its space in the layout.
		if (voiceLayout.getVisibility() == View.VISIBLE) {
			voiceLayout.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.INVISIBLE);
			inputBar.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
		} else {
			inputBar.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更多面板的显示和隐藏
	 */
	void onMoreClick(View v) {
		hideKeyboard();
		// Closes only when morePanel and plusPanel are both visible. For example, after
		// showEmojiPanel with plusPanel hidden, a click switches to the plus panel instead of
		// closing.
		if (morePanel.getVisibility() == View.VISIBLE && plusPanel.getVisibility() == View.VISIBLE) {
			morePanel.setVisibility(View.GONE);
		} else {
			morePanel.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.GONE);
			plusPanel.setVisibility(View.VISIBLE);
		}
	}

	void onBackClick(View v) {
		activity.finish();
	}

	/**
	 * 显示表情面板
	 */
	void showEmojiPanel(View v) {
		hideKeyboard();
		morePanel.setVisibility(View.VISIBLE);
		emojiPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses the input field's window token, so it requires createChatView to have set
	 * inputEditText.
	 */
	private void hideKeyboard() {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}
}
