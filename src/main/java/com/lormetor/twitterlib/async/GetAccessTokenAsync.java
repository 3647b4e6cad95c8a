/*
 * Signs a user in to Twitter through twitter4j on a background thread and hands the resulting User
 * to a listener. With a verifier, it trades the shared request token from TwitterUtil for an
 * access token and saves the token, secret, user id, screen name and a logged-in flag in default
 * SharedPreferences. Without one, it rebuilds the access token from the saved values and installs
 * it in TwitterUtil. A progress dialog stays up from construction until onPostExecute. Listener
 * callbacks come from doInBackground, so they run on the background thread.
 */
package com.lormetor.twitterlib.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hintdesk.core.util.StringUtil;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class GetAccessTokenAsync extends AsyncTask<Void, Void, String> {
	private ProgressDialog progressDialog;
	private OnLoadGetAccesstokenListioner mOnGetAccesstokenListioner;
	private static final String LOADING_MESSAGE = "Loading User Detail";

	private Context mContext;
	private String mTokenVeryfier = null;

	/**
	 * Used for the stored-token path, since the verifier stays null. The dialog is shown at once,
	 * so this must run on the UI thread with a context that can display a dialog.
	 */
	public GetAccessTokenAsync(Context context, OnLoadGetAccesstokenListioner getAccesstokenListioner) {
		this.mContext = context;
		this.mOnGetAccesstokenListioner = getAccesstokenListioner;
		progressDialog = new ProgressDialog(mContext);
		progressDialog.show();
		progressDialog.setMessage(LOADING_MESSAGE);
		progressDialog.setCancelable(false);
	}

	/**
	 * Used after the OAuth callback, where a non-blank verifier selects the token-exchange path in
	 * doInBackground.
	 */
	public GetAccessTokenAsync(Context context, String tokenVeryfier, OnLoadGetAccesstokenListioner getAccesstokenListioner) {
		this.mTokenVeryfier = tokenVeryfier;
		this.mContext = context;
		this.mOnGetAccesstokenListioner = getAccesstokenListioner;
		progressDialog = new ProgressDialog(mContext);
		progressDialog.show();
		progressDialog.setMessage(LOADING_MESSAGE);
		progressDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(Void... params) {

		try {

			final Twitter twitter = TwitterUtil.getInstance().getTwitter();
			final RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();

			System.out.println("Do in Background");

			// A null, empty or whitespace-only verifier falls through to the stored-token branch.
			if (!StringUtil.isNullOrWhitespace(mTokenVeryfier)) {
				try {
					System.out.println("Verifier block");
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, mTokenVeryfier);
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = prefs.edit();
					System.out.println("Accesstoken string=====> " + accessToken.getScreenName());
					editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, accessToken.getToken());
					editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, accessToken.getTokenSecret());
					editor.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true);
					editor.putLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, accessToken.getUserId());
					editor.putString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, accessToken.getScreenName());

					// commit writes synchronously, so the credentials are saved before the user
					// lookup and the callback.
					editor.commit();
					mOnGetAccesstokenListioner.onLoadUser(twitter.showUser(accessToken.getUserId()));
				} catch (TwitterException e) {
					System.err.println("Verifier block errr");
					e.printStackTrace();
					TwitterUtil.showTwiterLog("Error in twiter Authantication");
					mOnGetAccesstokenListioner.onFailAuthanticatin();
				}

			} else {
				System.out.println("Extera block");
				// Get the stored values
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				String storedToken = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				String storedTokenSecret = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
				AccessToken accessToken = new AccessToken(storedToken, storedTokenSecret);
				try {

					// The factory must carry the token before getTwitter is called below, so that
					// the lookup is authorised with it.
					TwitterUtil.getInstance().setTwitterFactory(accessToken);
					TwitterUtil.showTwiterLog("accessToken.getUserId()" + accessToken.getUserId());
					mOnGetAccesstokenListioner.onLoadUser(TwitterUtil.getInstance().getTwitter().showUser(accessToken.getUserId()));
				} catch (TwitterException e) {
					e.printStackTrace();
					TwitterUtil.showTwiterLog("Error in twiter Authantication");
					mOnGetAccesstokenListioner.onFailAuthanticatin();

				}

			}

		} catch (Exception e) {
			// Catches whatever the inner handlers don't, including unchecked exceptions thrown
			// from a listener callback, and reports those as failures too.
			e.printStackTrace();
			TwitterUtil.showTwiterLog("Error in Block");
			mOnGetAccesstokenListioner.onFailAuthanticatin();

		}

		// The result is always null, so outcomes reach the caller only through the listener.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// Runs on the UI thread after either path, so the dialog is dismissed on both success and
		// failure.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	/**
	 * Gets the looked-up user on success, or a failure notice when a Twitter call or any other
	 * step throws.
	 */
	public interface OnLoadGetAccesstokenListioner {
		public void onLoadUser(User user);

		public void onFailAuthanticatin();

	}
}
