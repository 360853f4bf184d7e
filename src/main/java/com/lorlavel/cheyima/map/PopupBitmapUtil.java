/*
 * Turns a view that is not yet laid out into a bitmap by measuring it, laying it out at the origin
 * and reading its drawing cache.
 */
package com.lorlavel.cheyima.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 把弹出窗的视图画成位图
 *
 */
public class PopupBitmapUtil {

	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED with size 0 lets the view pick its own wanted width and height.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
}
