package com.torritra.social;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.NotificationUtilities;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Tells the push server (NotificationUtilities.SERVER_URL) about this device's GCM registration id.
 * The callers are on the UI thread, so each post runs on its own thread; on success the
 * registration state on the server is recorded through GCMRegistrar.
 */
public final class ServerUtilities {

	/** Posts regId, name and email; the device counts as registered on the server when it answers. */
	public static void register(final Context context, String name, String email, final String regId) {
		AppUtill.showLog("registering device (regId = " + regId + ")");
		final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (GeneralHelper.uploadImageOnPhpServer(params, NotificationUtilities.SERVER_URL) != null) {
					GCMRegistrar.setRegisteredOnServer(context, true);
				}
			}
		}).start();
	}

	/** Posts regId with action "unregister"; the device no longer counts as registered when it answers. */
	public static void unregister(final Context context, final String regId) {
		AppUtill.showLog("unregistering device (regId = " + regId + ")");
		final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("action", "unregister"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (GeneralHelper.uploadImageOnPhpServer(params, NotificationUtilities.SERVER_URL) != null) {
					GCMRegistrar.setRegisteredOnServer(context, false);
				}
			}
		}).start();
	}
}
