/*
 * Runs a single follow request off the UI thread: the token pair is read from default
 * SharedPreferences, twitter4j builds a client for it from TwitterUtil's factory, and
 * createFriendship is called with the numeric id; the User that doInBackground returns, or null,
 * decides which OnFollowRequest callback runs.
 */
package com.lormetor.twitterlib.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hintdesk.core.util.StringUtil;
import com.lormetor.twitterlib.api.OnFollowRequest;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;

import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

/**
 * Follows the user with the given Twitter id, with the stored token. The listener hears the followed user or the failure on the UI
 * thread.
 */
public class SendTwitterFollowAsync extends AsyncTask<Void, Void, User> {

	private Context mContext;
	private String mTwitterUserId;
	private OnFollowRequest mOnFollowRequest;

	public SendTwitterFollowAsync(Context context, String twitterUserId, OnFollowRequest onFollowRequest) {
		this.mContext = context;
		this.mTwitterUserId = twitterUserId;
		this.mOnFollowRequest = onFollowRequest;
	}

	@Override
	protected User doInBackground(Void... params) {
		User user = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The empty default makes a missing key fail the blank check below, the same as a stored
		// blank value.
		String storedToken = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
		String storedTokenSecret = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
		// Without a stored token nothing is sent and the listener hears a failure.
		if ((!StringUtil.isNullOrWhitespace(storedToken)) && (!StringUtil.isNullOrWhitespace(storedTokenSecret))) {
			AccessToken accessToken = new AccessToken(storedToken, storedTokenSecret);
			try {
				// getInstance(accessToken) gives a fresh client for this token, leaving
				// TwitterUtil's shared Twitter as it was; the id must be decimal digits, such as
				// "12345", for parseLong.
				user = TwitterUtil.getInstance().getTwitterFactory().getInstance(accessToken).createFriendship(Long.parseLong(mTwitterUserId));
			} catch (TwitterException e) {
				e.printStackTrace();
				TwitterUtil.showTwiterLog("Error in follow request");
			}
		}
		// Null here covers both a missing token and a TwitterException.
		return user;
	}

	@Override
	protected void onPostExecute(User user) {
		super.onPostExecute(user);
		if (user != null) {
			mOnFollowRequest.onLoadUser(user);
		} else {
			mOnFollowRequest.onFail();
		}
	}
}
