/*
 * A ViewPager that handles touch only while swipeEnabled is true. The flag is private and never
 * set to true in this class, so finger swipes are always ignored and pages change only from code.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {  
    
private boolean swipeEnabled = false;  
    
public CustomViewPager(Context context, AttributeSet attrs) {              
    super(context, attrs);              
}  
  
@Override  
public boolean onInterceptTouchEvent(MotionEvent event) {              
    if (swipeEnabled) {  
        return super.onInterceptTouchEvent(event);                  
    } else {  
        // Returning false lets child views keep receiving touches instead of the pager taking them
        // over.
        return false;                  
}  
}  
  
@Override  
public boolean onTouchEvent(MotionEvent event) {              
    if (swipeEnabled) {  
        return super.onTouchEvent(event);                  
    } else {  
        // Not consuming the event means the pager never starts a drag.
        return false;                  
    }  
}  
}
