/*
 * Runs on the UI thread with the initial schedule response and builds the date/time picker
 * overlay. It parses dates from element 0 and hour slots from element 1 of the JSON array. These
 * are stored on the activity as dateList, the full slotList, the open-only cityList, and timeList.
 * It then wires the grid and buttons to this package's listeners and adds the inflated view to the
 * root layout as popupView.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class TimeSlotPanelBuilder implements Runnable {
	final TimeSlotLoadTask loader;
	private final Dialog dialog;
	private final String json;

	TimeSlotPanelBuilder(TimeSlotLoadTask paramTimeSlotLoadTask,
			Dialog paramDialog, String paramString) {
		this.loader = paramTimeSlotLoadTask;
		this.dialog = paramDialog;
		this.json = paramString;
	}

	public void run() {
		// Set before any check, so hoursValid is true even when only the timeout toast is shown;
		// the waiting dialog is also dismissed in both branches.
		this.loader.activity.hoursValid = true;
		this.dialog.dismiss();
		// A response of 20 characters or fewer is treated as a failed connection; for example, an
		// empty body goes straight to the toast below.
		if (this.json.length() > 20) {
			try {
				View localView = LayoutInflater.from(this.loader.activity)
						.inflate(R.layout.order_time_select, null, false);
				LinearLayout localLinearLayout1 = (LinearLayout) localView
						.findViewById(R.id.date_layout);
				GridView timesGrid = (GridView) localView
						.findViewById(R.id.time_grid);
				TextView selectText = (TextView) localView
						.findViewById(R.id.time_confirm);
				TextView cancelText = (TextView) localView
						.findViewById(R.id.time_cancel_text);
				LinearLayout cancelBackground = (LinearLayout) localView
						.findViewById(R.id.time_cancel_layout);
				CircleImageView closeIcon = (CircleImageView) localView
						.findViewById(R.id.time_close);
				JSONArray localJSONArray1 = new JSONArray(
						this.json);
				JSONArray localJSONArray2 = localJSONArray1.getJSONObject(0)
						.getJSONArray("YearMonthDay");
				JSONArray localJSONArray3 = localJSONArray1.getJSONObject(1)
						.getJSONArray("HoursTime");
				// Each date starts unchosen; DayTabClickListener sets isChoosed to "1" on the
				// tapped one.
				List localArrayList1 = new ArrayList();
				for (int i = 0; i < localJSONArray2.length(); i++) {
					Map localMap1 = new HashMap();
					localMap1.put("OrderYearMonthDay",
							localJSONArray2.getJSONObject(i).getString(
									"OrderYearMonthDay"));
					localMap1.put("isChoosed", "0");
					localArrayList1.add(localMap1);
				}
				this.loader.activity.dateList = localArrayList1;
				List localArrayList2 = new ArrayList();
				List localArrayList3 = new ArrayList();
				// Every slot goes into the full list, and only slots whose Play is not "关闭" also
				// go into the open list. Both lists share the same map objects, so an isChoosed
				// change made through one is seen in the other.
				for (int j = 0; j < localJSONArray3.length(); j++) {
					Map localMap2 = new HashMap();
					localMap2.put("HoursTime",
							localJSONArray3.getJSONObject(j).getString("HoursTime"));
					localMap2.put("Places",
							localJSONArray3.getJSONObject(j).getString("Places"));
					localMap2.put("isChoosed", "0");
					// slots marked as closed are kept only in the full list
					if (!localJSONArray3.getJSONObject(j).getString("Play").equals("关闭")) {
						localArrayList2.add(localMap2);
					}
					localArrayList3.add(localMap2);
				}
				// enabledFlag becomes true when the last slot's Places is "未知", and with no slots
				// it keeps its previous value. When it is true, DayTabClickListener shows the full
				// list for later dates instead of fetching them.
				if (localJSONArray3.length() != 0) {
					this.loader.activity.enabledFlag = ((String) ((Map) localArrayList3
							.get(-1 + localJSONArray3.length()))
							.get("Places"))
							.equals("未知");
				}
				this.loader.activity.slotList = localArrayList3;
				this.loader.activity.cityList = localArrayList2;
				// The grid starts with the open slots, the same list the first date tab selects.
				this.loader.activity.timeList = this.loader.activity.cityList;
				this.loader.activity.timeAdapter = new TimeSlotAdapter(
						this.loader.activity,
						this.loader.activity.timeList);
				timesGrid.setAdapter(this.loader.activity.timeAdapter);
				this.loader.activity.renderDateGrid(localLinearLayout1, timesGrid);
				timesGrid.setOnItemClickListener(new TimeSlotClickListener(this));
				RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
						this.loader.activity.screenWidth,
						this.loader.activity.screenHeight);
				// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM and -1 is TRUE, so the
				// screen-sized panel is anchored to the bottom of the root layout.
				localLayoutParams.addRule(12, -1);
				selectText.setOnClickListener(new ConfirmSelectionListener(this, localView));
				closeIcon.setImageResource(R.drawable.order_time_close);
				// The close icon only removes the view and leaves popupView set, while the confirm
				// button also clears it.
				closeIcon.setOnClickListener(new ClosePanelListener(this, localView));
				NoOpClickListener noOpListener = new NoOpClickListener(this);
				// The cancel area and its text share one listener that does nothing.
				cancelBackground.setOnClickListener(noOpListener);
				cancelText.setOnClickListener(noOpListener);
				this.loader.activity.rootLayout.addView(localView, localLayoutParams);
				// Keeps a reference to the open panel; ConfirmSelectionListener sets it back to
				// null after a valid choice.
				this.loader.activity.popupView = localView;
			} catch (JSONException localJSONException) {
			}
		} else {
			// Long toast shown when the response is too short to hold a schedule; no panel is
			// added in this case.
			Toast.makeText(this.loader.activity, "链接服务器超时，请重试", 1).show();
		}
	}
}
