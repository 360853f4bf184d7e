/*
 * Gives a touched view a pressed look by painting it light grey on down and white on up. Returning
 * false leaves click handling to the view.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener{
	final PinPaiActivity activity;
	
	TouchHighlightListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			v.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return false;
	}

}
