package com.lorlavel.cheyima;

import java.util.List;

/**
 * Installs a new garage adapter and click listener on the UI thread.
 */
class GarageQueryResultTask implements Runnable {
	final CarLibraryQueryTask task;
	private final List garages;
	
	GarageQueryResultTask(CarLibraryQueryTask task, List garages) {
		this.task=task;
		this.garages=garages;
	}
	
	@Override
	public void run() {
		this.task.activity.adapter = new GarageListAdapter(this.task.activity, this.garages);
		this.task.activity.carListView.setAdapter(this.task.activity.adapter);
		this.task.activity.carListView.setOnItemClickListener(new CarLibraryItemClickListener(this));
	}

}
