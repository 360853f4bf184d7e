/*
 * Receives the brand list response and dismisses the progress dialog. It then either parses the
 * response into brand maps for setupBrandList or shows a network-check toast.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class BrandListHandler extends Handler {
	final PinPaiActivity activity;
	
	BrandListHandler(PinPaiActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.progressDialog.dismiss();
        String result = (String) msg.obj;
        // A null result, or one under ten characters, counts as a failed request; for example, a
        // 9-character reply goes to the toast branch.
        if (result != null && !(result.length()<10)) {
        	List list = activity.parseBrandMaps(result,"CarBrank","CarBrankId","CarBrankName","CarBrankImage","logo_id");
        	activity.setupBrandList(list);
        	
        } else {
            Toast.makeText(activity, "请检查您的网络状况", Toast.LENGTH_SHORT).show();
        }
	}
	
}
