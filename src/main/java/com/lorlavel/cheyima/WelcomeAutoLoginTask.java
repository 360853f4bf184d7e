/*
 * Calls activity.checkLoginAndEnter with activity.screenWidth on whatever thread runs this task.
 */
package com.lorlavel.cheyima;

class WelcomeAutoLoginTask implements Runnable
{
	final WelcomeActivity activity;
	
	WelcomeAutoLoginTask(final WelcomeActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void run()
	{
		activity.checkLoginAndEnter(activity.screenWidth);
	}
}
