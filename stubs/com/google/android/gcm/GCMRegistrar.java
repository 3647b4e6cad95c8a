// Stand-in for com.google.android.gcm.GCMRegistrar of the GCM client library (not the real library): there is no push service
// here; register/unregister answer at once with the intent the service would send, started on the app's GCMIntentService
// (<package>.GCMIntentService) as the library's broadcast receiver does. The registration id is made here and kept until unregister.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	/** How long a registration on the app's server counts, unless changed. */
	public static final long DEFAULT_ON_SERVER_LIFESPAN_MS = 1000L * 3600 * 24 * 7;

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";
	private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTime";
	private static final String PROPERTY_ON_SERVER_LIFESPAN = "onServerLifeSpan";

	private GCMRegistrar() {
	}

	/**
	 * The stand-in needs no push service on the device, so there is nothing to check.
	 */
	public static void checkDevice(Context context) {
	}

	/**
	 * The stand-in delivers straight to the app's GCMIntentService, so the manifest needs only that service.
	 */
	public static void checkManifest(Context context) {
	}

	/**
	 * Answers with a registration intent carrying the device's registration id (the one it already has, else a new one).
	 */
	public static void register(Context context, String... senderIds) {
		String registrationId = getRegistrationId(context);
		if (registrationId.isEmpty()) {
			registrationId = "stand-in-" + UUID.randomUUID();
		}
		Intent intent = new Intent(GCMBaseIntentService.INTENT_REGISTRATION);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, registrationId);
		deliver(context, intent);
	}

	/**
	 * Answers with the registration intent that reports the device unregistered.
	 */
	public static void unregister(Context context) {
		Intent intent = new Intent(GCMBaseIntentService.INTENT_REGISTRATION);
		intent.putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, context.getPackageName());
		deliver(context, intent);
	}

	/**
	 * "" when the device is not registered.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * True while the flag set by setRegisteredOnServer holds and its lifespan has not run out.
	 */
	public static boolean isRegisteredOnServer(Context context) {
		SharedPreferences preferences = getPreferences(context);
		boolean isRegistered = preferences.getBoolean(PROPERTY_ON_SERVER, false);
		if (isRegistered) {
			long expirationTime = preferences.getLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
			if (System.currentTimeMillis() > expirationTime) {
				return false;
			}
		}
		return isRegistered;
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		long expirationTime = System.currentTimeMillis() + getRegisterOnServerLifespan(context);
		getPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).putLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime).commit();
	}

	public static long getRegisterOnServerLifespan(Context context) {
		return getPreferences(context).getLong(PROPERTY_ON_SERVER_LIFESPAN, DEFAULT_ON_SERVER_LIFESPAN_MS);
	}

	/**
	 * Stores the id and returns the one it replaces.
	 */
	static String setRegistrationId(Context context, String registrationId) {
		String oldRegistrationId = getRegistrationId(context);
		getPreferences(context).edit().putString(PROPERTY_REG_ID, registrationId).commit();
		return oldRegistrationId;
	}

	static String clearRegistrationId(Context context) {
		return setRegistrationId(context, "");
	}

	private static void deliver(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
