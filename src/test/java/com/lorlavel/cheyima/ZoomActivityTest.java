/*
 * Tests the picture viewer on an image from the test backend. The viewer must download the image
 * and fit it to the display width. It must zoom with a two-finger pinch, pan with one finger
 * without the left edge passing 0, and rotate on a title click. Each check reads the image view's
 * matrix values after a step.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lorlavel.cheyima.utils.DragImageView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZoomActivityTest extends ScreenTest {

	/**
	 * Copies the nine matrix values: MSCALE_X is the horizontal scale and MTRANS_X the horizontal
	 * offset of the picture's left edge.
	 */
	private static float[] values(DragImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	/**
	 * Builds one event from x,y pairs, giving pointer i the id i, so 100,200,200,200 makes two
	 * pointers. The event goes straight to onTouchEvent.
	 */
	private static void touch(DragImageView view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void downloadsAndFitsTheImageThenPinchesDragsAndRotates() throws Exception {
		Intent intent = new Intent(app(), ZoomActivity.class).putExtra("path", backend.url() + "/CYMConsultationPostBarImage/p1.png");
		final ZoomActivity activity = Robolectric.buildActivity(ZoomActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.imageView.getDrawable() != null;
			}
		});
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The expected scale is the display width over 48, so on a 480-pixel display the scale is
		// 10, with the picture's left edge at 0.
		assertEquals(width / 48f, values(activity.imageView)[Matrix.MSCALE_X], 0.01f);
		assertEquals(0f, values(activity.imageView)[Matrix.MTRANS_X], 0.01f);

		// two fingers moving apart zoom in, one finger then moves the picture
		touch(activity.imageView, MotionEvent.ACTION_DOWN, 100, 200);
		// The second pointer goes down at index 1, set in the action's pointer-index bits. The
		// fingers' gap grows from 100 to 200 pixels on the move, so the scale doubles.
		touch(activity.imageView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
		touch(activity.imageView, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		touch(activity.imageView, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 250, 200);
		assertEquals(2 * width / 48f, values(activity.imageView)[Matrix.MSCALE_X], 0.01f);
		float left = values(activity.imageView)[Matrix.MTRANS_X];
		// Only pointer 0 is left after the pinch. Moving it from 50 to 80 shifts the picture right
		// by 30, and its left edge must still be at or left of 0.
		touch(activity.imageView, MotionEvent.ACTION_MOVE, 80, 200);
		assertEquals(left + 30, values(activity.imageView)[Matrix.MTRANS_X], 0.01f);
		assertTrue(values(activity.imageView)[Matrix.MTRANS_X] <= 0);

		BitmapDrawable before = (BitmapDrawable) activity.imageView.getDrawable();
		// A title click replaces the bitmap with a new one and leaves the field scale at 90.
		activity.findViewById(R.id.image_title).performClick();
		assertNotSame(before.getBitmap(), ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
		assertEquals(90f, activity.scale, 0f);
	}
}
