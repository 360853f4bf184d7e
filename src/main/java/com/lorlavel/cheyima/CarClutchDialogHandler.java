/*
 * Turns the clutch-name query reply into a modal dialog of radio buttons. The JSON array is read
 * in order, adding one RadioButton per entry labelled with its QCZJCarCluthName. Each button
 * records its text as the chosen clutch when tapped. The confirm button closes the dialog only
 * after a choice exists.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONArray;

class CarClutchDialogHandler extends Handler
{
	final BaoYangzhuShouActivity activity;

	CarClutchDialogHandler(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint({"NewApi"})
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// No dialog is shown when the reply is null, ten characters or shorter, or the literal
		// "false". For example, an empty array "[]" is skipped here.
		if ((msg.obj != null) && (msg.obj.toString().length() > 10) && (!msg.obj.equals("false")))
		{
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			View dialogView = inflater.inflate(R.layout.car_clutch_select, null, false);
			RadioGroup radioGroup = (RadioGroup)dialogView.findViewById(R.id.radiogroup_clutch);
			Button btnClose = (Button)dialogView.findViewById(R.id.btn_clutch_confirm);
			final Dialog clutches = new Dialog(this.activity, R.style.dialog);
			try
			{
				// If parsing throws, the exception is swallowed and the dialog still opens with
				// the buttons added before the failure.
				JSONArray resultArray = new JSONArray(msg.obj.toString());
				for (int i = 0; i < resultArray.length(); i++)
				{
					RadioButton rb = new RadioButton(this.activity);
					rb.setText(resultArray.getJSONObject(i).getString("QCZJCarCluthName").toString());
					rb.setButtonDrawable(R.drawable.radiobutton_select);
					rb.setTextColor(Color.parseColor("#262626"));
					rb.setTextSize(15.0F);
					rb.setPadding(40, 20, 0, 20);
					rb.layout(20, 0, 0, 0);
					// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each option spans the
					// group's full width.
					radioGroup.addView(rb, new ActionBar.LayoutParams(-1, -2));
					rb.setOnClickListener(new CarClutchOptionClickListener(this, rb));
				}
				btnClose.setOnClickListener(new CarClutchConfirmClickListener(this, clutches));
			}
			catch (Exception ex)
			{
			}
			// The dialog is not cancelable, so back presses and outside taps leave it open.
			clutches.setCancelable(false);
			clutches.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
			clutches.show();
		}
	}
}
