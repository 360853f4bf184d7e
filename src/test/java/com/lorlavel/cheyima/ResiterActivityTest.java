/*
 * Exercises the registration screen against the backend. fill sets the three text fields, the
 * send-code button asks the backend for an SMS code, and sentCode reads the issued code from the
 * backend's codes table. A successful registration is checked in four places: the backend's user
 * row, the request log, the app settings and the chat manager's account map. The refusal test
 * checks each toast and that nothing extra reached the backend. Every test ends with
 * runOutCountdown, so the code button's timer does not keep running into the next test.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.fragment.LoginFragmentTest;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResiterActivityTest extends ScreenTest {

	private static void fill(ResiterActivity activity, String phone, String password, String confirm) {
		activity.phoneEdit.setText(phone);
		activity.passwordEdit.setText(password);
		activity.confirmPasswordEdit.setText(confirm);
	}

	/** The code the backend "sent" to the phone, once the request has arrived. */
	public static String sentCode(final String phone) throws Exception {
		// The code request runs in the background, so the row may not exist yet. first() is only
		// read once find() has returned a match.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !backend.find("codes", "phone", phone).isEmpty();
			}
		});
		return backend.first("codes", "phone", phone).get("code");
	}

	/**
	 * Toasts raised by a request only appear after its callback runs on the main looper, so the
	 * latest toast is polled instead of read once.
	 */
	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void registersWithAnSmsCode() throws Exception {
		final ResiterActivity activity = Robolectric.setupActivity(ResiterActivity.class);
		fill(activity, "13900000001", "abc123", "abc123");
		activity.sendCodeButton.performClick();
		String code = sentCode("13900000001");
		// The button switches to its countdown text once sending succeeds. Waiting for it ensures
		// the countdown is running before runOutCountdown ends it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.sendCodeButton.getText().toString().startsWith("正在获取(5");
			}
		});
		activity.verifyCodeEdit.setText(code);
		activity.submitButton.performClick();
		waitForToast("注册成功！");
		assertTrue(activity.isFinishing());
		// The same digest is expected in the backend's user row and in the saved password setting,
		// so the app keeps the form it sent.
		String md5 = "e99a18c428cb38d5f260853678922e03";
		assertEquals(md5, backend.first("users", "CYMUsersPhoneNumber", "13900000001").get("CYMUsersPassword"));
		// The register request carries the SMS code in its Ran field.
		assertEquals(code, LoginFragmentTest.sent("/CYMUsersRegisterHandler.ashx").get("Ran"));
		assertEquals("13900000001", app().settings.get("phonenumber"));
		assertEquals(md5, app().settings.get("password"));
		assertEquals("1", app().settings.get("can_landing"));
		// the chat account is created on a thread of its own: wait for the chat server to hold it
		final Field accounts = EMChatManager.class.getDeclaredField("accounts");
		accounts.setAccessible(true);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return ((Map<?, ?>) accounts.get(EMChatManager.getInstance())).containsKey("13900000001");
			}
		});
		runOutCountdown(activity);
	}

	@Test
	public void aNewUserSignsInSeesNoCarAndOpensTheCarChooser() throws Exception {
		ResiterActivity activity = Robolectric.setupActivity(ResiterActivity.class);
		fill(activity, "13900000003", "abc123", "abc123");
		activity.sendCodeButton.performClick();
		activity.verifyCodeEdit.setText(sentCode("13900000003"));
		activity.submitButton.performClick();
		waitForToast("注册成功！");
		runOutCountdown(activity);
		// the account screen signs the new user in; its car tab loads the profile
		final PersonInfoActivity person = Robolectric.setupActivity(PersonInfoActivity.class);
		LoginFragmentTest.waitForTabs(person);
		person.findViewById(R.id.maintabs_ci).performClick();
		// The car tab's text view exists only after the tab is clicked, and its text is set only
		// once the profile arrives. That is why the wait checks for null first, then for 0年.
		waitFor(() -> person.findViewById(R.id.textview_fn_trankage_content) != null
				&& ((TextView) person.findViewById(R.id.textview_fn_trankage_content)).getText().toString().equals("0年"));
		person.findViewById(R.id.book_button).performClick();
		// With no car chosen, booking is refused with a toast and no screen starts.
		assertEquals("请选择车型！", ShadowToast.getTextOfLatestToast());

		person.findViewById(R.id.textView_choose).performClick();
		// The chooser is built from the intent the person screen started, so it receives the same
		// extras.
		final ChooseCarMarkActivity chooser = Robolectric.buildActivity(ChooseCarMarkActivity.class,
				shadowOf(person).getNextStartedActivity()).setup().get();
		waitFor(() -> chooser.carMarkAdapter != null && chooser.sortAdapter != null);
		View own = chooser.carMarkAdapter.getView(0, null, null);
		// Row 0 of the car mark list is the user's own entry, and a new account shows the no-plate
		// text there.
		assertEquals("未添加车牌号码", ((TextView) own.findViewById(R.id.car_plate)).getText().toString());
	}

	/** Lets the countdown reach its end, so that its timer stops before the next test. */
	static void runOutCountdown(final ResiterActivity activity) throws Exception {
		// With one second left, the next tick ends the countdown, and the button returns to 获取验证码,
		// which the wait looks for.
		activity.countdownSeconds = 1;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.sendCodeButton.getText().toString().equals("获取验证码");
			}
		});
	}

	@Test
	public void eachRefusalGivesItsMessage() throws Exception {
		ResiterActivity activity = Robolectric.setupActivity(ResiterActivity.class);
		// the code request for a phone with an account: -505
		fill(activity, "13800000000", "abc123", "abc123");
		activity.sendCodeButton.performClick();
		waitForToast("账号已存在！");
		// Resetting clears the latest toast, so the next wait cannot match the identical message
		// shown a moment ago.
		ShadowToast.reset();
		// register: -2 account exists, -909 wrong code
		activity.verifyCodeEdit.setText("000000");
		activity.submitButton.performClick();
		waitForToast("账号已存在！");
		ShadowToast.reset();
		// A phone without an account passes the -2 check, so the wrong code 000000 now produces
		// the -909 message.
		fill(activity, "13900000002", "abc123", "abc123");
		activity.submitButton.performClick();
		waitForToast("验证码错误！");
		// refused before any request: passwords that differ (for the code too), an empty code, a bad phone
		int sent = backend.log.size();
		fill(activity, "13900000002", "abc123", "abc124");
		activity.submitButton.performClick();
		assertEquals("两次输入的密码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The code button checks the two passwords as well, so it is refused with the same
		// message.
		activity.sendCodeButton.performClick();
		assertEquals("两次输入的密码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		activity.confirmPasswordEdit.setText("abc123");
		activity.verifyCodeEdit.setText("");
		activity.submitButton.performClick();
		assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
		activity.phoneEdit.setText("1234");
		activity.submitButton.performClick();
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		// The pause gives any stray background request time to reach the backend before the log
		// length is compared.
		Thread.sleep(200);
		assertEquals(sent, backend.log.size());
		runOutCountdown(activity);
	}
}
