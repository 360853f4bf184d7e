/*
 * Close button for PreviewActivity. It finishes the activity, then sets the same zoom exit
 * transition that PlanCloseListener uses.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class PreviewCloseListener implements View.OnClickListener {

    final PreviewActivity previewActivity;

    PreviewCloseListener(PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        previewActivity.finish();
        previewActivity.overridePendingTransition(R.anim.zoomin,
                R.anim.zoomout);
    }
}
