package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.EventInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.EventHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a single event's info through the webservice.
 */
public class GetEventInfoAsync extends AsyncTask<Void, Void, String> {

	/**
	 * Context for async task
	 * */
	private Context myContext;

	/**
	 * Hold a URL for the single event info WS
	 * */
	private String mUrl;


	private EventHelper eventHelper;



	/**
	 * parameterized constructor
	 */
	public GetEventInfoAsync(Context context) {
		// The request always asks for event_id "1". The context is used only to build the
		// EventHelper.
		myContext = context;
		eventHelper = new EventHelper(myContext);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("event_id", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUrl = UtilityEventApp.URL_FOR_GET_SINGLE_EVENT_INFO
				+ (GeneralHelper.uriEncoding(jsonObject.toString()));
	}

	/**
	 * Perform a long operation in the background of a thread.
	 * 
	 * @param param
	 *            parameters to be passed to the task
	 * @return If this task involves a WebService calling...store the result in
	 *         string.
	 * */
	@Override
	protected String doInBackground(Void... param) {
		// Any exception is swallowed and leaves result null, so onPostExecute does nothing.
		String result = null;
		try {
			result = GeneralHelper.callWS(mUrl);			

	
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Response==> " + result);
		// Stays null on a non-Success status or a parse failure; the name is then not logged.
		EventInfo eventInfo = null;
		if (result != null) {
			boolean isJSONValid = GeneralHelper.isJSONValid(result);
			
			try {
				if (isJSONValid) {
					JSONObject jsonObject = new JSONObject(result);

					if (jsonObject.has("status")) {
						String status = jsonObject.getString("status");
						if (status.equals("Success")) {
							System.out.println("parsing");
							// Parse errors from EventHelper are caught here, so they never reach
							// the outer JSONException catch.
							try {
								eventInfo = eventHelper
										.parceAndGetEventInfo(jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (eventInfo != null) {
							System.out.println("Event Name===> "
									+ eventInfo.getEventName());
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}  

}
