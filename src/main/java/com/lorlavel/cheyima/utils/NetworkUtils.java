/*
 * Reports whether there is an active network and whether it is available; no active network gives
 * false.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        // Unlike MessageUtils.isNetworkAvailable, a null context throws here instead of giving
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager.getActiveNetworkInfo() != null) {       
            return connectivityManager.getActiveNetworkInfo().isAvailable();   
        }   
        return false;   
    }
}
