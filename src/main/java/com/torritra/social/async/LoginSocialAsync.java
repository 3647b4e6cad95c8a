/*
 * Runs a login request off the UI thread and turns the JSON reply into a LoginInfo that is handed
 * to a listener. The constructor shows a busy indicator at once. doInBackground passes the
 * prebuilt request string to GeneralHelper.callWS. onPostExecute then dismisses the indicator,
 * parses the reply and calls Iloginlistener.onCompleteLogin with the login type stored at
 * construction. Only onPostExecute closes the indicator, so an instance built but never executed
 * leaves it on screen.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONObject;

public class LoginSocialAsync extends AsyncTask<Void, Void, String> {

	private final String STATUS = "status";
	private final String MESSAGE = "msg";
	private final String USER = "user";
	private final String IS_REGISTER = "is_register";
	private final String NOITIFICATION_BAGE = "notification_badges";
	private final String MESSAGE_BAGE = "message_badges";
	private String mRequestBody;
	private Iloginlistener mMylistener;
	private LoginWithType mLoginWithType;
	private ActivityIndicator activityIndicator;

	public LoginSocialAsync(Context context, String myRquestBody, Iloginlistener mylistener, LoginWithType loginWithType) {
		mLoginWithType = loginWithType;
		mRequestBody = myRquestBody;
		mMylistener = mylistener;
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
		// Only whether a body exists is printed, not its content.
		System.out.println("Final Request Body in Async present ===> " + (mRequestBody != null));
	}

	@Override
	protected String doInBackground(Void... params) {
		// The caller supplies the complete string callWS expects, and nothing is added to it here.
		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The indicator is closed before parsing, so it goes away on every path, including a reply
		// that fails to parse.
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
		System.out.println("result received = " + (result != null && !result.isEmpty()));
		// loginInfo stays null when the reply is null, empty or not a JSON object. If a later
		// getString throws, the listener receives a partly filled object.
		LoginInfo loginInfo = null;
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonLoginObject = new JSONObject(result);
				loginInfo = new LoginInfo();
				// Keys checked with has are left unset when absent. The optString keys below
				// become "" when missing.
				if (jsonLoginObject.has(STATUS)) {
					loginInfo.setStatus(jsonLoginObject.getString(STATUS));
				}
				if (jsonLoginObject.has(MESSAGE)) {
					loginInfo.setMessage(jsonLoginObject.getString(MESSAGE));
				}
				if (jsonLoginObject.has(IS_REGISTER)) {
					loginInfo.setIs_register(jsonLoginObject.getString(IS_REGISTER));
				}
				if (jsonLoginObject.has(USER)) {
					loginInfo.setUser_id(jsonLoginObject.getString(USER));
				}
				if (jsonLoginObject.has(NOITIFICATION_BAGE)) {
					loginInfo.setNotificationBage(jsonLoginObject.getString(NOITIFICATION_BAGE));
				}
				if (jsonLoginObject.has(MESSAGE_BAGE)) {
					loginInfo.setMessageBageCount(jsonLoginObject.getString(MESSAGE_BAGE));
				}
				loginInfo.setEmailId(jsonLoginObject.optString("emailid"));
				loginInfo.setPassword(jsonLoginObject.optString("password"));
				loginInfo.setSync_fb(jsonLoginObject.optString("sync_fb"));
				loginInfo.setSync_linkedin(jsonLoginObject.optString("sync_linkedin"));
				// The connected flags are true only when the value reads as "1". For example,
				// "true" or a missing key gives false.
				loginInfo.setConnectedFacebook("1".equals(jsonLoginObject.optString("connected_fb")));
				loginInfo.setConnectedLinkedIn("1".equals(jsonLoginObject.optString("connected_linkedin")));
				loginInfo.setConnectedTwitter("1".equals(jsonLoginObject.optString("connected_twitter")));
				loginInfo.setLinkedin_id(jsonLoginObject.optString("linkedin_id"));
				loginInfo.setLinkedin_secret_key(jsonLoginObject.optString("linkedin_secret_key"));
				loginInfo.setTwitter_secret_key(jsonLoginObject.optString("twitter_secret_key"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// This runs on every path, on the UI thread, so the listener must accept a null LoginInfo.
		mMylistener.onCompleteLogin(loginInfo, mLoginWithType);
	}

	public interface Iloginlistener {
		public void onCompleteLogin(LoginInfo loginObj, LoginWithType loginWithType);
	}
}
