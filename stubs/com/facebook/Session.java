// Stand-in for com.facebook.Session of the Facebook SDK 3.x (not the real library): a sign-in with no login screen. Opening signs in
// the stand-in account named by the system property "torritra.facebook.account" (an account id of the stub server's data; unset,
// the stub server's default account) and grants the requested read permissions, less those the user declines on the login page (the
// comma list of the system property "torritra.facebook.declined"). State changes reach the callbacks on the main thread.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accountId;
	private String accessToken;
	private List<String> permissions = Collections.emptyList();
	private List<String> declinedPermissions = Collections.emptyList();

	private Session() {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Without the login UI there is no stored token to open with, so the answer is null; otherwise a new active session,
	 * opened with the basic permission.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return openActiveSession(activity, allowLoginUI, Arrays.asList("public_profile"), callback);
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions, StatusCallback callback) {
		if (!allowLoginUI) {
			return null;
		}
		Session session = new Session();
		setActiveSession(session);
		session.addCallback(callback);
		session.open(permissions);
		return session;
	}

	public final void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final List<String> getPermissions() {
		return permissions;
	}

	public final List<String> getDeclinedPermissions() {
		return declinedPermissions;
	}

	public final boolean isPermissionGranted(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * No login activity is ever started, so no result belongs to the session.
	 */
	public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public final void closeAndClearTokenInformation() {
		accessToken = null;
		permissions = Collections.emptyList();
		changeState(SessionState.CLOSED);
	}

	/** The signed-in stand-in account, for the requests; null = the stub server's default account. */
	final String getAccountId() {
		return accountId;
	}

	private void open(List<String> requestedPermissions) {
		accountId = System.getProperty("torritra.facebook.account");
		accessToken = accountId == null ? "stand-in-token" : "stand-in-token-" + accountId;
		List<String> granted = new ArrayList<String>(requestedPermissions);
		granted.removeAll(Arrays.asList(System.getProperty("torritra.facebook.declined", "").split("\\s*,\\s*")));
		declinedPermissions = new ArrayList<String>(requestedPermissions);
		declinedPermissions.removeAll(granted);
		permissions = Collections.unmodifiableList(granted);
		changeState(SessionState.OPENED);
	}

	private void changeState(final SessionState newState) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, null);
				}
			});
		}
	}
}
