/*
 * Vertical strip that maps a finger's height to one of 27 labels, a heart followed by A to Z,
 * drawn in equal slots. While touched, it highlights the current label, shows it in an optional
 * hint TextView and reports each change to the LetterChangedListener. On release it clears the
 * highlight and hides the hint.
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

public class SideBar extends View {

	/**
	 * The array is public and static, so it is shared by every SideBar.
	 */
	public static String[] letters = { "❤", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J","K","L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	
	/**
	 * Index into letters of the highlighted label, or -1 when none is highlighted.
	 */
	private int choose = -1;//选中
	private Paint paint = new Paint();
	
	private TextView mTextDialog;
	private LetterChangedListener letterchanggedListener;
	
	public SideBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}
	
	/**
	 * 为SideBar设置显示字母的TextView
	 * @param mTextDialog
	 */
	public void setHintView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}
	
	/**
	 * 向外公开的方法
	 * @param onletterchanggedListener
	 */
	public void setLetterListener(LetterChangedListener onletterchanggedListener) {
		letterchanggedListener = onletterchanggedListener;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldChoose = choose;
		LetterChangedListener listener = letterchanggedListener;
		// The index comes from the height fraction. On a 540 px bar, y 100 gives 100/540*27 = 5,
		// the label "E". Indexes outside 0 to 26 are skipped below.
		int c = (int) (y/getHeight()*letters.length);//y坐标对应letters中字母的位置
		
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// The listener and hint update only when the slot changes, so moving within one slot
			// fires once.
			if (oldChoose != c) {
				if (c >= 0 && c < letters.length) {
					if (listener != null) {
						listener.onLetterChanged(letters[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(letters[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					
					choose = c;
					invalidate();
				}
			}
			
			break;
		}
		// Returning true keeps the whole gesture here, so move and up events keep arriving.
		return true;
	}

	/**
	 * 重写这个方法 是字母颜色变化
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each slot is height/27 px, using integer division, and each label's baseline sits at the
		// bottom of its slot.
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
			// reset clears the highlight colour and fake bold, so the next label starts plain.
			paint.reset();
		}
	}
}
