/*
 * Tests the chat part of InteractionActivity. It covers sending text, emoji and voice, delivery
 * and read marks, and paging older messages. It also covers rows for images, files and locations,
 * the related-question card, rating and confirming orders, packages, and choosing a technician.
 * Tests find rows by text in the chat list, searching from the bottom up so that the newest match
 * wins. Background replies are awaited with waitFor, plain UI steps only idle the main looper, and
 * requests the app sent are read back from the backend log.
 */
package com.lorlavel.cheyima.chat;

import static com.lorlavel.cheyima.InteractionActivityTest.chatSignIn;
import static com.lorlavel.cheyima.InteractionActivityTest.open;
import static com.lorlavel.cheyima.InteractionActivityTest.receive;
import static com.lorlavel.cheyima.InteractionActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.adapter.VoiceManager;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/** The chat of the message hub: what the user does in one conversation. */
@Config(qualifiers = "h2000dp")
public class ChatActivityTest extends ScreenTest {

	private static ListView list(InteractionActivity activity) {
		return (ListView) activity.findViewById(R.id.chat_list);
	}

	/**
	 * The last shown text containing the given text, or null (conversations outlive a test, so
	 * older rows may say the same).
	 */
	static TextView row(InteractionActivity activity, String text) {
		// Idling first lets posted list updates run, so the search also sees rows that were just
		// added.
		shadowOf(Looper.getMainLooper()).idle();
		return find(list(activity), text);
	}

	/**
	 * Searches depth-first from the last child back, so among rows with the same text the lowest,
	 * newest one is found. Views that are not VISIBLE are skipped.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void waitForRow(final InteractionActivity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(activity, text) != null;
			}
		});
	}

	/** The row view (the list's child) that holds the given view. */
	private static View rowOf(InteractionActivity activity, View view) {
		// Climbs parents until the next one is the list. A view outside the list climbs past the
		// root and throws a NullPointerException.
		while (view.getParent() != list(activity)) {
			view = (View) view.getParent();
		}
		return view;
	}

	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The last request the app sent with this Item. */
	static Backend.Request asked(String item) {
		// Scans from the newest log entry back, so with repeated requests the latest one is
		// returned; returns null if no request has that item.
		for (int i = backend.log.size() - 1; i >= 0; i--) {
			if (backend.log.get(i).item().equals(item)) {
				return backend.log.get(i);
			}
		}
		return null;
	}

	private static InteractionActivity openChat(String username, String name) {
		// The conversation opened in the zixun style is the tab entry marked isChoose "true", as
		// the tests below rely on.
		tab(username, name, "0").put("isChoose", "true");
		return open(new Intent().putExtra("style", "zixun"));
	}

	private static void send(InteractionActivity activity, String text) {
		((EditText) activity.findViewById(R.id.chat_input)).setText(text);
		activity.findViewById(R.id.chat_send).performClick();
	}

	@Test
	public void sendsTextWithAnEmojiAndShowsItSentWithThePushReply() throws Exception {
		chatSignIn();
		InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		EditText input = (EditText) activity.findViewById(R.id.chat_input);
		input.setText("仪表盘亮灯");
		// Opening the emoji panel and idling builds its pager. Item 0 of the first grid appends
		// the code [e01] to the input.
		activity.findViewById(R.id.chat_emoji).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView emojis = (GridView) ((ViewGroup) activity.findViewById(R.id.chat_emoji_pager)).getChildAt(0);
		emojis.performItemClick(null, 0, 0);
		assertEquals("仪表盘亮灯[e01]", input.getText().toString());

		activity.findViewById(R.id.chat_send).performClick();
		TextView sent = row(activity, "仪表盘亮灯");
		// In the sent row the emoji code shows as one image span, and both the failure mark and
		// the spinner are GONE.
		assertEquals(1, ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class).length);
		assertEquals(View.GONE, rowOf(activity, sent).findViewById(R.id.msg_status).getVisibility());
		assertEquals(View.GONE, rowOf(activity, sent).findViewById(R.id.pb_sending).getVisibility());
		// the question goes to the technicians, and the search for related questions to the Q&A service
		waitForRow(activity, "您的问题已推送至相关技师，请等待技师回答...");
		waitForRow(activity, "相关问题总条数：0");
		// The pushed question keeps the raw emoji code, not the image.
		assertEquals("仪表盘亮灯[e01]", backend.table("pushes").get(0).get("IssueMessage"));
	}

	@Test
	public void aTextSentWhileSignedOutOfChatShowsFailed() throws Exception {
		chatSignIn();
		InteractionActivity activity = openChat("13900000001mechanic", "王师傅");
		// Logging out of chat after the screen opens makes the next send fail.
		EMChatManager.getInstance().logout();
		send(activity, "在吗");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("发送失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
		// the stand-in fails the send while the row is being bound, where the list drops the
		// refresh it asks for: the next refresh shows it
		((BaseAdapter) list(activity).getAdapter()).notifyDataSetChanged();
		// After the refresh, the row's failure mark is VISIBLE.
		TextView sent = row(activity, "在吗");
		assertEquals(View.VISIBLE, rowOf(activity, sent).findViewById(R.id.msg_status).getVisibility());
	}

	@Test
	public void aTechnicianChatPushesToTheTechnicianAndAShopChatRecommends() throws Exception {
		chatSignIn();
		InteractionActivity activity = openChat("13900000001mechanic", "王师傅");
		send(activity, "刹车有异响");
		// The push is made in the background, so the table size is awaited. A technician's chat
		// pushes with Issue pushSole to that technician's id alone.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.table("pushes").size() == 1;
			}
		});
		assertEquals("pushSole", backend.table("pushes").get(0).get("Issue"));
		assertEquals("13900000001mechanic", backend.table("pushes").get(0).get("TelPhoneNumber"));

		// Opening with a merchant name makes the push a ProductRecommend that carries that name.
		activity = open(new Intent().putExtra("style", "zixun").putExtra("CYMMerchantName", "车匠汽修厂"));
		send(activity, "这个套餐包含机油吗");
		waitForRow(activity, "您的问题已推送至相关技师");
		assertEquals("ProductRecommend", backend.table("pushes").get(1).get("Issue"));
		assertEquals("车匠汽修厂", backend.table("pushes").get(1).get("CYMMerchantName"));
	}

	@Test
	public void recordsAVoiceMessageOnHoldAndPlaysAndStopsItOnTap() throws Exception {
		chatSignIn();
		// Voice recording needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InteractionActivity activity = openChat("13900000003mechanic", "赵师傅");
		activity.findViewById(R.id.chat_mode_voice).performClick();
		View speak = activity.findViewById(R.id.chat_press_to_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());
		EMConversation conversation = EMChatManager.getInstance().getConversation("13900000003mechanic");
		int before = conversation.getMsgCount();

		// sliding up before release cancels
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The release at y -50 lies above the button, so nothing is sent and the message count
		// stays the same.
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, -50, 0));
		assertEquals(before, conversation.getMsgCount());

		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_recording).getVisibility());
		// Three seconds of looper time between press and release set the recorded length, shown as
		// 3" in the row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(before + 1, conversation.getMsgCount());
		EMMessage voice = conversation.getMessage(before);
		assertEquals(EMMessage.Type.VOICE, voice.getType());
		TextView length = row(activity, "3\"");
		assertNotNull(length);

		// the recorder of Robolectric writes no file: give the message one to play
		String path = ((VoiceMessageBody) voice.getBody()).getLocalUrl();
		// An empty file plus a 3000 ms media entry let the media player prepare and play the
		// message.
		new FileOutputStream(path).close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
		View bubble = rowOf(activity, length).findViewById(R.id.iv_voice);
		// The first tap starts playback. A second tap on the same row's bubble stops it, so
		// isPlaying becomes false again.
		bubble.performClick();
		assertTrue(VoiceManager.isPlaying);
		rowOf(activity, row(activity, "3\"")).findViewById(R.id.iv_voice).performClick();
		assertTrue(!VoiceManager.isPlaying);
	}

	@Test
	public void showsALiveMessageAndMarksSentRowsDeliveredThenRead() throws Exception {
		chatSignIn();
		InteractionActivity activity = openChat("13900000004mechanic", "钱师傅");
		// receive() makes a message arrive while the chat is open, and the new row is awaited.
		receive("13900000004mechanic", "您的车已经修好了");
		waitForRow(activity, "您的车已经修好了");

		send(activity, "好的马上到");
		shadowOf(Looper.getMainLooper()).idle();
		View sent = rowOf(activity, row(activity, "好的马上到"));
		// Right after sending, the delivered mark is VISIBLE and the read mark is INVISIBLE,
		// keeping its space.
		assertEquals(View.VISIBLE, sent.findViewById(R.id.msg_delivered).getVisibility());
		assertEquals(View.INVISIBLE, sent.findViewById(R.id.msg_ack).getVisibility());

		// the technician reads it
		EMConversation conversation = EMChatManager.getInstance().getConversation("13900000004mechanic");
		// The sent message is the conversation's last one. Acking it as read shows the read mark
		// after an idle.
		String id = conversation.getMessage(conversation.getMsgCount() - 1).getMsgId();
		EMChatManager.getInstance().ackMessageRead("13800000000", id);
		shadowOf(Looper.getMainLooper()).idle();
		sent = rowOf(activity, row(activity, "好的马上到"));
		assertEquals(View.VISIBLE, sent.findViewById(R.id.msg_ack).getVisibility());
	}

	@Test
	public void scrollingToTheTopLoadsOlderMessages() throws Exception {
		chatSignIn();
		// Twenty-three messages arrive before a fresh sign-in, so the screen first loads twenty.
		// Scrolling to the top and going idle loads the other three with the oldest first. The
		// load-more bar is hidden because nothing older remains.
		for (int i = 1; i <= 23; i++) {
			receive("13900000081mechanic", "第" + i + "条");
		}
		// a new sign-in shows the latest 20
		chatSignIn();
		InteractionActivity activity = openChat("13900000081mechanic", "测试师傅");
		ListView list = list(activity);
		assertEquals(20, list.getAdapter().getCount());
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// The idle state is passed to the list's scroll listener by hand, the way the end of a
		// scroll would pass it.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(23, list.getAdapter().getCount());
		assertEquals("txt:\"第1条\"", ((EMMessage) list.getAdapter().getItem(0)).getBody().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.chat_load_more).getVisibility());
	}

	@Test
	public void showsImageFileAndLocationRowsAndCopiesTextOnLongPress() throws Exception {
		chatSignIn();
		// The image, file and location messages are imported straight into the chat store before
		// the screen opens. The image is a 20x20 PNG sent by the user, and the file and location
		// are received; a text then arrives after them.
		File picture = new File(Environment.getExternalStorageDirectory(), "车损.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		EMMessage image = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		image.setTo("13900000082mechanic");
		image.addBody(new ImageMessageBody(picture));
		EMChatManager.getInstance().importMessage(image, false);
		File file = new File(Environment.getExternalStorageDirectory(), "保养单.pdf");
		new FileOutputStream(file).close();
		EMMessage fileMessage = EMMessage.createReceiveMessage(EMMessage.Type.FILE);
		fileMessage.setFrom("13900000082mechanic");
		fileMessage.addBody(new NormalFileMessageBody(file));
		EMChatManager.getInstance().importMessage(fileMessage, false);
		EMMessage location = EMMessage.createReceiveMessage(EMMessage.Type.LOCATION);
		location.setFrom("13900000082mechanic");
		location.addBody(new LocationMessageBody("车匠汽修厂 建设路12号", 30.5, 114.3));
		EMChatManager.getInstance().importMessage(location, false);
		receive("13900000082mechanic", "单子发您了");

		final InteractionActivity activity = openChat("13900000082mechanic", "测试师傅");
		// The image loads in the background, so the wait is for a BitmapDrawable in the first
		// row's picture view.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) list(activity).getChildAt(0).findViewById(R.id.iv_sendPicture))
						.getDrawable() instanceof BitmapDrawable;
			}
		});
		assertNotNull(row(activity, "保养单.pdf"));
		assertNotNull(row(activity, "已下载"));
		assertNotNull(row(activity, "车匠汽修厂 建设路12号"));

		// A long press on a text row copies its text to the clipboard.
		row(activity, "单子发您了").performLongClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("单子发您了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aQuestionOfTheCardShowsItsAnswerAndTheNextBatchFollows() throws Exception {
		chatSignIn();
		InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		send(activity, "刹车片");
		waitForRow(activity, "相关问题总条数：6");
		// the push's reply comes too, and redraws the card
		waitForRow(activity, "您的问题已推送至相关技师");
		// The question row is looked up only after both replies have arrived, because a view taken
		// before the redraw could be out of date.
		TextView question = row(activity, "刹车片多久换一次");
		// Each question line carries a ClickableSpan. Calling its onClick opens the answer dialog
		// once the answer comes back.
		ClickableSpan link = ((Spanned) question.getText()).getSpans(0, question.length(), ClickableSpan.class)[0];
		link.onClick(question);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		TextView answer = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.answer);
		assertEquals("答：一般三到五万公里检查一次，厚度低于3毫米就要换。", answer.getText().toString());

		// 换一批 swaps the card to the next batch, so the first batch's question is no longer shown.
		row(activity, "换一批").performClick();
		waitForRow(activity, "换刹车片要做四轮定位吗");
		assertEquals(null, row(activity, "刹车片多久换一次"));
	}

	@Test
	public void anUnansweredQuestionSaysSo() throws Exception {
		chatSignIn();
		InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		// This search has one related question with no answer, and its dialog shows the question
		// with its prefix and a no-answer text.
		send(activity, "原厂刹车片");
		waitForRow(activity, "相关问题总条数：1");
		TextView question = row(activity, "原厂刹车片和副厂刹车片的区别");
		((Spanned) question.getText()).getSpans(0, question.length(), ClickableSpan.class)[0].onClick(question);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		assertEquals("问：原厂刹车片和副厂刹车片的区别", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.question))
				.getText().toString());
		assertEquals("答：该问题暂无技师回答", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.answer))
				.getText().toString());
	}

	@Test
	public void ratesTheTechnicianOfAnOrderOnce() throws Exception {
		chatSignIn();
		// The leading number of an order message picks the action, as types 1, 2 and 4 show here.
		// Type 1 offers a rating of the technician named by the third field, for the order in the
		// second field.
		receive("admin", "1-201612140001-13900000001-您的保养服务已完成");
		InteractionActivity activity = open(new Intent().putExtra("style", "order"));
		row(activity, "点击此条信息对技师服务进行评价").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText("好");
		// The one-character comment is refused, which the hint label shows by becoming VISIBLE;
		// the longer comment is then sent.
		dialog.findViewById(R.id.afBtn).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ratingtextV).getVisibility());
		((EditText) dialog.findViewById(R.id.editText)).setText("师傅很细心");
		dialog.findViewById(R.id.afBtn).performClick();
		waitForToast("非常感谢您的评价！");
		// The newest appraise row holds the technician's number and the order number taken from
		// the message, the grade 非常满意, and the comment.
		Map<String, String> appraise = backend.table("appraises").get(backend.table("appraises").size() - 1);
		assertEquals("13900000001", appraise.get("TechnicianPhone"));
		assertEquals("非常满意", appraise.get("TechnicianAppraiseGrade"));
		assertEquals("师傅很细心", appraise.get("CYMUsersIdea"));
		assertEquals("201612140001", appraise.get("AppraiseSource"));

		row(activity, "点击此条信息对技师服务进行评价").performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText("再评一次");
		// On the second try for the same order, even cancelBtn brings only the already-rated
		// toast.
		dialog.findViewById(R.id.cancelBtn).performClick();
		waitForToast("您已对该条订单的服务进行过评价！");
	}

	@Test
	public void confirmsAnOrderDoneOnce() throws Exception {
		chatSignIn();
		receive("admin", "2-201612140002-13800000000-商家已完成您的订单服务");
		InteractionActivity activity = open(new Intent().putExtra("style", "order"));
		// Type 2 offers to confirm the order done; the AffirmFinishOrder request carries the order
		// number from the message. A second confirm brings the not-ready-or-done toast.
		row(activity, "若商家已完成此条订单服务则点此提交给小助手").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.afBtn).performClick();
		waitForToast("提交成功！");
		assertEquals("201612140002", asked("AffirmFinishOrder").get("NewCYMUsersFabricOrderNumber"));

		row(activity, "若商家已完成此条订单服务则点此提交给小助手").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.afBtn).performClick();
		waitForToast("该订单还未达到提交状态或已经提交完成 ！");
	}

	@Test
	public void aPackageMessageOpensThePackage() throws Exception {
		chatSignIn();
		// Tapping the package message queries NewS for goods and then starts NewCYMActivity with
		// the package id and title.
		receive("admin2", "4-xx-1endwrap小保养套餐仅需199元");
		final InteractionActivity activity = open(new Intent().putExtra("style", "zixun"));
		row(activity, "点击此条信息可查看套餐详情").performClick();
		// A one-slot array carries the intent out of the Callable. getNextStartedActivity removes
		// the intent, so it must be kept on the first hit.
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(NewCYMActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals("1", started[0].getStringExtra("CYMMerchantNoNModelComboId"));
		assertEquals("小保养套餐", started[0].getStringExtra("CYMMerchantNoNModelComboTitle"));
		assertEquals("1,2", asked("NewS").get("GOODSParameterIdListStr"));
	}

	@Test
	public void aChosenCarBringsFiveTechniciansAndOneIsChosen() throws Exception {
		chatSignIn();
		// The controller is kept so that pause and resume can be run after the car is chosen.
		ActivityController<InteractionActivity> controller = Robolectric.buildActivity(InteractionActivity.class,
				new Intent().putExtra("style", "zixun")).setup();
		final InteractionActivity activity = controller.get();
		activity.findViewById(R.id.chat_choose_car).performClick();
		assertEquals(ChooseCarMarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent()
				.getClassName());
		// the car screens leave their choice in the settings and close
		app().settings.put("finish", "1");
		app().settings.put("CheBaoCarLineId", "2001");
		// On resume the screen reads finish and CheBaoCarLineId from the settings, then asks
		// QueryCYMTechnician for that car's technicians.
		controller.pause().resume();
		waitForRow(activity, "王师傅");
		// The first batch leaves out a technician that the next batch shows.
		assertEquals(null, row(activity, "吴师傅"));
		assertEquals("2001", asked("QueryCYMTechnician").get("CheBaoCarBrandId"));

		row(activity, "换一批").performClick();
		waitForRow(activity, "周师傅");
		assertNotNull(row(activity, "吴师傅"));

		((ViewGroup) row(activity, "周师傅").getParent().getParent()).findViewById(R.id.detail).performClick();
		// The detail button, two levels above the name, opened a dialog with the technician's
		// company.
		assertEquals("高新区丰田4S店", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.companyNameT)).getText()
				.toString());

		((View) row(activity, "周师傅").getParent()).performClick();
		// Tapping the name's parent chose the technician: the chat target is now their chat id,
		// and they are saved as the fourth contact.
		assertEquals("13900000006mechanic", activity.getAdminName());
		assertEquals("周师傅", app().contacts.get(3).get("name"));
	}
}
