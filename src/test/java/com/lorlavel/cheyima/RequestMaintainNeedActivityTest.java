/*
 * Walks the maintenance question screen from start to submit. It fills the problem text, picks a
 * problem type from a chooser screen's result, and turns on the toggle. It adds one photo from the
 * camera and one from the gallery, each followed by the crop screen. Every screen the activity
 * starts for a result is answered by hand through the activity's shadow, so the clicks and
 * receiveResult calls must come in the order the activity expects. The end checks the question
 * shown in the list and the post row the backend stored.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class RequestMaintainNeedActivityTest extends ScreenTest {

	/**
	 * A drawable from the app's resources, used both as the gallery pick and as the content
	 * written for every crop.
	 */
	private static final File PNG = new File("src/main/res/drawable/addphoto_add.png");

	/** Answers the system crop screen the activity started by writing the cropped picture. */
	private static void crop(RequestMaintainNeedActivity activity) throws Exception {
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(50008, crop.requestCode);
		// The crop intent names its output file in the "output" extra. A real PNG is written there
		// before the reply, so the file exists when the result arrives.
		File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		// The folder may not exist yet; mkdirs simply returns false when it already does.
		out.getParentFile().mkdirs();
		Files.copy(PNG.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void asksAQuestionWithACameraAndAGalleryPhoto() throws Exception {
		signIn();
		// External storage is reported as mounted before the screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final RequestMaintainNeedActivity activity = Robolectric.buildActivity(RequestMaintainNeedActivity.class,
				new Intent().putExtra("CarLineId", "5001")).setup().get();
		final LinearLayout technicians = (LinearLayout) activity.findViewById(R.id.request_maintain_item_cell_container);
		// The technician rows load in the background, and four children means the seeded list has
		// arrived.
		waitFor(() -> technicians.getChildCount() == 4);

		((EditText) activity.findViewById(R.id.request_maintain_problem_edittext)).setText("发动机启动时有异响");
		activity.findViewById(R.id.request_maintain_need_problem_type_textview).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The type chooser's reply uses result code 50017 rather than RESULT_OK and carries the
		// chosen name in its extra. The stored post later shows that name as Type.
		shadowOf(activity).receiveResult(chooser, 50017, new Intent().putExtra("CYMCarPackageMaintainTiemName", "刹车片更换"));
		// With the toggle on, the stored post ends up with Private set to 1, as asserted below.
		activity.findViewById(R.id.request_maintain_need_toggle_layout).performClick();

		activity.findViewById(R.id.request_maintain_need_add_problem_photo_layout).performClick();
		// This option starts the image capture intent, as the action check after it proves.
		activity.findViewById(R.id.bottom_picker_option_menu_time_textview).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera reply carries no data, and the activity goes on to request a crop, which
		// crop() answers.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop(activity);

		activity.findViewById(R.id.request_maintain_need_add_problem_photo_layout).performClick();
		activity.findViewById(R.id.bottom_picker_option_menu_camera).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(PNG.getAbsoluteFile())));
		crop(activity);
		// One photo per crop, so two photos now sit in the photo container.
		assertEquals(2, ((LinearLayout) activity.findViewById(R.id.request_maintain_photo_container)).getChildCount());

		activity.findViewById(R.id.request_maintain_need_submit_layout).performClick();
		final LinearLayout questions = (LinearLayout) activity.findViewById(R.id.request_maintain_item_container);
		// The submitted question is looked for at index 1 of the question list, which only fills
		// after the submit request returns.
		waitFor(() -> questions.getChildCount() > 1 && ((TextView) questions.getChildAt(1)
				.findViewById(R.id.textMessage)).getText().toString().equals("发动机启动时有异响"));

		Map<String, String> post = backend.first("posts", "Title", "发动机启动时有异响");
		assertEquals("刹车片更换", post.get("Type"));
		assertEquals("1", post.get("Private"));
		// ImageName joins the uploaded names with "|", which has to be escaped for split's regex.
		// Two parts means both photos were sent.
		assertEquals(2, post.get("ImageName").split("\\|").length);
		// The pending photo paths are emptied once the submit has gone through.
		assertTrue(activity.photoPaths.isEmpty());
	}
}
