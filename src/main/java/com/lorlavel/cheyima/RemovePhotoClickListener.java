/*
 * Removes one attached photo. It takes the photo's view out of photoContainer, deletes entries
 * matching its path from photoPaths, and hides photoScroll once no paths remain.
 */
package com.lorlavel.cheyima;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {
    final RequestMaintainNeedActivity activity;
    private final View view;
    private final String path;
    
    RemovePhotoClickListener(RequestMaintainNeedActivity activity, View view, String path) {
        this.activity=activity;
        this.view=view;
        this.path=path;
    }

    @Override
    public void onClick(View v) {
        // Exceptions anywhere in this sequence are caught and ignored, so a failure partway
        // through skips the remaining steps without any message.
        try {
            activity.photoContainer.removeView(view);
            for (int i = 0; i < activity.photoPaths.size(); i++) {
                if (path.equals(activity.photoPaths.get(i))) {
                	activity.photoPaths.remove(i);
                }
            }
            if (activity.photoPaths.size() == 0) {
            	activity.photoScroll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
}
