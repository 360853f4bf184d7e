// Stand-in for the WeChat pay SDK's factory the app names com.tencent.mm.sdk.f.c_2: makes the API object a_2.
package com.tencent.mm.sdk.f;

import android.content.Context;

public class c_2 {
	public static a_2 a(Context context, String appId) {
		return new a_2(appId);
	}
}
