package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONObject;

/**
 * Plain e-mail login (URL_FOR_LOGIN + "?Login_Request="): sends the prebuilt request and hands the
 * parsed reply, or null, to the listener on the UI thread. Besides the keys of the social login
 * reply it reads the account's e-mail, password and social links, which the callers save after a
 * login.
 */
public class LoginAsync extends AsyncTask<Void, Void, String> {

	private final String STATUS = "status";
	private final String MESSAGE = "msg";
	private final String USER = "user";
	private final String EMAIL_ID = "emailid";
	private final String PASSWORD = "password";
	private final String IS_REGISTER = "is_register";
	private final String NOITIFICATION_BAGE = "notification_badges";
	private final String MESSAGE_BAGE = "message_badges";
	private final String SYNC_FB = "sync_fb";
	private final String SYNC_LINKEDIN = "sync_linkedin";
	private final String CONNECTED_FB = "connected_fb";
	private final String CONNECTED_LINKEDIN = "connected_linkedin";
	private final String CONNECTED_TWITTER = "connected_twitter";
	private final String LINKEDIN_ID = "linkedin_id";
	private final String LINKEDIN_SECRET_KEY = "linkedin_secret_key";
	private final String TWITTER_SECRET_KEY = "twitter_secret_key";
	private String mRequestBody;
	private Iloginlistener mMylistener;
	private LoginWithType mLoginWithType;
	private ActivityIndicator activityIndicator;

	public LoginAsync(Context context, String myRquestBody, Iloginlistener mylistener, LoginWithType loginWithType) {
		mLoginWithType = loginWithType;
		mRequestBody = myRquestBody;
		mMylistener = mylistener;
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
		// Stays null when the reply is null, empty or not a JSON object; every key is optional.
		LoginInfo loginInfo = null;
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonLoginObject = new JSONObject(result);
				loginInfo = new LoginInfo();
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
				if (jsonLoginObject.has(EMAIL_ID)) {
					loginInfo.setEmailId(jsonLoginObject.getString(EMAIL_ID));
				}
				if (jsonLoginObject.has(PASSWORD)) {
					loginInfo.setPassword(jsonLoginObject.getString(PASSWORD));
				}
				if (jsonLoginObject.has(NOITIFICATION_BAGE)) {
					loginInfo.setNotificationBage(jsonLoginObject.getString(NOITIFICATION_BAGE));
				}
				if (jsonLoginObject.has(MESSAGE_BAGE)) {
					loginInfo.setMessageBageCount(jsonLoginObject.getString(MESSAGE_BAGE));
				}
				if (jsonLoginObject.has(SYNC_FB)) {
					loginInfo.setSync_fb(jsonLoginObject.getString(SYNC_FB));
				}
				if (jsonLoginObject.has(SYNC_LINKEDIN)) {
					loginInfo.setSync_linkedin(jsonLoginObject.getString(SYNC_LINKEDIN));
				}
				loginInfo.setConnectedFacebook("1".equals(jsonLoginObject.optString(CONNECTED_FB)));
				loginInfo.setConnectedLinkedIn("1".equals(jsonLoginObject.optString(CONNECTED_LINKEDIN)));
				loginInfo.setConnectedTwitter("1".equals(jsonLoginObject.optString(CONNECTED_TWITTER)));
				if (jsonLoginObject.has(LINKEDIN_ID)) {
					loginInfo.setLinkedin_id(jsonLoginObject.getString(LINKEDIN_ID));
				}
				if (jsonLoginObject.has(LINKEDIN_SECRET_KEY)) {
					loginInfo.setLinkedin_secret_key(jsonLoginObject.getString(LINKEDIN_SECRET_KEY));
				}
				if (jsonLoginObject.has(TWITTER_SECRET_KEY)) {
					loginInfo.setTwitter_secret_key(jsonLoginObject.getString(TWITTER_SECRET_KEY));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mMylistener.onCompleteLogin(loginInfo, mLoginWithType);
	}

	public interface Iloginlistener {
		public void onCompleteLogin(LoginInfo loginObj, LoginWithType loginWithType);
	}
}
