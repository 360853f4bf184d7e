/*
 * Opens ZoomActivity for one image of a post; the name array and an index are kept so the name is
 * looked up only on click.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.utils.AppConfig;

class ImagePreviewClickListener implements View.OnClickListener {
	final PostListAdapter adapter;
	private final String[] images;
	private final int index;
	ImagePreviewClickListener(PostListAdapter postListAdapter, String[] images, int i){
		this.adapter = postListAdapter;
		this.images = images;
		this.index = i;
	}
	@Override
	public void onClick(View view) {
		// This URL has no "/NewImage" segment, unlike the list thumbnails, e.g. "a.jpg" gives
		// appBaseUrl + "/CYMConsultationPostBarImage/a.jpg".
		adapter.activity.startActivity(new Intent(adapter.activity, ZoomActivity.class).putExtra("path", AppConfig.appBaseUrl + "/CYMConsultationPostBarImage/"+images[index]));
	}
}
