/*
 * Text view that draws its own text one character at a time, wrapping lines at the parent's
 * measured width minus its paddings and margins. Characters whose index falls in the ranges array
 * are drawn with a blue paint, and all others with the grey text paint. Style values are read from
 * the layout attributes under a custom namespace, with defaults. After drawing, the view sets its
 * own height to fit the number of lines drawn. super.onDraw is not called, so this drawing
 * replaces TextView's own.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class XRTextView extends TextView  {
	private final String namespace = "rong.android.TextView";
	private String text;
	private float textSize;
	private int textColor;
	private float maxWidth;
	private float paddingLeft, paddingRight;
	private float marginLeft, marginRight;
	private Paint textPaint = new Paint();
	private Paint highlightPaint = new Paint();
	private JSONArray ranges;
	private float extraSpacing = 0;
	private float lineSpacing = 1.3f;
	
	public XRTextView (Context context,AttributeSet attrs) {
		
		// attrs is dereferenced at once, so this constructor needs real layout attributes. The
		// text read here is replaced by getText in onDraw.
		super(context,attrs);
		text=attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		textSize = attrs.getAttributeIntValue(namespace, "textSize",26);
		textColor = attrs.getAttributeIntValue(namespace, "textColor", Color.parseColor("#919191"));
		
		paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 10);
		paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 10);
		marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
		marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 20);
		
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);

		highlightPaint.setAntiAlias(true);
		highlightPaint.setTextSize(textSize);
		highlightPaint.setColor(Color.BLUE);
	}
	
	/**
	 * ranges holds pairs whose second value is exclusive: for example, [2,5] marks indices 2, 3
	 * and 4. A malformed pair throws JSONException, which onDraw catches, and the character is
	 * then drawn unhighlighted.
	 */
	public boolean isHighlighted(int charIndex) throws JSONException{
		if (ranges != null) {
			for(int i = 0; i < ranges.length(); i++){
				JSONArray range = ranges.getJSONArray(i);
				int s = range.getInt(0);
				int e = range.getInt(1)-1;
				if (charIndex >= s && charIndex <= e){
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		View v = (View)this.getParent();
		// Recomputed on every draw from the parent's width; marginLeft is subtracted here but not
		// added to x.
		maxWidth = v.getMeasuredWidth() - paddingLeft - paddingRight - marginLeft - marginRight; 
		text = this.getText().toString();
		if (text != null) {
			char[] cs = text.toCharArray();

			float x,y;
			float currentWidth = 0;
			int yOffset = 0;
			for (int i = 0; i < cs.length; i++) {
				// Measured before the newline check; a newline only resets the line and is never
				// drawn.
				float w = textPaint.measureText(cs, i, 1);
				if (cs[i] == '\n'){
					currentWidth = 0;
					yOffset++;
					continue;
				}
				// 当前行放不下时换行
				if (maxWidth - currentWidth < w) {	
					yOffset++;
					currentWidth = 0;
				}
				boolean isHL = false;
				try {
					isHL = this.isHighlighted(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (isHL) {
					x = paddingLeft + currentWidth;
					y = (float)(textSize*(yOffset+1));
					canvas.drawText(cs, i, 1, x, (float) (y*lineSpacing), highlightPaint);
				} else {
					x = paddingLeft + currentWidth;
					y = (float)(textSize*(yOffset+1));
					canvas.drawText(cs, i, 1, x, (float) (y*lineSpacing), textPaint);
				}
				// 非ASCII字符（以下中文标点除外）额外加字间距
				if (cs[i] > 127 && cs[i] != '、' && cs[i] != '，' && cs[i] != '。' && cs[i] != '：' && cs[i] != '！') {
					// extraSpacing stays 0 in this class, so both branches currently advance by
					// the same width.
					currentWidth += w + extraSpacing;
				} else{
					currentWidth += w;
				}
			}
			// Height = lines * textSize * 1.3 + 10. For example, 3 lines at size 26 give 111.4,
			// truncated to 111.
			this.setHeight((int) ((yOffset+1)*(int) textSize*lineSpacing+10));
		}
	}
}
