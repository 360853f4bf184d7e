// Stand-in for the usage statistics SDK the app names com.c.a.g: records nothing.
package com.c.a;

import android.content.Context;

import java.util.Map;

public class g {
	public static void a(Context context, String event, Map<String, String> values, int duration) {
	}

	public static void a(Context context, String event, int duration) {
	}
}
