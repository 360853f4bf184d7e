/*
 * Draws the span's text in the paint's link color with the underline turned off.
 */
package com.lorlavel.cheyima;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

}
