/*
 * Fetches the registration form for an event and collects the label of each form field into the
 * registrationModel list. The constructor shows an indicator and builds a URL from the stored user
 * id and the event id. doInBackground calls the service. onPostExecute reads form.fields only when
 * the status is exactly "Success", adds one RegistrationModel per field, and then closes the
 * indicator.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.EventInfo;
import com.torritra.social.been.RegistrationModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.RegistrationHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationUserAsync extends AsyncTask<Void, Void, String> {

	private ActivityIndicator activityIndicator;
	private Context myContext;
	private GeneralHelper generalHelper;
	private RegistrationHelper registrationHelper;
	private String url;
	private String FORM = "form";
	private String FIELDS = "fields";
	/**
	 * This list is package-visible and filled only in onPostExecute, and labels from earlier runs
	 * stay in it.
	 */
	ArrayList<RegistrationModel> registrationModel = new ArrayList<RegistrationModel>();
	/**
	 * Field initializers run before the constructor body, so myContext is still null when this
	 * model is built. It is replaced for each field in the loop.
	 */
	RegistrationModel model = new RegistrationModel(myContext);

	public RegistrationUserAsync(Context context, EventInfo eventInfo) {
		myContext = context;
		activityIndicator = new ActivityIndicator(myContext);
		activityIndicator.show();
		registrationHelper = new RegistrationHelper(myContext);
		generalHelper = new GeneralHelper(myContext);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("event_id", eventInfo.getEventId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		url = UtilityEventApp.URL_FOR_REGISTRATION_FORM_ON_JOIN + "?getRegistrationFormOnJoin_Request=";
		url = url + GeneralHelper.uriEncoding(jsonObject.toString());
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return GeneralHelper.callWS(url);
	}

	@Override
	protected void onPostExecute(String jsonString) {

		try {

			if (jsonString != null) {
				if (GeneralHelper.isJSONValid(jsonString)) {
					JSONObject jsonObject = new JSONObject(jsonString);
					// Any other status, or a missing one, adds nothing and gives no signal.
					if (jsonObject != null && jsonObject.has("status") && jsonObject.getString("status").equals("Success")) {

						if (jsonObject.has(FORM)) {
							JSONObject registerInfo = jsonObject.getJSONObject(FORM);
							if (registerInfo != null && registerInfo.has(FIELDS)) {
								JSONArray registerJsonArray = registerInfo.getJSONArray(FIELDS);
								for (int j = 0; j < registerJsonArray.length(); j++) {
									JSONObject object_One = registerJsonArray.getJSONObject(j);
									// getString throws when a field has no label. The catch below
									// ends the loop, and the labels added before that point are
									// kept.
									String label = object_One.getString("label");
									 model = new RegistrationModel(myContext);
									 model.setLabel(label);
									 registrationModel.add(model);
								}
							}
						}

					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The indicator is closed after parsing, whether or not any labels were found.
		if (activityIndicator != null || activityIndicator.isShowing()) {
			activityIndicator.cancel();
		}

	}
}
