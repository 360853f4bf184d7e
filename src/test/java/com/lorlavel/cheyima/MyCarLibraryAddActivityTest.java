/*
 * Fills MyCarLibraryAddActivity's form from start to finish and submits it. The model comes from
 * settings that the activity reads when it resumes, and the plate from a province spinner plus
 * typed text. Two text fields supply the VIN and engine number, and a wheel picker supplies the
 * age. The activity then finishes with result 101, and the garage gains a third car.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyCarLibraryAddActivityTest extends ScreenTest {

	@Test
	public void addsACarWithModelPlateVinEngineAndAge() throws Exception {
		ChooseCarMarkActivityTest.signInWithCar();
		ActivityController<MyCarLibraryAddActivity> controller = Robolectric.buildActivity(MyCarLibraryAddActivity.class).setup();
		final MyCarLibraryAddActivity activity = controller.get();
		activity.findViewById(R.id.my_car_model_text).performClick();
		Intent choose = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseCarMarkActivity.class.getName(), choose.getComponent().getClassName());
		// the model chooser leaves its choice in the settings
		app().settings.put("CarLineName", "奥迪");
		app().settings.put("CheBaoCarCompositeId", "122");
		app().settings.put("img_small", "/BrandImage/logo128.png");
		app().settings.put("finish", "1");
		controller.pause().resume();

		((Spinner) activity.findViewById(R.id.my_car_model_spinner)).setSelection(
				Arrays.asList(AppConfig.provinceAbbreviations).indexOf("皖"));
		// Idling lets the spinner's selection callback run, so 皖 is the prefix when A88888 is
		// saved as 皖A88888.
		shadowOf(Looper.getMainLooper()).idle();
		activity.plateEdit.setText("A88888");
		((EditText) activity.findViewById(R.id.my_car_engineNo_et)).setText("LFV2A11K0E3000001");
		((EditText) activity.findViewById(R.id.my_car_mileage_et)).setText("CEA000001");

		// a cancelled age picker leaves the age empty; a turned wheel sets it
		activity.ageText.performClick();
		activity.findViewById(R.id.datetimepicker_cancel).performClick();
		assertEquals("", activity.ageText.getText().toString());
		activity.ageText.performClick();
		((WheelView) activity.findViewById(R.id.wheel_year)).setCurrentItem(4);
		activity.findViewById(R.id.datetimepicker_submit).performClick();
		assertEquals("4年", activity.ageText.getText().toString());

		activity.findViewById(R.id.my_car_submit_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// 101 is the result code on which MyCarLibraryActivity reloads its list.
		assertEquals(101, shadowOf(activity).getResultCode());
		List<Map<String, String>> cars = backend.find("garage", "CYMUsersPhoneNumber", "13800000000");
		assertEquals(3, cars.size());
		// The new car is the third entry, after the two the account already had.
		Map<String, String> car = cars.get(2);
		assertEquals("122", car.get("CarLineId"));
		assertEquals("皖A88888", car.get("CarLicensePlate"));
		assertEquals("LFV2A11K0E3000001", car.get("VIN"));
		assertEquals("CEA000001", car.get("EngineNumber"));
		assertEquals("4", car.get("CarAge"));
	}
}
