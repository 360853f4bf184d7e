/*
 * Confirms the clutch-type dialog. Only when selectedIndex is 1 does it close the dialog, copy the
 * clutch name from settings into the current account, save the accounts and reload car data; any
 * other selection shows a toast asking for a type.
 */
package com.lorlavel.cheyima.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

class ConfirmClutchClickListener implements View.OnClickListener {
final CarClutchHandler clutchHandler;
private final Dialog dialog;

ConfirmClutchClickListener(CarClutchHandler clutchHandler, Dialog dialog) {
	this.clutchHandler = clutchHandler;
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	MaintenanceFragment fragment = clutchHandler.fragment;
	if (fragment.selectedIndex == 1) {
		dialog.dismiss();
		try {
			fragment.position = AppConfig
					.getIndex(fragment.getActivity());
			// The account is read only when the index is not 5000, and it is changed only when its
			// composite id equals the one in the cache.
			if (fragment.position != 5000) {
				if (fragment.app.cache.get(
						"CheBaoCarCompositeId").toString()
						.equals(fragment.app.accounts.get(fragment.position)
								.get("CheBaoCarCompositeId")))
					fragment.app.accounts
							.get(fragment.position)
							.put("Cluch",
									fragment.app.settings.get("QCZJCarCluthName"));
			}
			UserStore.save(fragment.app.accounts);
		} catch (Exception e) {
		}
		// Exceptions from the update or save are swallowed, so the car data still reloads.
		fragment.refreshCarData();
	} else {
		Toast.makeText(fragment.getActivity(), "请选择离合器类型",
				Toast.LENGTH_SHORT).show();
	}
}
}
