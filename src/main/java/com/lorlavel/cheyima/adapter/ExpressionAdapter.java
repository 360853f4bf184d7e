/*
 * Supplies a grid of expressions, where each item name is looked up as a drawable of the same
 * name. Rows use row_expression.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lorlavel.cheyima.R;

import java.util.List;

/**
 * 表情面板的一页：每格显示与名字同名的表情图片（最后一格为删除键"delete_expression"）
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating only when convertView is null lets recycled cells be reused, with the
			// image reset below.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = getItem(position);
		// This lookup is by name at run time. A name with no matching drawable gives 0, and
		// setImageResource(0) shows no image.
		int resId = getContext().getResources().getIdentifier(filename, "drawable",
				getContext().getPackageName());
		imageView.setImageResource(resId);
		return convertView;
	}
}
