package com.lorlavel.cheyima.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ViewAnimator {

	/**
	 * Despite the name, alpha goes from 1.0 down to 0.2 over 2 s. The view fades out and returns
	 * to full opacity when the animation ends.
	 */
	public static void fadeIn(ImageView imageView){
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
		alphaAnimation.setDuration(2000);
		set.addAnimation(alphaAnimation);
		imageView.startAnimation(set);
	}
	
	/**
	 * 
	 * @param imageView the view to animate
	 * @param fromXDelta the delta value of the animation
	 */
	public static void slideIn(ImageView imageView, int fromXDelta){
		AnimationSet set = new AnimationSet(true);
		// Moves from fromXDelta pixels away back to the view's own position over 3 s.
		TranslateAnimation translateAnimation = new TranslateAnimation(0+fromXDelta, 0, 0.0f, 0.0f);
		translateAnimation.setDuration(3000);
		set.addAnimation(translateAnimation);
		imageView.startAnimation(set);
	}
	
	/**
	 * 
	 * @param imageView the view to animate
	 * @param toXDelta the delta value of the animation
	 */
	public static void slideOut(ImageView imageView, int toXDelta){
		AnimationSet set = new AnimationSet(true);
		// Moves from the view's position to toXDelta pixels to the left over 3 s, then snaps back
		// because fillAfter is not set.
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0-toXDelta, 0.0f, 0.0f);
		translateAnimation.setDuration(3000);
		set.addAnimation(translateAnimation);
		imageView.startAnimation(set);
	}
	
}
