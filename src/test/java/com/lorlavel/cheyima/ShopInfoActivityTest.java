/*
 * Tests the shop page. open builds the page for a shop id, checks that the loading dialog is
 * shown, and waits for three things: the dialog is gone, the reviews title shows its count, and
 * the backend has logged at least four requests. Each test keeps the controller so that close()
 * can pause, stop and destroy the activity afterwards. menu() opens the popup from the back icon
 * and clicks one of its rows. The tests cover the details and reviews, dialing, navigation with
 * and without the map app, and the menu for signed-in and signed-out users.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopInfoActivityTest extends ScreenTest {
	/**
	 * Kept for the whole test so that close() can take the activity through the rest of its
	 * lifecycle.
	 */
	private ActivityController<ShopInfoActivity> controller;
	private ShopInfoActivity activity;

	/** Opens the page of a shop and waits until its info, reviews and photos have arrived. */
	private void open(String id) throws Exception {
		controller = Robolectric.buildActivity(ShopInfoActivity.class, new Intent(app(), ShopInfoActivity.class).putExtra("id", id));
		activity = controller.setup().get();
		// The dialog is captured right after setup, while it is still showing.
		final Dialog loading = activity.loadingDialog;
		assertTrue(ShadowDialog.getShownDialogs().contains(loading));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing() && activity.phoneView.getText().toString().startsWith("评价详情(")
						&& backend.log.size() >= 4;
			}
		});
	}

	@After
	public void close() {
		// Null if open() failed before the activity was built.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void menu(int label) {
		activity.findViewById(R.id.back_icon).performClick();
		// The back icon opens the popup menu, whose content view holds the row with the given id.
		activity.popupWindow.getContentView().findViewById(label).performClick();
	}

	@Test
	public void showsTheShopItsDetailsReviewsAndPhotos() throws Exception {
		open("1");
		assertEquals("合肥瑞丰奥迪4S店", activity.nameView.getText().toString());
		assertEquals(4.5f, activity.ratingBar.getRating(), 0f);
		assertEquals("评价详情(2)", activity.phoneView.getText().toString());
		assertEquals(2, activity.imageUrls.size());
		View detail = activity.detailFragment.getView();
		assertEquals("08:30-18:00", text(detail, R.id.merchant_business_time));
		assertEquals("周一、周三、周五", text(detail, R.id.merchant_service_items));
		// Shop 1 has no lunch valet service, so that row is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.valet_service_lunch).getVisibility());

		// Tapping the reviews title switches to the reviews fragment, which is reached here as
		// mapFragment.
		activity.phoneView.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.mapFragment.getView() != null
						&& ((LinearLayout) activity.mapFragment.getView().findViewById(R.id.merchant_reviews_list)).getChildCount() == 2;
			}
		});
		// Child 0 of the reviews list holds the newest review.
		View newest = ((LinearLayout) activity.mapFragment.getView().findViewById(R.id.merchant_reviews_list)).getChildAt(0);
		assertEquals("保养很快，服务周到。", text(newest, R.id.review_content_text));
		// Reviewer numbers are masked, keeping the first three and the last four digits.
		assertEquals("139****5678", text(newest, R.id.review_phone_text));
		assertEquals("2024-05-02 10:20:00", text(newest, R.id.review_date_text));
	}

	@Test
	public void anotherFourSShopShowsItsNameAndHours() throws Exception {
		open("5");
		assertEquals("高新区丰田4S店", activity.nameView.getText().toString());
		assertEquals("08:00-18:00", text(activity.detailFragment.getView(), R.id.merchant_business_time));
	}

	@Test
	public void callsTheShopAndNavigatesToItWithTheMapApp() throws Exception {
		open("1");
		activity.findViewById(R.id.call_valet_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0551-65550101", dial.getDataString());

		// Registering a package named com.baidu.BaiduMap makes the map app appear installed.
		PackageInfo map = new PackageInfo();
		map.packageName = "com.baidu.BaiduMap";
		shadowOf(activity.getPackageManager()).installPackage(map);
		// The position is stored in micro-degrees: 31860000, 117280000 becomes 31.86,117.28 in the
		// route's origin.
		app().cache.put("mPersonPoint", new GeoPoint(31860000, 117280000));
		activity.findViewById(R.id.call_valet_navigate_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		assertTrue(route.getDataString().contains("origin=latlng:31.86,117.28"));
		// The destination is shop 1's position, 31.865,117.285.
		assertTrue(route.getDataString().contains("destination=latlng:31.865,117.285"));
	}

	@Test
	public void withoutTheMapAppNavigatingOffersToInstallIt() throws Exception {
		open("1");
		// No map package is installed in this test, so navigating offers to install the app
		// instead.
		app().cache.put("mPersonPoint", new GeoPoint(31860000, 117280000));
		activity.findViewById(R.id.call_valet_navigate_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm) != null;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		// Confirming opens the market details page for the map package.
		assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theMenuKeepsTheShopSharesItAndSendsQuickFeedback() throws Exception {
		signIn();
		open("4");
		menu(R.id.toggle_favorite_txt);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The seed data already holds favourites for this user, so the new one is read at index 2.
		assertEquals("4", backend.find("favourites", "CYMUsersPhoneNumber", "13800000000").get(2).get("CYMMerchantId"));
		// A successful favourite also sets MySelect_code to "1".
		assertEquals("1", app().settings.get("MySelect_code"));

		menu(R.id.review_txt);
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("4", review.getStringExtra("CYMMerchantId"));

		menu(R.id.share_txt);
		// The share row reveals the share panel, and its WeChat button opens the share sheet for
		// WeChat.
		activity.findViewById(R.id.wx_share).performClick();
		assertEquals(Wechat.NAME, OnekeyShare.getLastShown().getPlatform());

		menu(R.id.more_close_txt);
		// After the menu closes, the quick-feedback submit sends the shop_contact text as the
		// feedback.
		activity.findViewById(R.id.feedback_textsubmit_tv).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "提交成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(activity.getString(R.string.shop_contact), backend.table("feedback").get(0).get("CYMFeedbackText"));
		// The feedback content view is released after a successful submit.
		assertNull(activity.contentView);
	}

	@Test
	public void signedOutTheMenuAsksToSignInFirst() throws Exception {
		open("4");
		// Baseline request count, which the signed-out menu must not increase.
		int requests = backend.log.size();
		menu(R.id.toggle_favorite_txt);
		assertEquals("请先登录后使用该功能", ShadowToast.getTextOfLatestToast());
		menu(R.id.review_txt);
		// Signed out, the review row starts no screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(requests, backend.log.size());
		// No favourite row exists for shop 4 afterwards.
		assertFalse(backend.find("favourites", "CYMMerchantId", "4").size() > 0);
	}
}
