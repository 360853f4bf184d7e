/*
 * Handles the delete icon on a photo tile: it drops that photo and rebuilds the grid.
 */
package com.lorlavel.cheyima;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final int position;

	DeleteClickListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Every status code goes back to "0" and photoSelected is cleared, so no tile shows an
		// upload label after the delete.
		for(int j = 0; j < adapter.activity.photoCodes.length; j++)
			adapter.activity.photoCodes[j] = "0";
		adapter.activity.photoSelected = false;
		adapter.imagePaths.remove(position);
		// A new adapter over the same shortened list is set, so the tile positions are rebuilt.
		adapter.activity.photoAdapter = new PhotoGridAdapter(adapter.activity, adapter.imagePaths);
		adapter.activity.photoGrid.setAdapter(adapter.activity.photoAdapter);
		adapter.activity.photoAdapter.notifyDataSetChanged();
	}
}
