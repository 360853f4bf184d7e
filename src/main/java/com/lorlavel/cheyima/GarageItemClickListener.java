/*
 * Handles a tap on a garage popup row. It marks only that row as selected in flags and refreshes
 * the adapter. It then writes the row's name, composite id and logo into app.settings, blanks
 * CarDisplacementName, CarAMTName and CarMJName, and sets CheBaoCarLineId to "111". Finally it
 * sets finish to "1" and closes the activity.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

class GarageItemClickListener implements AdapterView.OnItemClickListener {
	final GaragePopupRunnable owner;

	GarageItemClickListener(GaragePopupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// GarageQueryTask sizes flags with one slot per row, with the account row at 0, so arg2 is
		// in range for any shown row.
		for (int i = 0; i < owner.owner.activity.flags.length; i++) {
			owner.owner.activity.flags[i] = false;
		}
		owner.owner.activity.flags[arg2] = true;
		owner.owner.activity.carMarkAdapter.notifyDataSetChanged();
		owner.owner.activity.app.settings.put("CarLineName",
				(String) owner.owner.activity.carMarkAdapter.getRow(arg2).get("trackmark"));
		owner.owner.activity.app.settings.put("CarDisplacementName", "");
		owner.owner.activity.app.settings.put("CarAMTName", "");
		owner.owner.activity.app.settings.put("CarMJName", "");
		owner.owner.activity.app.settings.put("CheBaoCarLineId", "111");
		owner.owner.activity.app.settings.put("CheBaoCarCompositeId",
				(String) owner.owner.activity.carMarkAdapter.getRow(arg2).get(
						"CheBaoCarCompositeId"));
		owner.owner.activity.app.settings.put("img_small",
				(String) owner.owner.activity.carMarkAdapter.getRow(arg2).get("logo_path"));
		owner.owner.activity.app.settings.put("finish", "1");
		owner.owner.activity.finish();
	}

}
