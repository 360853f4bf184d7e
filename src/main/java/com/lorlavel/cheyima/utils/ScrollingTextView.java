/*
 * Text view that always reports itself as focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling, keeps running without real focus.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context) {
		super(context);
	}
	  
	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	  
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	  
	// 始终视为获得焦点，使跑马灯效果一直生效
	@Override
	public boolean isFocused() {
		 return true;
	}
}
