/*
 * Builds one sync request that carries the fields for all three networks. Only the chosen
 * network's connected flag, id and secret are filled, and the other two networks' fields are sent
 * as "". The request is URL-encoded into the Syncsocial_Request parameter and fetched with
 * GeneralHelper.callWS. mIsFacebookConnect, fixed in the constructor, decides whether
 * onPostExecute does anything beyond logging.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records connecting or disconnecting one social network for the logged-in user. The response is
 * logged; the reply to connecting Facebook goes to CustomModel's Facebook-connect listeners.
 */
public class SocialSincAsync extends AsyncTask<Void, Void, String> {
	
	public enum SyncSocialType {
	
		facebook,linkedIn,twitter
	}
	private String mUrls="";
	/**
	 * Named values for the constructor's isConnect argument.
	 */
	public static final boolean SOC_CONNECTED = true;
	public static final boolean SOC_DIS_CONNECTED = false;
	private GeneralHelper generalHelper;
	private boolean mIsFacebookConnect;
	
	public SocialSincAsync(Context context, String socialSecrateID, String socialId, 
			String linkedInPublicUrl, String twitterPublicUrl, boolean isConnect, SyncSocialType syncSocialType ){
		generalHelper=new GeneralHelper(context);
		// True only for a Facebook connect. A Facebook disconnect, and any LinkedIn or Twitter
		// sync, only logs the reply.
		mIsFacebookConnect = isConnect && syncSocialType == SyncSocialType.facebook;
		
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			// A null syncSocialType matches no branch, so only user_id is sent.
			if (syncSocialType  == SocialSincAsync.SyncSocialType.facebook) {
				
				jsonObject.put("connected_fb",  (isConnect? "1" : "0"));
				// On disconnect, connected_fb is "0" and the id and secret are blanked rather than
				// sent.
				jsonObject.put("fb_id",  (isConnect? socialId : ""));
				jsonObject.put("fb_secret_key",  (isConnect? socialSecrateID : ""));
				
				jsonObject.put("connected_linkedin", "");
				jsonObject.put("linkedin_id", "");
				jsonObject.put("linkedin_secret_key", "");
				jsonObject.put("linkedin_public_url", "");
				
				
				jsonObject.put("connected_twitter", "");
				jsonObject.put("twitter_id", "");
				jsonObject.put("twitter_secret_key", "");
				jsonObject.put("twitter_public_url", "");
			} else if (syncSocialType  == SocialSincAsync.SyncSocialType.linkedIn) {
				
				jsonObject.put("connected_fb","");
				jsonObject.put("fb_id","");
				jsonObject.put("fb_secret_key", "");
				
				jsonObject.put("connected_linkedin", (isConnect? "1" : "0"));
				jsonObject.put("linkedin_id", (isConnect? socialId : ""));
				jsonObject.put("linkedin_secret_key", (isConnect? socialSecrateID : ""));
				// The public URL is sent unchanged even on disconnect. With Android's org.json,
				// putting a null value removes the key instead of storing it.
				jsonObject.put("linkedin_public_url", linkedInPublicUrl);
				
				jsonObject.put("connected_twitter", "");
				jsonObject.put("twitter_id", "");
				jsonObject.put("twitter_secret_key", "");
				jsonObject.put("twitter_public_url", "");
			} else if (syncSocialType  == SocialSincAsync.SyncSocialType.twitter) {
				
				jsonObject.put("connected_fb", "" );
				jsonObject.put("fb_id", "");
				jsonObject.put("fb_secret_key", "");
				
				jsonObject.put("connected_linkedin", "");
				jsonObject.put("linkedin_id", "");
				jsonObject.put("linkedin_secret_key", "");
				jsonObject.put("linkedin_public_url", "");
				
				jsonObject.put("connected_twitter", (isConnect? "1" : "0"));
				jsonObject.put("twitter_id", (isConnect? socialId : "")	);
				jsonObject.put("twitter_secret_key", (isConnect? socialSecrateID : ""));
				jsonObject.put("twitter_public_url", twitterPublicUrl);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUrls=UtilityEventApp.URL_SYNC_SOCIAL+ "?Syncsocial_Request="+ GeneralHelper.uriEncoding(jsonObject.toString());
	}
	
	

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// A failed call yields null rather than an exception.
			result =GeneralHelper.callWS(mUrls);
		} catch (Exception e) {}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("Result Of Social Sync===> "+result);
		if (mIsFacebookConnect) {
			boolean isConnected = false;
			String message = "";
			try {
				// A null or malformed reply throws here and is caught, so the listeners get
				// (false, ""). A reply whose status is anything but exactly "Success" also gives
				// false.
				JSONObject reply = new JSONObject(result);
				isConnected = "Success".equals(reply.optString("status"));
				message = reply.optString("msg");
			} catch (Exception e) {
				AppUtill.showLog(e);
			}
			CustomModel.getInstance().onSocialSyncFacebookConnectCall(isConnected, message);
		}
	}
}
