/*
 * Drives the main screen under Robolectric: the tab bar and pager, the side-menu rows with their
 * sign-in check and shared one-second click guard, the double back press, the update offer with
 * its package and signature check, and the chat listeners that fill the badges and raise the
 * signed-in-elsewhere dialog. Storage is mounted before every test, and screens start through
 * Launch, after saving an account when they should open signed in. Helpers read view text, advance
 * the main looper and pop the next started activity, so assertions see posted work already run.
 * The chat tests reach the EMChatManager singleton's private listener list by reflection.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ScreenTest {

	/**
	 * Runs before every test, ahead of any screen start, so each test begins with storage mounted.
	 */
	@Before
	public void mount() {
		Launch.mountStorage();
	}

	/**
	 * Saves an account before launching, so the main screen finds it on start and opens signed in.
	 */
	private static MainActivity signedIn() throws Exception {
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		return (MainActivity) Launch.launch().get();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Moves the main looper's clock forward one second and runs whatever falls due; the tests use
	 * this to get past the side menu's one-second click guard.
	 */
	private static void idleOneSecond() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Pops the next started activity, so each call sees only starts made after the previous call;
	 * returns null when nothing was started.
	 */
	private static String next(MainActivity main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void tabsSwitchThePagesAndTheDrawerNamesTheSignedInUser() throws Exception {
		MainActivity main = signedIn();
		// The pager opens on the middle page, index 1; the home tab is 0 and the me tab is 2.
		assertEquals(1, main.viewPager.getCurrentItem());
		main.findViewById(R.id.btn_tab_home).performClick();
		assertEquals(0, main.viewPager.getCurrentItem());
		// The selected tab's label turns #3BB8E6, and switching away sets it back to #858585, as
		// the checks after the me tab show.
		assertEquals(Color.parseColor("#3BB8E6"), ((TextView) main.findViewById(R.id.lable_tab_home)).getCurrentTextColor());
		main.findViewById(R.id.btn_tab_me).performClick();
		assertEquals(2, main.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#858585"), ((TextView) main.findViewById(R.id.lable_tab_home)).getCurrentTextColor());
		assertEquals(Color.parseColor("#3BB8E6"), ((TextView) main.findViewById(R.id.lable_tab_me)).getCurrentTextColor());
		// Signed in, the drawer shows the account's number and the signed-in subtitle instead of
		// the signed-out texts checked in the next test.
		assertEquals("13800000000", text(main, R.id.user_nickname));
		assertEquals("该用户已登录", text(main, R.id.user_subtitle));
	}

	@Test
	public void sideMenuRowsOpenTheirScreens() throws Exception {
		MainActivity main = signedIn();
		// rows[i] pairs with screens[i]: the panel opens PersonInfoActivity and each menu button
		// its own screen, so both arrays must keep the same order and length.
		int[] rows = { R.id.menu_panel, R.id.btn_menu_1, R.id.btn_menu_2, R.id.btn_menu_3, R.id.btn_menu_4,
				R.id.btn_menu_5, R.id.btn_menu_6 };
		Class<?>[] screens = { PersonInfoActivity.class, MyOrderActivity.class, MySelectActivity.class,
				MyCarTrackActivity.class, BaoYangzhuShouActivity.class, MembershipCardListActivity.class,
				SettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(main));
			// Every click arms the guard the rows share, so without this idle the next row's click
			// would start nothing.
			idleOneSecond();
		}
	}

	@Test
	public void signedOutTheRowsThatNeedItAskToSignInFirst() throws Exception {
		// Launched without a saved account, so the screen is signed out.
		MainActivity main = (MainActivity) Launch.launch().get();
		assertEquals("个人中心", text(main, R.id.user_nickname));
		assertEquals("登陆后享受更多特权", text(main, R.id.user_subtitle));
		// Signed out, the first row still starts PersonInfoActivity but also toasts a request to
		// sign in first.
		main.findViewById(R.id.btn_menu_1).performClick();
		assertEquals(PersonInfoActivity.class.getName(), next(main));
		assertEquals("亲，请先登录后再使用", ShadowToast.getTextOfLatestToast());
		// the rows share a one-second guard
		main.findViewById(R.id.btn_menu_3).performClick();
		// Within the same second a different row starts nothing.
		assertNull(next(main));
		idleOneSecond();
		main.findViewById(R.id.btn_menu_3).performClick();
		assertEquals(MyCarTrackActivity.class.getName(), next(main));
	}

	@Test
	public void backTwiceExitsOrMovesToTheBackgroundWhenSignedIn() throws Exception {
		// Signed out, the first back press only shows the press-again toast and the second
		// finishes the activity.
		MainActivity main = (MainActivity) Launch.launch().get();
		main.onBackPressed();
		assertEquals("再次按返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// Signed in, the same two presses keep the activity and move its task to the back instead.
		main = signedIn();
		main.onBackPressed();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	/**
	 * Makes the installed app report signature 0a0b0c and registers archive info for updata.apk
	 * under AppConfig.rootDir with the given package name and signature, so the downloaded update
	 * carries those values for the screen to compare.
	 */
	static void releaseSignedBy(String packageName, String signature) {
		PackageInfo self = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
		self.signatures = new Signature[] { new Signature("0a0b0c") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = packageName;
		archive.signatures = new Signature[] { new Signature(signature) };
		shadowOf(app().getPackageManager()).setPackageArchiveInfo(
				new File(AppConfig.rootDir, "updata.apk").getAbsolutePath(), archive);
	}

	/** The update offer that the main screen shows on start; confirming it starts the download. */
	private static MainActivity confirmUpdate() throws Exception {
		final MainActivity main = (MainActivity) Launch.launch().get();
		// The offer appears some time after start, so the test polls until a dialog has been
		// shown.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// Only the start of the message is checked, so any text after it is not pinned.
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("有最新版本是否选择升级到cheyima2.0版本"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming starts the download; the wait ends once any activity start is queued, either
		// the installer or, when the check fails, MainActivity again.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Peeks rather than pops, so the caller can still take the queued start and
				// inspect it.
				return shadowOf(main).peekNextStartedActivity() != null;
			}
		});
		return main;
	}

	@Test
	public void updateDownloadsTheNewVersionAndOffersToInstallIt() throws Exception {
		// Same package and same signature as the installed app, so installing is offered.
		releaseSignedBy(app().getPackageName(), "0a0b0c");
		MainActivity main = confirmUpdate();
		Intent install = shadowOf(main).getNextStartedActivity();
		// The installer intent views the downloaded file, marked by the APK MIME type.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File(AppConfig.rootDir, "updata.apk").getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void updateOfAnotherPackageOrSignatureIsNotInstalled() throws Exception {
		// A different package name: the screen restarts MainActivity, toasts the download failure
		// and leaves no updata.apk behind.
		releaseSignedBy("com.example.other", "0a0b0c");
		MainActivity main = confirmUpdate();
		assertEquals(MainActivity.class.getName(), next(main));
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(AppConfig.rootDir, "updata.apk").exists());

		// Right package with a different signature is rejected the same way, with no file left.
		releaseSignedBy(app().getPackageName(), "0d0e0f");
		main = confirmUpdate();
		assertEquals(MainActivity.class.getName(), next(main));
		assertFalse(new File(AppConfig.rootDir, "updata.apk").exists());
	}

	/**
	 * Builds a message from the given sender to 13800000000 and sends it through EMChatManager,
	 * whose sendMessage, with setFrom naming someone else, delivers it to the signed-in user as
	 * incoming and broadcasts it; body must be a String for either type.
	 */
	private static void deliver(EMMessage.Type type, String from, Object body) {
		EMMessage message = EMMessage.createSendMessage(type);
		message.setFrom(from);
		message.setTo("13800000000");
		message.addBody(type == EMMessage.Type.CMD ? new CmdMessageBody((String) body) : new TextMessageBody((String) body));
		// No callback: the screen sees the message only through the broadcasts it registers for.
		EMChatManager.getInstance().sendMessage(message, null);
	}

	@Test
	public void liveMessagesCountOnTheBadgesAndCommandsShowATip() throws Exception {
		final MainActivity main = signedIn();
		// A text from admin1 raises the menu count and the park badge to 1 while the order badge
		// stays hidden.
		deliver(EMMessage.Type.TXT, "admin1", "您的爱车挡住了出口，请挪车");
		// Broadcast handling is asynchronous, so the test polls the menu count before checking the
		// badges.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(text(main, R.id.menu_tips));
			}
		});
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_tips).getVisibility());
		assertEquals("1", text(main, R.id.park_badge));
		assertEquals(View.VISIBLE, main.findViewById(R.id.park_badge).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.order_badge).getVisibility());
		// A command from admin goes out on the cmd broadcast; after the looper runs, the screen
		// toasts its action.
		deliver(EMMessage.Type.CMD, "admin", "refresh");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收到透传：action：refresh", ShadowToast.getTextOfLatestToast());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void signedInElsewhereShowsOneDialog() throws Exception {
		signedIn();
		// connectionListeners is private, so reflection gives the test the live list and lets it
		// call onDisconnected on every registered listener.
		Field field = EMChatManager.class.getDeclaredField("connectionListeners");
		field.setAccessible(true);
		// Loops over a copy, so a listener that removes itself while handling the event cannot
		// break the loop.
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(
				(List<EMConnectionListener>) field.get(EMChatManager.getInstance()))) {
			// Every listener gets -1014; the count below requires exactly one dialog with the
			// signed-in-elsewhere text even if several listeners hear it.
			listener.onDisconnected(-1014);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Counts only dialogs whose text_message view shows that text, so other dialogs shown
		// earlier do not count.
		int shown = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView message = (TextView) dialog.findViewById(R.id.text_message);
			if (message != null && message.getText().toString().equals("该账号已在其他设备登陆，应用即将退出！")) {
				shown++;
			}
		}
		assertEquals(1, shown);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aClosedMainScreenNoLongerHearsTheChat() throws Exception {
		// Launched through the controller directly so the test can drive the lifecycle down to
		// destroy.
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		ActivityController<MainActivity> controller = Launch.launch();
		View badge = controller.get().findViewById(R.id.park_badge);
		Field field = EMChatManager.class.getDeclaredField("connectionListeners");
		field.setAccessible(true);
		List<EMConnectionListener> listeners = (List<EMConnectionListener>) field.get(EMChatManager.getInstance());
		// The list read here is the live one, so its size after destroy shows that exactly one
		// listener was removed.
		int before = listeners.size();
		controller.pause().stop().destroy();
		assertEquals(before - 1, listeners.size());
		// After destroy, an incoming text must not reach the old views: the sleep lets off-thread
		// work run, the idle drains posted work, and the badge held from before must still be
		// GONE.
		deliver(EMMessage.Type.TXT, "admin1", "您的爱车挡住了出口，请挪车");
		Thread.sleep(200);
		idleOneSecond();
		assertEquals(View.GONE, badge.getVisibility());
	}
}
