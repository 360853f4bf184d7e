/*
 * Click handler for a post thumbnail. It opens ZoomActivity with a "path" extra made from
 * appBaseUrl, the CYMConsultationPostBarImage folder and the file name at the stored index of the
 * shared path array.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.utils.AppConfig;

class ImageZoomClickListener implements View.OnClickListener{
	final TieBaMessageHandler parent;
	private final String[] urls;
	private final int index;
	ImageZoomClickListener(TieBaMessageHandler tieBaMessageHandler,
			String[] paths_, int index2) {
		this.parent=tieBaMessageHandler;
		this.urls=paths_;
		this.index=index2;
	}

	@Override
	public void onClick(View v) {
		// The index must lie inside urls. TieBaMessageHandler only passes indices below the array
		// length, at most 2.
		parent.activity.startActivity(new Intent(parent.activity,ZoomActivity.class).putExtra("path",AppConfig.appBaseUrl+"/CYMConsultationPostBarImage/"+urls[index]));
	}
	

}
