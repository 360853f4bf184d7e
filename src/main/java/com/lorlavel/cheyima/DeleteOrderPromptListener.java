/*
 * Click listener for the prompt-based delete. It disables the primary button to block repeat taps,
 * then shows the confirmation dialog handled by DeleteOrderPromptCallback.
 */
package com.lorlavel.cheyima;

import android.view.View;

import com.lorlavel.cheyima.utils.DialogFactory;

class DeleteOrderPromptListener implements View.OnClickListener{
	
	final MyOrderInfoActivity activity;

        DeleteOrderPromptListener(MyOrderInfoActivity activity) {
                this.activity = activity;
        }

        @Override
		public void onClick(View v) {
                
                activity.primaryButton.setClickable(false);
                DialogFactory.showConfirmDialog(activity, "确认删除此订单?", new DeleteOrderPromptCallback(this));
        }

}
