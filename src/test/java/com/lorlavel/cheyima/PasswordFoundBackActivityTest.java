/*
 * Covers password recovery and binding a phone to a third-party account. The recovery test walks
 * from PersonInfoActivity's forgot-password button through code entry to PasswordNewActivity,
 * building each screen from the intent the previous one started. It then checks that the account
 * screen is signed in with the new password. The validation test checks the toasts that stop next,
 * and the binding test starts the screen with third-party extras. Both flows that request a code
 * end with runOutCountdown, so the resend countdown has stopped before another test runs.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorlavel.cheyima.fragment.LoginFragmentTest;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PasswordFoundBackActivityTest extends ScreenTest {

	@Test
	public void recoversAForgottenPasswordAndSignsIn() throws Exception {
		ActivityController<PersonInfoActivity> account = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		account.get().findViewById(R.id.btn_fp).performClick();
		ActivityController<PasswordFoundBackActivity> found = Robolectric.buildActivity(PasswordFoundBackActivity.class,
				shadowOf(account.get()).getNextStartedActivity()).setup();
		PasswordFoundBackActivity activity = found.get();
		activity.phoneEdit.setText("13800000000");
		// Requesting a code starts the resend countdown and stores a code for the phone, which
		// sentCode then reads back.
		activity.getCodeButton.performClick();
		activity.codeEdit.setText(ResiterActivityTest.sentCode("13800000000"));
		activity.findViewById(R.id.next).performClick();
		PasswordNewActivity next = Robolectric.buildActivity(PasswordNewActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		next.newPasswordEdit.setText("654321");
		next.confirmEdit.setText("654321");
		next.submitView.performClick();
		// waitForToast blocks until the result of the reset has been shown as this toast.
		ResiterActivityTest.waitForToast("密码重置成功！");
		assertTrue(next.isFinishing());
		// The recovery screen is checked as finishing only after this pause and resume.
		found.pause().resume();
		assertTrue(activity.isFinishing());
		// The account screen takes up the new sign-in after a pause and resume, and then shows the
		// tabs.
		account.pause().resume();
		LoginFragmentTest.waitForTabs(account.get());
		// The stored password is compared against this exact hash value.
		LoginFragmentTest.assertSignedIn("13800000000", "c3a5d5e3db1f84500ea96e43e1d80fe1");
		// The activity is already finishing, but its countdown would keep ticking unless it is run
		// out.
		runOutCountdown(activity);
	}

	/** Lets the countdown reach its end, so that its timer stops before the next test. */
	private static void runOutCountdown(final PasswordFoundBackActivity activity) throws Exception {
		// Jumps the countdown counter to 1 so the next tick ends it; waitFor then sees the
		// button's label restored.
		activity.i = 1;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The button shows its normal label again only once the countdown has stopped.
				return activity.getCodeButton.getText().toString().equals("获取验证码");
			}
		});
	}

	@Test
	public void nextNeedsAPhoneAndASixDigitCode() {
		PasswordFoundBackActivity activity = Robolectric.setupActivity(PasswordFoundBackActivity.class);
		activity.findViewById(R.id.next).performClick();
		// With no phone the first check fails; each later click fixes one field so that the next
		// check is reached.
		assertEquals("请填写手机号码！", ShadowToast.getTextOfLatestToast());
		activity.phoneEdit.setText("12800000000");
		activity.findViewById(R.id.next).performClick();
		// 12800000000 has 11 digits but is still refused as a phone number.
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		activity.phoneEdit.setText("13800000000");
		activity.codeEdit.setText("12345");
		activity.findViewById(R.id.next).performClick();
		// A five-digit code is refused as a wrong code.
		assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
		// None of the failed checks started the next screen.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void bindsAPhoneToAWechatAccount() throws Exception {
		Intent intent = new Intent(app(), PasswordFoundBackActivity.class);
		// The third-party extras switch the screen to phone verification for binding, which its
		// title shows.
		intent.putExtra("CYMUsersThirdpartySource", "微信");
		intent.putExtra("ThirdpartyID", "wx-2002");
		final PasswordFoundBackActivity activity = Robolectric.buildActivity(PasswordFoundBackActivity.class, intent).setup().get();
		assertEquals("手机号码验证", ((TextView) activity.findViewById(R.id.findpassword1_title)).getText().toString());
		activity.phoneEdit.setText("13900000003");
		activity.getCodeButton.performClick();
		activity.codeEdit.setText(ResiterActivityTest.sentCode("13900000003"));
		activity.findViewById(R.id.next).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// Binding goes back to PersonInfoActivity instead of opening PasswordNewActivity.
		assertEquals(PersonInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The ThirdpartyID is saved on the user row for this phone, and the sign-in below uses
		// that row's stored password.
		assertEquals("wx-2002", backend.first("users", "CYMUsersPhoneNumber", "13900000003").get("ThirdpartyID"));
		LoginFragmentTest.assertSignedIn("13900000003",
				backend.first("users", "CYMUsersPhoneNumber", "13900000003").get("CYMUsersPassword"));
		// isReturn stays false on the binding path.
		assertFalse(activity.isReturn);
		runOutCountdown(activity);
	}
}
