/*
 * Opens the static content screen with different title extras and checks that the title alone
 * picks what it shows. A text page adds one text child to the container, while the download page
 * leaves the container empty and shows its image instead.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContentActivityTest extends ScreenTest {

	/**
	 * Each call builds a new activity from an intent that carries only the title extra.
	 */
	private ContentActivity open(String title) {
		return Robolectric.buildActivity(ContentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("title", title))
				.setup().get();
	}

	@Test
	public void showsThePageNamedByTheTitle() {
		ContentActivity activity = open("服务条款");
		assertEquals("服务条款", ((TextView) activity.findViewById(R.id.content_title)).getText().toString());
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.content_container);
		assertEquals(1, container.getChildCount());
		// The text child begins with the page's title followed by a colon.
		assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("服务条款:"));

		// This title selects the image page, so no text child is added.
		activity = open("扫描下载");
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.content_container)).getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.content_download_image).getVisibility());
	}
}
