package com.torritra.social.helper;

import android.content.Context;

/**
 * Keeps a context to ask InternetReachability whether the device is online.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return InternetReachability.hasConnection(_context);
	}
}
