/*
 * Handles taps on the add-image control using a count fixed at construction. At five or more
 * images it shows a limit toast and returns; otherwise it shows the host activity's popup,
 * creating it only while rootView is null.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class AddImageClickListener implements View.OnClickListener{
	final PhotoGridAdapter host;
	AddImageClickListener(PhotoGridAdapter host,int imageCount){
		this.host=host;
		this.imageCount=imageCount;
	}

	private final int imageCount;

	@Override
	public void onClick(View v) {

		if(imageCount<5){
		}else{
			Toast.makeText(host.addPhotoActivity,"最多可以同时添加5张图片！", Toast.LENGTH_LONG).show();
			return;
		}
		if(host.addPhotoActivity.rootView==null){
			host.addPhotoActivity.rootView = host.addPhotoActivity.showPopup();
		}
	}
}
