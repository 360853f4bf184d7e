/*
 * Tests the account screen's login form. loginForm opens PersonInfoActivity signed out, and
 * waitForTabs waits for the signed-in tabs to replace the form in the same container. sent reads
 * the newest logged request to a backend path, and assertSignedIn checks settings, stored accounts
 * and chat together. The tests cover a password login, refusals, the automatic login after
 * registering, and third-party login through the test users set on Platform.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.PasswordFoundBackActivity;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ResiterActivityTest;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginFragmentTest extends ScreenTest {
	/**
	 * The password value the seeded user's record holds and that a successful login sends and
	 * stores; ChangePasswordFragmentTest also uses it to check that a password is unchanged.
	 */
	static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

	/** The account screen's login form, not signed in. */
	static LoginFragment loginForm() {
		// No signIn here, so the container holds the login form rather than the tabs.
		PersonInfoActivity activity = Robolectric.setupActivity(PersonInfoActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.person_fragments);
	}

	/** Waits until the account screen shows the tabs of a signed-in user. */
	public static void waitForTabs(final FragmentActivity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSupportFragmentManager().findFragmentById(R.id.person_fragments) instanceof LoginTabsFragment;
			}
		});
	}

	/** The last request the backend had on the path. */
	public static Map<String, String> sent(String path) {
		// Walks the log backwards so that the newest matching request wins, and throws
		// AssertionError so a missing call fails the test.
		for (int i = backend.log.size() - 1; i >= 0; i--) {
			Backend.Request r = backend.log.get(i);
			if (r.path.equals(path)) {
				return r.params;
			}
		}
		throw new AssertionError("no request to " + path);
	}

	/** What a sign-in leaves: the account saved at the index, landing_code and the chat user. */
	public static void assertSignedIn(String phone, String password) {
		assertEquals("1", app().settings.get("landing_code"));
		// Reads the accounts back from storage at the index AppConfig reports, so the check covers
		// what was persisted, not only in-memory state.
		Map<String, String> saved = UserStore.loadAccounts().get(AppConfig.getIndex(app()));
		assertEquals(phone, saved.get("phonenumber"));
		assertEquals(password, saved.get("password"));
		assertEquals(phone, EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void signsInWithPhoneAndPassword() throws Exception {
		LoginFragment form = loginForm();
		FragmentActivity activity = form.getActivity();
		form.phoneEdit.setText("13800000000");
		form.passwordEdit.setText("123456");
		form.loginButton.performClick();
		waitForTabs(activity);
		assertEquals(MD5, sent("/CYMUsersLoginHandler.ashx").get("CYMUsersPassword"));
		assertSignedIn("13800000000", MD5);
	}

	@Test
	public void aWrongPasswordOrAnEmptyFieldIsRefused() throws Exception {
		LoginFragment form = loginForm();
		form.phoneEdit.setText("13800000000");
		form.passwordEdit.setText("12345");
		form.loginButton.performClick();
		ResiterActivityTest.waitForToast("请检查您输入的账号密码是否正确！");
		// Resetting the toast keeps the second wait from passing on the toast left by the first
		// attempt.
		ShadowToast.reset();
		form.phoneEdit.setText("");
		form.passwordEdit.setText("123456");
		form.loginButton.performClick();
		ResiterActivityTest.waitForToast("请检查您输入的账号密码是否正确！");
		// After a refusal the button shows its idle label, landing_code stays unset, and the form
		// remains attached.
		assertEquals("登录", form.loginButton.getText().toString());
		assertEquals(null, app().settings.get("landing_code"));
		assertTrue(form.isAdded());
	}

	@Test
	public void signsInByItselfAfterRegistering() throws Exception {
		// These settings stand for what registration leaves behind, so the activity signs in by
		// itself without any form input.
		app().settings.put("can_landing", "1");
		app().settings.put("phonenumber", "13800000000");
		app().settings.put("password", MD5);
		waitForTabs(Robolectric.setupActivity(PersonInfoActivity.class));
		assertEquals("13800000000", sent("/CYMUsersLoginWrongFirstTimeHandler.ashx").get("CYMUsersPhoneNumber"));
		// can_landing is reset to "0" so the automatic login happens only once.
		assertEquals("0", app().settings.get("can_landing"));
		assertSignedIn("13800000000", MD5);
	}

	@Test
	public void signsInWithQqAndSendsAnUnboundWechatUserToBind() throws Exception {
		// Each platform returns the given id as its user; both are cleared at the end of the test.
		Platform.setTestUser(QQ.NAME, "qq-1001");
		Platform.setTestUser(Wechat.NAME, "wx-2002");
		LoginFragment form = loginForm();
		FragmentActivity activity = form.getActivity();
		form.getView().findViewById(R.id.qq_login).performClick();
		waitForTabs(activity);
		assertEquals("qq-1001", sent("/ThirdpartyRegisterHandler.ashx").get("ThirdpartyID"));
		assertSignedIn("13800000000", MD5);
		assertTrue(app().settings.get("MyPersonInfo").contains("王车主"));

		// Marking the session signed out makes the next loginForm show the form again rather than
		// the tabs.
		app().settings.put("landing_code", "0");
		final LoginFragment again = loginForm();
		again.getView().findViewById(R.id.wechat_login).performClick();
		// The WeChat flow is asynchronous, so the test waits until an activity has been started
		// before taking the intent.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(again.getActivity()).peekNextStartedActivity() != null;
			}
		});
		Intent bind = shadowOf(again.getActivity()).getNextStartedActivity();
		assertEquals(PasswordFoundBackActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("微信", bind.getStringExtra("CYMUsersThirdpartySource"));
		assertEquals("wx-2002", bind.getStringExtra("ThirdpartyID"));
		Platform.setTestUser(QQ.NAME, null);
		Platform.setTestUser(Wechat.NAME, null);
	}
}
