/*
 * Robolectric tests for the photo upload screen, started with a merchant id extra. The first test
 * takes two photos through a helper in MainTainNeedActivityTest and uploads them. It waits for
 * both per-photo flags in activity.counts to read "true", then checks the success text on both
 * cells and the merchant id stored by the backend. Next it deletes one photo, adds one and uploads
 * again, expecting one new stored row. The second test checks that a sixth pick is refused with a
 * toast.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddPhotoActivityTest extends ScreenTest {

	private AddPhotoActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPhotoActivity.class)
				.putExtra("CYMMerchantId", "24913");
		return Robolectric.buildActivity(AddPhotoActivity.class, intent).setup().get();
	}

	@Test
	public void uploadsEachPhotoAndShowsItsResult() throws Exception {
		final AddPhotoActivity activity = start();
		GridView grid = (GridView) activity.findViewById(R.id.add_photo_grid);
		MainTainNeedActivityTest.takePhoto(activity, grid, R.id.add_photo_camera);
		MainTainNeedActivityTest.takePhoto(activity, grid, R.id.add_photo_camera);
		activity.findViewById(R.id.add_photo_upload).performClick();
		// Polled because the uploads finish asynchronously; counts holds one status string per
		// photo.
		waitFor(() -> activity.counts[0].equals("true") && activity.counts[1].equals("true"));

		// Idling the main looper runs the posted UI updates before the grid is read again.
		shadowOf(Looper.getMainLooper()).idle();
		grid = (GridView) activity.findViewById(R.id.add_photo_grid);
		// Two photo cells plus one more cell, the one the other test clicks when no more photos
		// may be taken.
		assertEquals(3, grid.getChildCount());
		assertEquals("上传成功", ((TextView) grid.getChildAt(0).findViewById(R.id.success_text)).getText().toString());
		assertEquals("上传成功", ((TextView) grid.getChildAt(1).findViewById(R.id.success_text)).getText().toString());
		assertEquals("24913", backend.table("shopPhotos").get(0).get("CYMMerchantId"));

		// one deleted and one added: the new one shows no result until it is sent
		grid.getChildAt(0).findViewById(R.id.delete).performClick();
		MainTainNeedActivityTest.takePhoto(activity, grid, R.id.add_photo_camera);
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.success_text).getVisibility());
		activity.findViewById(R.id.add_photo_upload).performClick();
		// Two rows from the first upload plus the new photo: the second upload adds exactly one
		// row.
		waitFor(() -> backend.table("shopPhotos").size() == 3);
	}

	@Test
	public void takesNoMoreThanFivePhotos() throws Exception {
		AddPhotoActivity activity = start();
		GridView grid = (GridView) activity.findViewById(R.id.add_photo_grid);
		for (int i = 0; i < 5; i++) {
			MainTainNeedActivityTest.takePhoto(activity, grid, R.id.add_photo_camera);
		}
		grid.getChildAt(5).performClick();
		assertEquals("最多可以同时添加5张图片！", ShadowToast.getTextOfLatestToast());
		// The refused click also leaves activity.rootView null.
		assertNull(activity.rootView);
	}
}
