/*
 * Edits garage car 501 in MyCarLibraryEditActivity, which is started with that car's plate, age,
 * VIN, engine number, model, composite id and logo as extras. Saving writes the record to the
 * backend, updates the account's plate or model, sets MYCAR_UPDATA and finishes with 101. A plate
 * that fails the pattern check is refused with a toast, unless the last brand_spinner entry is
 * chosen. A model picked in the chooser is shown and then saved.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.CarData;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyCarLibraryEditActivityTest extends ScreenTest {

	/** The edit screen started with garage car 501's keys. */
	private static MyCarLibraryEditActivity open() {
		ChooseCarMarkActivityTest.signInWithCar();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCarLibraryEditActivity.class)
				.putExtra("CYMGarageId", "501").putExtra("carnumber", "京B54321").putExtra("carage", "3")
				.putExtra("VIN", "LBV3A2000EM000211").putExtra("EngineNumber", "N20B211")
				.putExtra("trackmark", "宝马 3系 2014款 2.0T").putExtra("CheBaoCarCompositeId", "211")
				.putExtra("logo_path", "/BrandImage/logo129.png");
		MyCarLibraryEditActivity activity = Robolectric.buildActivity(MyCarLibraryEditActivity.class, intent).setup().get();
		// Idling runs the work posted during setup, so the fields show the passed extras before
		// the tests read them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void savesTheEditedGarageCar() throws Exception {
		final MyCarLibraryEditActivity activity = open();
		// carage 3 is shown as 3年.
		assertEquals("3年", activity.carAgeView.getText().toString());
		((EditText) activity.findViewById(R.id.edit_car_numbers)).setText("b66666");
		((EditText) activity.findViewById(R.id.edit_car_vin)).setText("LBV3A2000EM999999");
		activity.findViewById(R.id.car_years).performClick();
		((WheelView) activity.findViewById(R.id.wheel_picker_content)).setCurrentItem(5);
		activity.findViewById(R.id.wheel_picker_done).performClick();
		activity.submitButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(101, shadowOf(activity).getResultCode());
		Map<String, String> car = backend.first("garage", "CYMGarageId", "501");
		assertEquals("京B66666", car.get("CarLicensePlate"));
		assertEquals("LBV3A2000EM999999", car.get("VIN"));
		assertEquals("5", car.get("CarAge"));
		// The first account's plate follows the edit, since 501 was passed as this account's car.
		assertEquals("京B66666", app().accounts.get(0).get("carnumber"));
		assertEquals("true", app().settings.get("MYCAR_UPDATA"));
	}

	@Test
	public void aPlateOutsideThePatternIsRefusedUnlessItIsSpecial() throws Exception {
		final MyCarLibraryEditActivity activity = open();
		EditText plate = (EditText) activity.findViewById(R.id.edit_car_numbers);
		// B6666 and, below, 1B6666 with a leading digit are both refused with the same toast, and
		// the screen stays open.
		plate.setText("B6666");
		activity.submitButton.performClick();
		assertEquals("请输入正确的车牌号码", ShadowToast.getTextOfLatestToast());
		plate.setText("1B6666");
		activity.submitButton.performClick();
		assertEquals("请输入正确的车牌号码", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// "其它" plates are sent as "特..." without the pattern check
		((Spinner) activity.findViewById(R.id.brand_spinner)).setSelection(CarData.brands.length - 1);
		shadowOf(Looper.getMainLooper()).idle();
		plate.setText("12345");
		activity.submitButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals("特12345", backend.first("garage", "CYMGarageId", "501").get("CarLicensePlate"));
	}

	@Test
	public void showsAndSavesTheChosenModel() throws Exception {
		final MyCarLibraryEditActivity activity = open();
		activity.findViewById(R.id.choose_mark_button).performClick();
		// the model chooser leaves its choice in the settings
		app().settings.put("CarLineName", "奥迪");
		app().settings.put("CarDisplacementName", "Q5");
		app().settings.put("CarMJName", "2.0T");
		app().settings.put("CarAMTName", "2015款");
		app().settings.put("CheBaoCarCompositeId", "111");
		app().settings.put("finish", "1");
		// onResume is called directly, without a pause, to read the chooser's keys. The label
		// joins line, displacement, year and engine names in that order: 奥迪, Q5, 2015款 and 2.0T
		// give 奥迪 Q5 2015款 2.0T.
		activity.onResume();
		String model = "奥迪 Q5 2015款 2.0T";
		assertEquals(model, ((TextView) activity.findViewById(R.id.tv_car_brand)).getText().toString());
		activity.submitButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// Saving writes the joined label to the account's trackmark and composite 111 to the
		// garage record's CarLineId.
		assertEquals(model, app().accounts.get(0).get("trackmark"));
		assertEquals("111", backend.first("garage", "CYMGarageId", "501").get("CarLineId"));
	}
}
