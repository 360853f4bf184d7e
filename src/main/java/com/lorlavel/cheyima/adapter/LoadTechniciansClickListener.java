/*
 * Starts a question search in the background and locks its refresh button until
 * ShowTechniciansRunnable makes it clickable again.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadTechniciansClickListener implements View.OnClickListener {
    private final TextView refreshButton;
    private final String brandId;
    private final LinearLayout listLayout;
    final ChatActivity owner;

    LoadTechniciansClickListener(ChatActivity chatActivity, TextView textView, String brandId, LinearLayout linearLayout) {
        this.owner = chatActivity;
        this.refreshButton = textView;
        this.brandId = brandId;
        this.listLayout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops a second tap from starting an overlapping request; the
        // brand id is passed on as the search text.
        this.refreshButton.setClickable(false);
        this.refreshButton.setText("正在获取数据...");
        new Thread(new LoadTechnicianPageTask(this, this.brandId, this.refreshButton, this.listLayout)).start();
    }
}
