/*
 * Submits a registration form request and reports only the reply's status to a listener. The
 * constructor shows an indicator and keeps the caller's complete request string. onPostExecute
 * parses the reply into a RegistrationFormInfo, calls RegistrationListener, and then dismisses the
 * indicator.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.RegistrationFormInfo;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationFormSubmitAsync extends AsyncTask<Void, Void, String> {
	private String mRequestBody;
	private ActivityIndicator activityIndicator;
	private RegistrationListener mregistrationListener;
	private Context mContext;

	/**
	 * user_id and event_id are accepted but not stored.
	 */
	public RegistrationFormSubmitAsync(Context context, String requestBody, RegistrationListener registrationListener, String user_id, String event_id) {
		mContext = context;
		mregistrationListener = registrationListener;
		mRequestBody = requestBody;
		activityIndicator = new ActivityIndicator(mContext);
		activityIndicator.show();

	}

	@Override
	protected String doInBackground(Void... arg0) {

		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// This stays null for an empty or null reply and for a reply that is not valid JSON. A
		// JSON reply with no status gives an object whose status is unset.
		RegistrationFormInfo registrationFormInfo = null;
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonobj = new JSONObject(result);
				registrationFormInfo = new RegistrationFormInfo();

				// Status
				if (jsonobj.has("status")) {
					registrationFormInfo.setStatus(jsonobj.getString("status"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// The listener is called while the indicator is still showing, and the indicator is
		// dismissed after it returns.
		mregistrationListener.onRegisterComplete(registrationFormInfo);

		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
	}

	public interface RegistrationListener {
		public void onRegisterComplete(RegistrationFormInfo registrationFormInfo);
	}
}
