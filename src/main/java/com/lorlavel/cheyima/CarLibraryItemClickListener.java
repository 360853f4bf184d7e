/*
 * Reaches MyCarLibraryActivity through GarageQueryResultTask and its CarLibraryQueryTask, and
 * marks exactly one garage row as checked.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

/**
 * Single selection: tapping a row clears all states then marks that row.
 */
class CarLibraryItemClickListener implements AdapterView.OnItemClickListener {
	final GarageQueryResultTask task;
	CarLibraryItemClickListener(GarageQueryResultTask task) {
		this.task=task;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 将所有的属性全变为false
		for (int i = 0; i < task.task.activity.checkedStates.length; i++) {
			task.task.activity.checkedStates[i] = false;
		}
		// 选择当前的车
		task.task.activity.checkedStates[position] = true;
		
		// Redraws so only the tapped row shows the selected image.
		task.task.activity.adapter.notifyDataSetChanged();
	}

}
