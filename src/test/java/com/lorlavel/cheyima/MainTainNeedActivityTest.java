/*
 * Covers MainTainNeedActivity's repair request form: the toast for missing fields, the project
 * taken from a chooser's result, photos added from the camera and from the album, and the
 * submission that ends up in the backend's subsidyRequests table. takePhoto drives the grid's add
 * tile and the popup's camera button, writes an image to the camera's output path and delivers
 * RESULT_OK. It is static, so other screen tests can reuse it. Album is registered for
 * MediaStore's authority and answers each query with the path of a drawable named after the
 * queried uri.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainTainNeedActivityTest extends ScreenTest {

	/** Takes a photo through the grid's add tile and the popup's camera button. */
	static void takePhoto(Activity activity, GridView grid, int popupCamera) throws Exception {
		// Marks external storage as mounted and idles the looper before any tap, so the activity
		// sees storage ready when the camera is asked for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(Looper.getMainLooper()).idle();
		// The grid's last child is the add tile; after it opens the popup, the popup's camera
		// button must start ACTION_IMAGE_CAPTURE.
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		activity.findViewById(popupCamera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Nothing writes the picture in a test, so addphoto_add.png is copied to the EXTRA_OUTPUT
		// path, after its folders are created, and RESULT_OK is delivered with no data intent; the
		// activity has to find the photo at that path.
		File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		Files.copy(new File("src/main/res/drawable/addphoto_add.png").toPath(), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The system's album: a picked picture's row holds its file, here a drawable named by the row. */
	public static class Album extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor row = new MatrixCursor(new String[] { "_data" });
			row.addRow(new Object[] { new File("src/main/res/drawable", uri.getLastPathSegment() + ".png").getAbsolutePath() });
			return row;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Test
	public void sendsTheRequestWithItsPhotoAfterAskingForMissingFields() throws Exception {
		signIn();
		final MainTainNeedActivity activity = Robolectric.buildActivity(MainTainNeedActivity.class,
				new Intent().putExtra("CarLineId", "5001")).setup().get();
		((EditText) activity.findViewById(R.id.publish_employ_edittext1)).setText("王车主");
		((EditText) activity.findViewById(R.id.publish_employ_edittext)).setText("13800000000");
		((EditText) activity.findViewById(R.id.publish_problem_edittext)).setText("发动机异响");
		// Name, phone and problem are filled but no project is chosen yet, so sending is refused
		// with a toast and the button stays clickable.
		activity.findViewById(R.id.publish_button).performClick();
		assertEquals("请填写完整数据！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.publish_button).isClickable());

		activity.findViewById(R.id.publish_text_2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Result code 50017 with CYMCarPackageMaintainTiemName sets the project, which the stored
		// request later carries as RequestsProjectName.
		shadowOf(activity).receiveResult(chooser, 50017, new Intent().putExtra("CYMCarPackageMaintainTiemName", "刹车片更换"));
		takePhoto(activity, (GridView) activity.findViewById(R.id.image_grid_view), R.id.popup_camera_button);
		// One photo taken gives two photoPaths entries, so the list holds one entry more than
		// there are pictures.
		assertEquals(2, activity.photoPaths.size());
		// the popup's album button picks a picture from the album into the form's photos
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
		GridView grid = (GridView) activity.findViewById(R.id.image_grid_view);
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		activity.findViewById(R.id.popup_gallery_button).performClick();
		ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// Tapping the album button dismisses the popup and leaves popupView null.
		assertNull(activity.popupView);
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/login_normal_btn")));
		assertEquals(3, activity.photoPaths.size());
		// The album pick goes in at index 0, ahead of the camera photo.
		assertTrue(activity.photoPaths.get(0).endsWith("drawable/login_normal_btn.png"));
		activity.findViewById(R.id.publish_button).performClick();
		// Sending shows a ProgressDialog first; the wait ends once the latest alert is another
		// dialog, and that dialog must report success.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("已提交成功"));

		Map<String, String> request = backend.table("subsidyRequests").get(0);
		assertEquals("王车主", request.get("UserCall"));
		assertEquals("刹车片更换", request.get("RequestsProjectName"));
		assertEquals("发动机异响", request.get("UserRequestsTrouble"));
		// Photos counts the two pictures, not the three photoPaths entries.
		assertEquals("2", request.get("Photos"));
	}
}
