/*
 * Tests the maintenance-check form. withModel writes a car line, model, engine, year and composite
 * id into the app settings, as the model chooser would, then pauses and resumes the screen so it
 * rereads them. fill sets the current and last-maintenance mileage and picks the purchase and
 * last-maintenance years on the date wheel. The first test submits a valid form and opens the
 * started intent as ResultOfTestActivity, checking its score, overall state and one coloured row
 * per item. The second test checks each validation toast and that no screen is started.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.wheel.WheelView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaoYangzhuShouActivityTest extends ScreenTest {

	/** The screen with A4L 2.0T chosen, as the model chooser leaves the settings. */
	private static BaoYangzhuShouActivity withModel(String compositeId) throws Exception {
		ActivityController<BaoYangzhuShouActivity> controller = Robolectric.buildActivity(BaoYangzhuShouActivity.class).setup();
		app().settings.put("CarLineName", "奥迪");
		app().settings.put("CarDisplacementName", "A4L");
		app().settings.put("CarMJName", "2.0T");
		app().settings.put("CarAMTName", "2015款");
		app().settings.put("CheBaoCarLineId", "12");
		app().settings.put("CheBaoCarCompositeId", compositeId);
		app().settings.put("finish", "1");
		// The settings are written after setup, so the pause and resume are what make the screen
		// pick them up.
		controller.pause().resume();
		return controller.get();
	}

	/** Picks the clutch type in the dialog the model choice opens. */
	private static void pickClutch(int index) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RadioGroup) dialog.findViewById(R.id.radiogroup_clutch)).getChildAt(index).performClick();
		dialog.findViewById(R.id.btn_clutch_confirm).performClick();
		assertTrue(!dialog.isShowing());
	}

	/** Opens a date picker from the field and turns its year wheel to the year. */
	private static void pickYear(BaoYangzhuShouActivity activity, TextView field, int year) {
		field.performClick();
		((WheelView) activity.pickerView.findViewById(R.id.pick_year)).setCurrentItem(year - 1900);
		activity.pickerView.findViewById(R.id.pick_confirm_text).performClick();
	}

	private static void fill(BaoYangzhuShouActivity activity, String now, int bought, String last, int lastYear) {
		activity.mileageEdit.setText(now);
		// The last-maintenance mileage goes into the field named plateEdit.
		activity.plateEdit.setText(last);
		pickYear(activity, activity.purchaseTimeText, bought);
		pickYear(activity, activity.lastMaintainTimeText, lastYear);
	}

	@Test
	public void submitShowsAColouredRowPerItemTheScoreAndTheState() throws Exception {
		BaoYangzhuShouActivity activity = withModel("121");
		assertEquals("奥迪 A4L 2.0T 2015款", activity.carModelText.getText().toString());
		pickClutch(1);
		fill(activity, "12000", 2014, "4000", 2015);
		assertTrue(activity.purchaseTimeText.getText().toString().startsWith("2014-"));
		activity.findViewById(R.id.btn_shuaxin).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("自动", next.getStringExtra("QCZJCarCluthName"));
		final ResultOfTestActivity result = Robolectric.buildActivity(ResultOfTestActivity.class, next).setup().get();
		// the bar fills in about 20 seconds, one row at a time
		for (int i = 0; i < 3 && !result.scoreText.getText().toString().startsWith("检测得分"); i++) {
			try {
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return result.scoreText.getText().toString().startsWith("检测得分");
					}
				});
			} catch (AssertionError stillRunning) {
			}
		}
		assertEquals("检测得分：70分", result.scoreText.getText().toString());
		assertEquals("整车状况：车况一般", result.purchaseTimeText.getText().toString());
		// Fair overall condition is shown in orange.
		assertEquals(Color.parseColor("#FF8000"), result.purchaseTimeText.getCurrentTextColor());
		RelativeLayout rows = (RelativeLayout) result.findViewById(R.id.maintain_need_module_test_item_container);
		assertEquals(3, rows.getChildCount());
		// Expected rows in order: must replace in red, check suggested in orange, good in green.
		int[] colours = { Color.parseColor("#EA0000"), Color.parseColor("#FF5809"), Color.parseColor("#007500") };
		String[] states = { "必须更换", "建议检查", "状态良好" };
		for (int i = 0; i < 3; i++) {
			TextView state = (TextView) rows.getChildAt(i).findViewById(
					R.id.maintain_need_module_test_cell_item_test_result_textview);
			assertEquals(states[i], state.getText().toString());
			assertEquals(colours[i], state.getCurrentTextColor());
		}
	}

	@Test
	public void submitRefusesInconsistentFormsAndModelsWithoutData() throws Exception {
		BaoYangzhuShouActivity activity = withModel("121");
		pickClutch(0);
		View submit = activity.findViewById(R.id.btn_shuaxin);
		// An empty form fails first, on the missing current mileage.
		submit.performClick();
		assertEquals("请填写当前行驶里程", ShadowToast.getTextOfLatestToast());

		// The current mileage of 4000 is below the last maintenance at 12000, which triggers the
		// mileage error.
		fill(activity, "4000", 2014, "12000", 2015);
		submit.performClick();
		assertEquals("信息填写错误，上次保养里程超出当前行驶里程。", ShadowToast.getTextOfLatestToast());

		// Mileage is now consistent, but the purchase year 2015 falls after the last maintenance
		// in 2014, which triggers the date error.
		fill(activity, "12000", 2015, "4000", 2014);
		submit.performClick();
		assertEquals("信息填写错误，上次保养时间应大于购车时间。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// a composite the backend has no clutch data for opens no dialog and cannot be checked
		activity = withModel("111");
		fill(activity, "12000", 2014, "4000", 2015);
		activity.findViewById(R.id.btn_shuaxin).performClick();
		// The screen reports that this model has no data and starts nothing.
		assertEquals("该车型暂无数据", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
