/*
 * Click handler for a photo's delete control that removes the path at its position, shifts the
 * activity's counts array to match, and installs a fresh PhotoGridAdapter over the shortened list.
 */
package com.lorlavel.cheyima;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final int position;
    DeleteItemClickListener(PhotoGridAdapter gridAdapter, int i) {
        adapter = gridAdapter;
        position = i;
    }
    @Override
    public void onClick(View view) {
        // The path is removed before counts are shifted. E.g. with counts of length 5 and position
        // 1, entries 2..4 move to 1..3 and entry 4 keeps its old value.
        adapter.imagePaths.remove(position);
        // The photo's upload result goes with it, so the later results move up one place.
        System.arraycopy(adapter.addPhotoActivity.counts, position + 1, adapter.addPhotoActivity.counts, position,
                adapter.addPhotoActivity.counts.length - position - 1);
        // The grid gets a new PhotoGridAdapter over the same imagePaths list, now one entry
        // shorter, and the activity's photoAdapter field is pointed at it.
        adapter.addPhotoActivity.photoAdapter = new PhotoGridAdapter(
                adapter.addPhotoActivity, adapter.imagePaths);
        adapter.addPhotoActivity.photoGrid.setAdapter(adapter.addPhotoActivity.photoAdapter);
        adapter.addPhotoActivity.photoAdapter.notifyDataSetChanged();
    }
}
