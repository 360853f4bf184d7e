/*
 * Click handler for the holder view of a collected-merchant row that logs the click and asks the
 * activity to request the item at its position.
 */
package com.lorlavel.cheyima;

import android.util.Log;
import android.view.View;

class SelectDeleteClickListener implements View.OnClickListener {
    final SelectAdapter adapter;
    private final int position;
    
    SelectDeleteClickListener(SelectAdapter selectadapter, int i) {
        adapter = selectadapter;
        position = i;
    }
    
    @Override
    public void onClick(View view) {
        // The id check limits it to the holder view, which is where SelectAdapter attaches it.
        if (view.getId() == R.id.holder) {
            Log.e(adapter.activity.TAG, (new StringBuilder("onClick v=")).append(view)
                    .toString());
            adapter.activity.requestItem(position);
        }
    }
}
