/*
 * Handles a tap on a car line in the left list. It shows a loading dialog, opens the right drawer
 * and sets the subtitle to the title plus the line name. It then starts a CarLineQueryTask on a
 * new thread and sends the reply to a CarLineHandler.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.Map;

class CarLineClickListener implements AdapterView.OnItemClickListener {
	final ChangeCarActivity activity;

	CarLineClickListener(ChangeCarActivity activity) {
		this.activity = activity;
	}

	/**
	 * listview的item的点击事件
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		//加载提示窗口
		activity.loadingDialog = DialogFactory.showLoadingDialog(activity, null, true);
		activity.loadingDialog.show();

		//打开抽屉
		activity.drawerLayout.openDrawer(Gravity.RIGHT);
		//标识已选车型
		activity.subtitleText.setText(activity.titleText.getText()
				+ (String) ((Map) activity.leftItems.get(arg2)).get("name"));
		
		// The handler is created here on the UI thread, so its messages are processed on that
		// thread's looper; the worker thread only posts to it.
		Handler handle = new CarLineHandler(this);
		new Thread(new CarLineQueryTask(this, arg2, handle)).start();
	}

}
