/*
 * Checks that PasswordNewActivity refuses a reset. A code for the phone is stored in the backend's
 * codes table and the screen is started with a different code. Neither mismatched passwords nor
 * the wrong code may change the stored password.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PasswordNewActivityTest extends ScreenTest {

	private static PasswordNewActivity start(String code) {
		Map<String, String> sent = new HashMap<String, String>();
		sent.put("phone", "13800000000");
		sent.put("code", "123456");
		// The stored code is 123456, so the 111111 passed in below never matches.
		backend.insert("codes", null, sent);
		Intent intent = new Intent(app(), PasswordNewActivity.class);
		intent.putExtra("phonenumb", "13800000000");
		intent.putExtra("identifyingcode", code);
		return Robolectric.buildActivity(PasswordNewActivity.class, intent).setup().get();
	}

	@Test
	public void refusesPasswordsThatDifferAndAWrongCode() throws Exception {
		PasswordNewActivity activity = start("111111");
		activity.newPasswordEdit.setText("654321");
		activity.confirmEdit.setText("654320");
		activity.submitView.performClick();
		// A short wait gives any request time to go out before the test asserts that none did.
		Thread.sleep(200);
		// Mismatched passwords are refused on the device, so no backend request is logged.
		assertEquals(0, backend.log.size());
		activity.confirmEdit.setText("654321");
		activity.submitView.performClick();
		ResiterActivityTest.waitForToast("提交失败，请重新提交！");
		// The stored password hash is unchanged after the failed submit.
		assertEquals("e10adc3949ba59abbe56e057f20f883e",
				backend.first("users", "CYMUsersPhoneNumber", "13800000000").get("CYMUsersPassword"));
	}
}
