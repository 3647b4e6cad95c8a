/*
 * Builds the autocomplete URL once, in the constructor, fetches it off the main thread in
 * doInBackground, and then in onPostExecute, on the main thread, turns each prediction into a
 * PlaceGeoInfo and hands the list to the listener. No reply, invalid JSON, a status other than OK
 * and a JSON error all end in onLoalFail, so a normal run ends in one of the two callbacks.
 */
package com.torritra.social.baselocation;

import android.os.AsyncTask;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the place autocomplete service for places matching the typed text. Every prediction is
 * read by PlaceGeoInfo (description, id, place_id, terms[].value); the first term is the city
 * that the home list is filtered by.
 */
public class GetCityAutoGooglePlaceAsync extends AsyncTask<Void, Void, String> {

	/** The place service; the "torritra.server" setting points it at another server. */
	private static final String PLACE_SERVER = System.getProperty("torritra.server", "https://maps.googleapis.com/");
	private static final String URL_PLACE_AUTOCOMPLETE = PLACE_SERVER + "maps/api/place/autocomplete/json?input=";

	private final String STATUS = "status";
	private final String STATUS_OK = "OK";
	private final String PREDICTIONS = "predictions";

	private String mUrl;
	private OnLoadPlaceListioner mOnLoadPlaceListioner;

	public GetCityAutoGooglePlaceAsync(String place, OnLoadPlaceListioner onLoadPlaceListioner) {
		mOnLoadPlaceListioner = onLoadPlaceListioner;
		// The URL is fixed here, so a new search text needs a new task; the text goes after input=
		// through GeneralHelper.uriEncoding.
		mUrl = URL_PLACE_AUTOCOMPLETE + GeneralHelper.uriEncoding(place);
		AppUtill.showLog("place url = " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Any exception from the call is swallowed and leaves result null, which onPostExecute
			// treats as a failure.
			result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("result for place = " + result);

		if (result != null && GeneralHelper.isJSONValid(result)) {
			try {
				JSONObject jsonObjectResult = new JSONObject(result);
				// has() is checked first, so a reply with no status goes to onLoalFail instead of
				// throwing.
				if (jsonObjectResult.has(STATUS) && jsonObjectResult.getString(STATUS).equals(STATUS_OK)) {
					ArrayList<PlaceGeoInfo> placeGeoInfos = new ArrayList<PlaceGeoInfo>();
					JSONArray jsonArrayPredictions = jsonObjectResult.getJSONArray(PREDICTIONS);
					// This one instance only serves as the parser; whatever each call returns is
					// kept unless it is null, so a prediction the parser rejects is skipped rather
					// than failing the whole list.
					PlaceGeoInfo parser = new PlaceGeoInfo();
					for (int i = 0; i < jsonArrayPredictions.length(); i++) {
						PlaceGeoInfo placeGeoInfo = parser.getAndParcePlaceAutoCompGioLocation(jsonArrayPredictions.getJSONObject(i));
						if (placeGeoInfo != null) {
							placeGeoInfos.add(placeGeoInfo);
						}
					}
					// An OK status with an empty predictions array still reaches onLoadPlace, with
					// an empty list.
					mOnLoadPlaceListioner.onLoadPlace(placeGeoInfos);
				} else {
					// e.g. ZERO_RESULTS
					mOnLoadPlaceListioner.onLoalFail();
				}
			} catch (JSONException e) {
				// A missing predictions array or a non-object entry throws, and then nothing
				// parsed so far is delivered.
				AppUtill.showLog(e);
				mOnLoadPlaceListioner.onLoalFail();
			}
		} else {
			mOnLoadPlaceListioner.onLoalFail();
		}
	}

	/**
	 * Both methods are called from onPostExecute, so they run on the main thread.
	 */
	public interface OnLoadPlaceListioner {
		public void onLoalFail();

		public void onLoadPlace(ArrayList<PlaceGeoInfo> placeGeoInfos);
	}
}
