/*
 * Runs on the main thread with a clutch-lookup reply for MaintenanceFragment. It re-enables
 * loading, hides the spinner, and treats a missing, short or "false" reply as empty. A JSON array
 * with any count other than one opens a non-cancelable dialog with one radio button per clutch
 * name, wired to ClutchSelectListener and ConfirmClutchClickListener. A single entry goes straight
 * into app settings. It is copied into the current account when the cached car id matches, and
 * then refreshCarData runs.
 */
package com.lorlavel.cheyima.fragment;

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

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

class CarClutchHandler extends Handler {
	final MaintenanceFragment fragment;

	CarClutchHandler(MaintenanceFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The flag is set again before parsing, so a bad reply still allows the next load.
		this.fragment.canLoad = true;
		this.fragment.hideLoading();
		// A reply of ten characters or fewer counts as empty. For example, "[]" is 2 characters,
		// so the list is hidden and emptyText is shown.
		if (msg.obj==null||msg.obj.toString().length()<=10||msg.obj.equals("false")) {
			this.fragment.listView.setVisibility(View.INVISIBLE);
			this.fragment.emptyText.setVisibility(View.VISIBLE);
		}else {
			try {
				JSONArray jsonA = new JSONArray(msg.obj.toString());
				// Any count other than one, zero included, builds the chooser dialog.
				if (jsonA.length()!=1) {
					View view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.car_clutch_select, null, false);
					RadioGroup radioGroup =(RadioGroup) view.findViewById(R.id.radiogroup_clutch);
					Button confirm = (Button) view.findViewById(R.id.btn_clutch_confirm);
					final Dialog dialog = new Dialog(this.fragment.getActivity(),R.style.dialog);
					for (int i = 0; i < jsonA.length(); i++) {
						RadioButton button = new RadioButton(this.fragment.getActivity());
						button.setText(jsonA.getJSONObject(i).getString("QCZJCarCluthName").toString());
						button.setButtonDrawable(R.drawable.ring_blue);
						button.setTextColor(Color.parseColor("#262626"));
						button.setTextSize(15);
						button.setPadding(40, 20, 0, 20);
						button.layout(20, 0, 0, 0);
						radioGroup.addView(button,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT));
						
						// Each button gets a listener built with this handler and that same
						// button.
						button.setOnClickListener(new ClutchSelectListener(this, button));
					}
					// The dialog itself is passed to the confirm listener.
					confirm.setOnClickListener(new ConfirmClutchClickListener(this, dialog));
					// With cancel off, Back cannot close the dialog, so closing is left to the
					// confirm path.
					dialog.setCancelable(false);
					dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					dialog.show();	
				}else {
					// Any exception in this block, such as a missing cache entry or a bad index,
					// is swallowed, so refreshCarData below still runs.
					try {
						this.fragment.app.settings.put("QCZJCarCluthName", jsonA.getJSONObject(0).getString("QCZJCarCluthName").toString());
						// The account index is read fresh here rather than taken from an earlier
						// value.
						this.fragment.position = AppConfig.getIndex(this.fragment.getActivity());
						// The account update is skipped when the index is 5000.
						if (this.fragment.position!=5000) {
							// "Cluch" is written and all accounts are saved only when the cached
							// composite id equals this account's id and the stored clutch name is
							// non-empty.
							if ((this.fragment.app.cache.get("CheBaoCarCompositeId").toString().equals(this.fragment.app.accounts.get(this.fragment.position).get("CheBaoCarCompositeId")))
									&& this.fragment.app.settings.get("QCZJCarCluthName")!=null&&this.fragment.app.settings.get("QCZJCarCluthName").length()!=0) {				
								this.fragment.app.accounts.get(this.fragment.position).put("Cluch", this.fragment.app.settings.get("QCZJCarCluthName"));
								UserStore.save(this.fragment.app.accounts);
							}
						}
					} catch (Exception e) {
					}

					// This runs whether or not the account update succeeded.
					this.fragment.refreshCarData();
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
