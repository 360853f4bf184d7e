/*
 * EditText with a clear icon at its right edge; tapping the icon empties the field. The icon
 * appears when text is entered or when the field gains focus while holding text. It is hidden when
 * the text becomes empty or focus is lost. The other three compound drawables are kept as they
 * are.
 */
package com.lorlavel.cheyima.sortlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorlavel.cheyima.R;

public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener{

	 private Drawable 				clearDrawable;//clear_edittext的图片

	 public ClearEditText(Context context, AttributeSet attrs) {
		   // Passing the platform editTextStyle keeps normal EditText styling.
		   this(context, attrs, android.R.attr.editTextStyle);
	 }
	 
	 public ClearEditText(Context context,AttributeSet attrs,int defStyle) {
		  super(context, attrs, defStyle);
		  init();
	 }

	 private void init() {
	  
		 //获取EditText的DrawableRight 假如没有设置我们就是用默认图片
		 clearDrawable = getCompoundDrawables()[2];
		 // Index 2 is the right drawable, and ic_launcher is used when the layout sets none.
		 if (clearDrawable == null) {
		  clearDrawable = getResources().getDrawable(R.drawable.ic_launcher);
		 }
		 // Bounds must be set because setCompoundDrawables draws with the drawable's existing
		 // bounds.
		 clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		 //默认设置隐藏图标
		 setClearIconVisible(false);

		 //设置焦点变化的监听
		 ClearEditText.this.setOnFocusChangeListener(this);
		 //设置输入框里面内容发生改变的监听
		 ClearEditText.this.addTextChangedListener(this);
	 }

	 /**
	  * 由于我们不能直接给EditText设置点击事件 所以我们用记住我们按下的位置来模拟点击事件
	  * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
	  * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
	  */
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {

	      // The right drawable is non-null only while the icon is shown, so taps do nothing when
	      // it is hidden.
	      if (getCompoundDrawables()[2]!= null) {
	  
	          // Only ACTION_UP inside a horizontal band counts. With width 400, right padding 10
	          // and a 40 px icon, x between 350 and 390 clears the text.
	          boolean touchable = event.getAction() == MotionEvent.ACTION_UP
	                     && event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
	                     && (event.getX() < ((getWidth() - getPaddingRight())));
	   
	          if (touchable) {
	              this.setText("");
	          }
	  
	         }
	      // The event still goes to EditText, so cursor placement and focus work as usual.
	      return super.onTouchEvent(event);
	  
	 }

	  @Override
	  public void onFocusChange(View v, boolean hasFocus) {
		  //当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
		  if(hasFocus){
		   setClearIconVisible(ClearEditText.this.getText().length() > 0);
		  }else{
		   setClearIconVisible(false);
		  }
	  }

	  /**
	   * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	   */
	  protected void setClearIconVisible(boolean visible){
	   Drawable right = visible ? clearDrawable : null;
	   // The left, top and bottom drawables are read back and passed through, so only the right
	   // one changes.
	   setCompoundDrawables(getCompoundDrawables()[0],
	     getCompoundDrawables()[1],
	     right,
	     getCompoundDrawables()[3]);//画图
	  }

	  /**
	   * 当输入框里面内容发生变化的时候回调的方法 
	   */
	  @Override
	  public void onTextChanged(CharSequence s, int start, int count,int after) {
	    // The icon shows on any non-empty change, even without focus.
	    if(s.length()>0){
	    	//设置可以显示图片
	   setClearIconVisible(true);
	    }else{
	   setClearIconVisible(false);
	    }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	  }

	  @Override
	  public void afterTextChanged(Editable s) {
	  }

}
