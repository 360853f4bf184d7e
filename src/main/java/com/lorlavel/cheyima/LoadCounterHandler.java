/*
 * Counts completion messages on the shop activity and dismisses the loading dialog when the count
 * reaches two.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

//两个加载任务都完成后关闭对话框
class LoadCounterHandler extends Handler
{
	final ShopInfoActivity activity;
	LoadCounterHandler(ShopInfoActivity activity)
    {
		this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		activity.loadedCount ++;
		if(activity.loadedCount == 2)
		{
			activity.loadingDialog.dismiss();
			// Example: the count goes 0 to 1 with no action, then 1 to 2, which dismisses and
			// resets to 0, ready for the next pair of loads.
			activity.loadedCount = 0 ;
		}
	}

}
