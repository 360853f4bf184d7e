/*
 * Loads the next page of technicians: advances the activity's pageNumber, keeps it within maxPage
 * and starts a FetchTechnicianBatchTask whose reply goes to a new TechnicianListHandler.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class NextBatchClickListener implements View.OnClickListener {
    private final TextView refreshButton;
    private final int maxPage;
    private final LinearLayout listLayout;
    private final String brandId;
    final ChatActivity owner;

    NextBatchClickListener(ChatActivity chatActivity, TextView textView, int maxPage, LinearLayout linearLayout, String brandId) {
        this.owner = chatActivity;
        this.refreshButton = textView;
        this.maxPage = maxPage;
        this.listLayout = linearLayout;
        this.brandId = brandId;
    }

    @Override
    public void onClick(View view) {
        // The busy label works as an in-flight flag, and TechnicianListHandler puts the idle label
        // back when the reply arrives.
        if (this.refreshButton.getText().equals("正在获取数据...")) {
            return;
        }
        this.refreshButton.setText("正在获取数据...");
        this.owner.pageNumber++;
        // Wrap around to the first page after the last one
        if (this.owner.pageNumber > maxPage) {
            // With maxPage 3 and pageNumber 3, the increment gives 4, which resets to 1.
            owner.pageNumber = 1;
        }
        // Created on the UI thread, so the Handler binds to that looper and handleMessage runs
        // where views may be changed.
        TechnicianListHandler listHandler = new TechnicianListHandler(this, this.refreshButton, listLayout);
        new Thread(new FetchTechnicianBatchTask(this, brandId, listHandler)).start();
    }
}
