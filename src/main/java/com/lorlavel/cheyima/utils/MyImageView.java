/*
 * An ImageView subclass with no added behaviour; both constructors only pass their arguments to
 * ImageView.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片控件（列表中的服务、帖子图片）
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
