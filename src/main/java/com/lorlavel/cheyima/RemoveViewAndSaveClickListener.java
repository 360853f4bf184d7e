package com.lorlavel.cheyima;

import android.view.View;

/**
 * Closes the picker and keeps the wheel choice as the new saved age text.
 */
class RemoveViewAndSaveClickListener implements View.OnClickListener {
	final MyCarLibraryAddActivity activity;
	private final View view;
	
	RemoveViewAndSaveClickListener(MyCarLibraryAddActivity activity,View view) {
		this.activity=activity;
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		activity.pickerContainer.removeView(view);
		// Copies only when the text differs from the saved value.
		if (!activity.ageText.getText().toString().equals(activity.plateNumberDefault)){
			activity.plateNumberDefault = activity.ageText.getText().toString();
		}
	}
}
