/*
 * Handles a click by building a rating dialog for one brand name, with every "mechanic" substring
 * removed, storing it in the activity's confirmDialog field and showing it.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

/**
   * 点击后弹出对话框
   *
   */
  class BrandDialogListener implements View.OnClickListener {
    final ChatActivity adapter;
    private final String brandName;

    BrandDialogListener(ChatActivity messageAdapter, String brandName) {
      adapter = messageAdapter;
      this.brandName = brandName;
    }

    public void onClick(View arg0) {
      adapter.confirmDialog = adapter.createDialog(adapter.createRatingView(null, brandName.replace("mechanic", "")));
      adapter.confirmDialog.show();
    }
  }
