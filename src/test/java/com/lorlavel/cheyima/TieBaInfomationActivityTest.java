/*
 * Drives the screen for one forum post against the test backend. Each test opens the screen with a
 * post id, then waits until the loading dialog is closed and the content layout holds an exact
 * number of views. The post is always child 0 and each reply floor follows it. The tests then
 * check what is shown, what clicks start, and what lands in the backend tables.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2000dp-high screen gives the post and its floors room to lay out.
 */
@Config(qualifiers = "h2000dp")
public class TieBaInfomationActivityTest extends ScreenTest {

	/**
	 * The post id goes in the "id" extra, and views is the child count to wait for. Post 801 shows
	 * the post plus two floors, three views in all.
	 */
	private static TieBaInfomationActivity open(String id, int views) throws Exception {
		TieBaInfomationActivity activity = Robolectric.buildActivity(TieBaInfomationActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		waitForViews(activity, views);
		return activity;
	}

	/** Waits until the post and its floors of replies show in so many views. */
	private static void waitForViews(final TieBaInfomationActivity activity, final int views) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count must match exactly and the dialog must be closed, so a reload that
				// leaves more or fewer views keeps the wait going.
				return !activity.loadingDialog.isShowing() && activity.contentLayout.getChildCount() == views;
			}
		});
	}

	/**
	 * view is a child index in contentLayout: 0 is the post, 1 and up are reply floors.
	 */
	private static TextView text(TieBaInfomationActivity activity, int view, int id) {
		return (TextView) activity.contentLayout.getChildAt(view).findViewById(id);
	}

	/**
	 * Only the latest toast is compared, so an earlier toast with the same text still counts if
	 * none came after it.
	 */
	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void showsThePostWithItsRepliesAndPraisesItOnce() throws Exception {
		signIn();
		final TieBaInfomationActivity activity = open("801", 3);
		assertEquals("冬天早上冷车打不着火，是电瓶的问题吗？", text(activity, 0, R.id.tiezi_txt).getText().toString());
		View post = activity.contentLayout.getChildAt(0);
		assertEquals(2, ((LinearLayout) post.findViewById(R.id.tiezi_image_layout)).getChildCount());
		assertEquals("139****0001(技师)", text(activity, 1, R.id.tiereplay_username).getText().toString());
		TextView line = (TextView) ((ViewGroup) activity.contentLayout.getChildAt(1).findViewById(
				R.id.tiereplay_replayinfo)).getChildAt(0);
		assertEquals("138****0000：回复 139****0001(技师)：我的车也是这样", line.getText().toString());

		// The first click raises the shown count to " 赞 4". The second click must only bring the
		// already-praised toast.
		post.findViewById(R.id.tiezi_praisenum).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return " 赞 4".equals(text(activity, 0, R.id.tiezi_praisetxt).getText().toString());
			}
		});
		post.findViewById(R.id.tiezi_praisenum).performClick();
		waitForToast("亲，你已经赞过了哦");
	}

	@Test
	public void repliesAndReloads() throws Exception {
		signIn();
		TieBaInfomationActivity activity = open("801", 3);
		// tab_title_left sends the typed reply. The reply shows as a fourth view, and a fourth
		// replies row (index 3) holds the signed-in user's masked number.
		activity.inputField.setText("试试搭电");
		activity.findViewById(R.id.tab_title_left).performClick();
		waitForViews(activity, 4);
		assertEquals("试试搭电", text(activity, 3, R.id.tiereplay_txt).getText().toString());
		assertEquals("138****0000", backend.table("replies").get(3).get("ActiveTelPhone"));
	}

	@Test
	public void aGuestIsSentToSignInToReply() throws Exception {
		// With no signIn, sending opens PersonInfoActivity instead, and the replies table keeps
		// its three rows.
		TieBaInfomationActivity activity = open("801", 3);
		activity.inputField.setText("试试搭电");
		activity.findViewById(R.id.tab_title_left).performClick();
		assertEquals(PersonInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent()
				.getClassName());
		assertEquals(3, backend.table("replies").size());
	}

	@Test
	public void loadsMoreFloorsAndRefreshesFromTheFirstPage() throws Exception {
		signIn();
		// Five copies of the third reply row under new ids give post 801 seven floors. The first
		// page shows five of them, six views with the post. Loading more adds the last two, eight
		// views. A refresh goes back to the first page only, six views again.
		for (int i = 0; i < 5; i++) {
			Map<String, String> floor = new LinkedHashMap<String, String>(backend.table("replies").get(2));
			floor.put("MessageInteractiveReturnId", "70" + i);
			floor.put("KEY", "70" + i);
			backend.table("replies").add(floor);
		}
		TieBaInfomationActivity activity = open("801", 6);
		// The listeners are built and called directly, the way the pull view would call them.
		new TieBaLoadMoreListener(activity).onLoadMore(activity.refreshView);
		waitForViews(activity, 8);
		new TieBaRefreshListener(activity).onRefresh(activity.refreshView);
		waitForViews(activity, 6);
	}

	@Test
	public void deletesOnlyTheUsersOwnReply() throws Exception {
		signIn();
		TieBaInfomationActivity activity = open("801", 3);
		// the first floor is a technician's: a long press offers nothing
		Dialog loading = ShadowDialog.getLatestDialog();
		// The loading dialog is the latest one before the press, so finding it still latest shows
		// that the long press opened nothing.
		activity.contentLayout.getChildAt(1).performLongClick();
		assertEquals(loading, ShadowDialog.getLatestDialog());
		// The second floor is the user's own. Confirming its delete leaves the post and one floor,
		// and the row with KEY 903 is gone from the backend.
		activity.contentLayout.getChildAt(2).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		waitForToast("删除成功");
		waitForViews(activity, 2);
		assertEquals(null, backend.first("replies", "KEY", "903"));
	}

	@Test
	public void deletesOnlyTheUsersOwnPost() throws Exception {
		signIn();
		TieBaInfomationActivity activity = open("801", 3);
		// Post 801 is not the user's, so its delete button is GONE. Post 802 is the user's and has
		// no floors, hence one view.
		assertEquals(View.GONE, text(activity, 0, R.id.tiezi_button_delete).getVisibility());
		activity = open("802", 1);
		text(activity, 0, R.id.tiezi_button_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		waitForToast("删除成功");
		assertTrue(activity.isFinishing());
		assertEquals(null, backend.first("posts", "KEY", "802"));
		// A successful post delete finishes the screen, removes the row, and leaves tieba_refresh
		// set to true in the app cache.
		assertEquals(true, app().cache.get("tieba_refresh"));
	}

	@Test
	public void opensAPictureAndATechniciansProfile() throws Exception {
		signIn();
		TieBaInfomationActivity activity = open("801", 3);
		((ViewGroup) activity.contentLayout.getChildAt(0).findViewById(R.id.tiezi_image_layout)).getChildAt(1)
				.performClick();
		// The second image opens the zoom screen with that image's path. Tapping the floor's user
		// name opens MechanicActivity with the unmasked phone, even though the name shows it
		// masked.
		Intent zoom = shadowOf(activity).getNextStartedActivity();
		assertTrue(zoom.getStringExtra("path").endsWith("/CYMConsultationPostBarImage/p801b.jpg"));
		text(activity, 1, R.id.tiereplay_username).performClick();
		Intent technician = shadowOf(activity).getNextStartedActivity();
		assertEquals(MechanicActivity.class.getName(), technician.getComponent().getClassName());
		assertEquals("13900000001", technician.getStringExtra("TechnicianPhone"));
	}
}
