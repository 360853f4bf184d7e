/*
 * Tests the password tab of the profile screen. passwordTab signs in, opens the activity, switches
 * to the tab and returns the fragment, and fill types the three inputs. A successful change must
 * update the stored password, sign the user out of the app and of chat, and restart the account
 * screen. A mismatched confirmation or a wrong old password must leave everything unchanged.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ResiterActivityTest;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordFragmentTest extends ScreenTest {

	private static ChangePasswordFragment passwordTab() {
		signIn();
		PersonInfoActivity activity = Robolectric.setupActivity(PersonInfoActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.maintabs_mp).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ChangePasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
	}

	private static void fill(ChangePasswordFragment tab, String old, String password, String confirm) {
		tab.oldPasswordInput.setText(old);
		tab.newPasswordInput.setText(password);
		tab.confirmPasswordInput.setText(confirm);
	}

	@Test
	public void changesThePasswordAndSignsOut() throws Exception {
		ChangePasswordFragment tab = passwordTab();
		// Chat is logged in first so the test can prove that a successful change also logs it out.
		EMChatManager.getInstance().login("13800000000", "cym123456", null);
		fill(tab, "123456", "654321", "654321");
		tab.submitButton.performClick();
		ResiterActivityTest.waitForToast("密码修改成功");
		assertEquals("c33367701511b4f6020ec61ded352059",
				backend.first("users", "CYMUsersPhoneNumber", "13800000000").get("CYMUsersPassword"));
		// A landing_code of "0" together with a blanked account password is what signed-out looks
		// like here.
		assertEquals("0", app().settings.get("landing_code"));
		assertEquals("", app().accounts.get(0).get("password"));
		assertEquals(null, EMChatManager.getInstance().getCurrentUser());
		assertEquals(PersonInfoActivity.class.getName(),
				shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongOldPasswordOrDifferentNewOnesAreRefused() throws Exception {
		ChangePasswordFragment tab = passwordTab();
		// The mismatch is refused locally, so the toast is read at once; the wrong old password
		// below needs the backend, so that case waits for its toast.
		fill(tab, "123456", "654321", "654320");
		tab.submitButton.performClick();
		assertEquals("再次输入的密码不正确", ShadowToast.getTextOfLatestToast());
		fill(tab, "12345", "654321", "654321");
		tab.submitButton.performClick();
		ResiterActivityTest.waitForToast("原密码错误，请重新输入");
		assertEquals("1", app().settings.get("landing_code"));
		// The stored password still equals the value the login tests expect, so the refused change
		// wrote nothing.
		assertEquals(LoginFragmentTest.MD5, backend.first("users", "CYMUsersPhoneNumber", "13800000000").get("CYMUsersPassword"));
	}
}
