package com.torritra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Answers whether the device has a working network connection before a web-service call, and
 * tells the user when it has none.
 */
public class InternetReachability {

	public static boolean hasConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void showConnectionErrorMessage(Context context) {
		Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
	}
}
