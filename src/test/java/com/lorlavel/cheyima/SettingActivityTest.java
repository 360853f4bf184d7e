/*
 * Covers the settings screen: its rows and the screens they open, the update check with its
 * download and install intent, and signing out. next() pops the next started activity and returns
 * its class name. The update test prepares storage, the picture folder and a release for this
 * package before the screen starts. The sign-out test first signs in to the app, the chat manager
 * and a QQ platform user, so that logout has all three to clear.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class SettingActivityTest extends ScreenTest {

	private static String next(SettingActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheVersionAndOpensItsPagesFeedbackAndShare() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_txt)).getText().toString());
		// This test never signs in, so the logout row stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.logout_txt).getVisibility());
		activity.findViewById(R.id.terms_icon).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("服务条款", page.getStringExtra("title"));
		activity.findViewById(R.id.feedback_icon).performClick();
		assertEquals(FeedBackActivity.class.getName(), next(activity));
		activity.findViewById(R.id.share_wechat).performClick();
		// OnekeyShare.getLastShown reports which platform the most recent share was opened for.
		assertEquals(Wechat.NAME, OnekeyShare.getLastShown().getPlatform());
	}

	@Test
	public void checksForAnUpdateAndDownloadsIt() throws Exception {
		// Storage is mounted so the downloaded file can be written.
		Launch.mountStorage();
		// the folders the splash makes at every start
		new File(AppConfig.pictureDir).mkdirs();
		// Sets up a release for this package, signed with 0a0b0c, for the update check to find.
		MainActivityTest.releaseSignedBy(app().getPackageName(), "0a0b0c");
		final SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.rate_icon).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The offer dialog only appears after the check request returns.
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The install intent is started after the download finishes in the background, so
				// the test polls for it.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The download is saved as updata.apk in the app's root folder, and the install intent
		// points at that file.
		assertEquals(new File(AppConfig.rootDir, "updata.apk").getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void signsOutOfTheAccountChatAndPlatforms() {
		signIn();
		// The login is given a null callback, since it only needs to leave a current user for
		// logout to clear.
		EMChatManager.getInstance().login("13800000000", app().getString(R.string.default_password), (EMCallBack) null);
		Platform.setTestUser(QQ.NAME, "qq-1001");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.logout_txt).performClick();
		assertEquals("用户注销成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("0", app().settings.get("landing_code"));
		// Sign-out writes "0" to the app settings but the string "true" to the landing_code
		// preferences file.
		assertEquals("true", app().getSharedPreferences("landing_code", Context.MODE_PRIVATE).getString("landing_code", ""));
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// The QQ platform's stored user id is cleared as well.
		assertNull(ShareSDK.getPlatform(QQ.NAME).getDb().getUserId());
	}
}
