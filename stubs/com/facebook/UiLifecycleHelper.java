// Stand-in for com.facebook.UiLifecycleHelper of the Facebook SDK 3.x (not the real library): ties an activity's callback and
// results to the active session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * From here on the callback hears the state changes of the active session.
	 */
	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null) {
			session.addCallback(callback);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
