package com.lorlavel.cheyima;

import android.view.View;

/**
 * Removes one photo path and rebuilds the grid adapter so the positions stored in row listeners
 * are renumbered.
 */
class DeleteItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final int position;
    DeleteItemClickListener(PhotoGridAdapter gridAdapter, int i) {
        adapter = gridAdapter;
        position = i;
    }
    @Override
    public void onClick(View view) {
        // Changes the list shared with the new adapter.
        adapter.paths.remove(position);
        // A new adapter gives every remaining row a new listener with a current position.
        adapter.activity.photoAdapter = new PhotoGridAdapter(
                adapter.activity, adapter.paths);
        adapter.activity.photoGrid.setAdapter(adapter.activity.photoAdapter);
        adapter.activity.photoAdapter.notifyDataSetChanged();
    }
}
