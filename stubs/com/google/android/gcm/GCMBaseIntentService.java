// Stand-in for com.google.android.gcm.GCMBaseIntentService of the GCM client library (not the real library): an IntentService that
// turns the intents the push service delivers (registration results, messages) into the callbacks below. A push from the host is
// an Intent with action com.google.android.c2dm.intent.RECEIVE and the message's extras, started on the app's GCMIntentService.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	static final String EXTRA_SPECIAL_MESSAGE = "message_type";
	static final String VALUE_DELETED_MESSAGES = "deleted_messages";
	static final String EXTRA_TOTAL_DELETED = "total_deleted";
	static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	private final String[] mSenderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		mSenderIds = senderIds;
	}

	protected abstract void onMessage(Context context, Intent intent);

	/**
	 * total is the number of messages the service dropped before delivery.
	 */
	protected void onDeletedMessages(Context context, int total) {
	}

	/**
	 * Return true to register again.
	 */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	public final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (INTENT_REGISTRATION.equals(action)) {
			handleRegistration(context, intent);
		} else if (INTENT_MESSAGE.equals(action)) {
			String messageType = intent.getStringExtra(EXTRA_SPECIAL_MESSAGE);
			if (messageType == null) {
				onMessage(context, intent);
			} else if (VALUE_DELETED_MESSAGES.equals(messageType)) {
				String total = intent.getStringExtra(EXTRA_TOTAL_DELETED);
				if (total != null) {
					onDeletedMessages(context, Integer.parseInt(total));
				}
			}
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		String error = intent.getStringExtra(EXTRA_ERROR);
		String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
		if (registrationId != null) {
			GCMRegistrar.setRegistrationId(context, registrationId);
			onRegistered(context, registrationId);
		} else if (unregistered != null) {
			onUnregistered(context, GCMRegistrar.clearRegistrationId(context));
		} else if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
			if (onRecoverableError(context, error)) {
				GCMRegistrar.register(context, mSenderIds);
			}
		} else {
			onError(context, error);
		}
	}
}
