package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(Looper.getMainLooper()).idle();
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		activity.findViewById(popupCamera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		Files.copy(new File("src/main/res/drawable/addphoto_add.png").toPath(), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendsTheRequestWithItsPhotoAfterAskingForMissingFields() throws Exception {
		signIn();
		final MainTainNeedActivity activity = Robolectric.buildActivity(MainTainNeedActivity.class,
				new Intent().putExtra("CarLineId", "5001")).setup().get();
		((EditText) activity.findViewById(R.id.publish_employ_edittext1)).setText("王车主");
		((EditText) activity.findViewById(R.id.publish_employ_edittext)).setText("13800000000");
		((EditText) activity.findViewById(R.id.publish_problem_edittext)).setText("发动机异响");
		activity.findViewById(R.id.publish_button).performClick();
		assertEquals("请填写完整数据！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.publish_button).isClickable());

		activity.findViewById(R.id.publish_text_2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(chooser, 50017, new Intent().putExtra("CYMCarPackageMaintainTiemName", "刹车片更换"));
		takePhoto(activity, (GridView) activity.findViewById(R.id.image_grid_view), R.id.popup_camera_button);
		assertEquals(2, activity.photoPaths.size());
		activity.findViewById(R.id.publish_button).performClick();
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("已提交成功"));

		Map<String, String> request = backend.table("subsidyRequests").get(0);
		assertEquals("王车主", request.get("UserCall"));
		assertEquals("刹车片更换", request.get("RequestsProjectName"));
		assertEquals("发动机异响", request.get("UserRequestsTrouble"));
		assertEquals("1", request.get("Photos"));
	}
}
