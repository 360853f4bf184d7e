/*
 * Draws a vertical strip of index letters, "全" then A to Z, in equal rows and turns touches into
 * letter selections. dispatchTouchEvent maps the finger's y position to a row and, only when the
 * row changes, reports that letter to the listener and shows it in an optional overlay TextView.
 * Lifting the finger clears the highlight, the background and the overlay. onDraw paints each
 * letter centered in its row and highlights the row held in choose.
 */
package com.lorlavel.cheyima.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * Letter index bar of the brand filter: "全" (all brands) and A to Z; touching or dragging selects
 * the letter under the finger and reports it.
 */
public class SideBarPinPai extends View {

	/**
	 * This order defines both the drawn rows and the touch mapping; there are 27 entries, so
	 * indices run from 0 to 26.
	 */
	public static String[] letters = { "全", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * -1 means no letter is held; ACTION_UP always sets it back to -1.
	 */
	private int choose = -1;//选中
	private Paint paint = new Paint();

	private TextView letterView;
	private LetterSelectListener letterSelectListener;

	public SideBarPinPai(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBarPinPai(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBarPinPai(Context context) {
		super(context);
	}

	/**
	 * 为SideBar设置显示字母的TextView
	 */
	public void setLetterView(TextView letterView) {
		this.letterView = letterView;
	}

	public void setOnLetterChangedListener(LetterSelectListener listener) {
		letterSelectListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldChoose = choose;
		// Example: height 540 and y 100 give 100/540*27 = 5.0, row 5, letter "E". The cast
		// truncates toward zero, so a y just above the top still maps to row 0.
		int c = (int) (y / getHeight() * letters.length);//y坐标对应letters中字母的位置

		switch (action) {
		// Only ACTION_UP ends the selection; ACTION_CANCEL falls to the default branch like a
		// move.
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if (letterView != null) {
				letterView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Fires only when the row changes, so dragging within one row reports the letter once;
			// rows below 0 or from 27 up are dropped.
			if (oldChoose != c && c >= 0 && c < letters.length) {
				if (letterSelectListener != null) {
					letterSelectListener.onLetterSelected(letters[c]);
				}
				if (letterView != null) {
					letterView.setText(letters[c]);
					letterView.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Always consuming the event keeps the whole gesture, moves and the final up included, on
		// this view.
		return true;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division, so leftover pixels gather below the last row. Each baseline sits at
		// the bottom of its row; with height 540 a row is 20 pixels high and row 5's baseline is
		// at y 120.
		int singleHeight = height / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// reset clears the highlight color and fake bold, so the next letter starts again from
			// the style set at the top of the loop.
			paint.reset();
		}
	}
}
