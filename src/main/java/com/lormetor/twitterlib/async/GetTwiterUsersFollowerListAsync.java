/*
 * Loads every follower of one user, page by page, on a background thread using the access token
 * saved in default SharedPreferences. doInBackground fetches the first page. getNextList then
 * walks the remaining cursor pages recursively, reports each page to the listener as it arrives
 * and folds later pages into earlier ones. The first page ends up holding every page that loaded
 * and is returned. If there is no stored token or secret, or the first fetch fails, the result is
 * null and the listener is never called.
 */
package com.lormetor.twitterlib.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hintdesk.core.util.StringUtil;
import com.lormetor.twitterlib.api.OnLoadFolloingFollowerFriendListioner;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class GetTwiterUsersFollowerListAsync extends AsyncTask<String, String, PagableResponseList<User>> {
	private Context mContext;
	private long mUserTwiterUniueId;
	private PagableResponseList<User> mPagableResponseList;
	private OnLoadFolloingFollowerFriendListioner mOnLoadFolloingFollowerFriendListioner;

	public GetTwiterUsersFollowerListAsync(Context context, long userTwitterUniqueId, OnLoadFolloingFollowerFriendListioner folloingFollowerFriendListioner) {
		this.mContext = context;
		this.mUserTwiterUniueId = userTwitterUniqueId;
		
		this.mOnLoadFolloingFollowerFriendListioner = folloingFollowerFriendListioner;

	}

	@Override
	protected PagableResponseList<User> doInBackground(String... params) {
		PagableResponseList<User> pageableFollowerList = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		String storedToken = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
		String storedTokenSecret = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
		// Both stored values must be non-blank, or no request is made.
		if ((!StringUtil.isNullOrWhitespace(storedToken)) && (!StringUtil.isNullOrWhitespace(storedTokenSecret))) {
			AccessToken accessToken = new AccessToken(storedToken, storedTokenSecret);

			try {

				Twitter twitter = TwitterUtil.getInstance().getTwitterFactory().getInstance(accessToken);

				// A cursor of -1 asks for the first page.
				mPagableResponseList = TwitterUtil.getInstance().getTwitterFactory().getInstance(accessToken).getFollowersList(mUserTwiterUniueId, -1);
				pageableFollowerList = getNextList(mPagableResponseList, twitter);

				if (pageableFollowerList != null) {
					mPagableResponseList.addAll(pageableFollowerList);
				}
				pageableFollowerList = mPagableResponseList;

			} catch (TwitterException e) {

				e.printStackTrace();

			}
		}

		return pageableFollowerList;
	}

	/**
	 * Reports pagableList, then fetches the page after it and recurses, so the call stack grows by
	 * one frame per page. It returns the next page with all pages after it appended, or null when
	 * there is no next page or its fetch throws. For pages A, B and C, the call for C returns
	 * null, B gets C appended, and then A's caller appends B+C to A. The page objects the listener
	 * received are the same lists that are extended later.
	 */
	public PagableResponseList<User> getNextList(PagableResponseList<User> pagableList, Twitter twitter) {
		PagableResponseList<User> pageableUserList = null;
		mOnLoadFolloingFollowerFriendListioner.onLoadUserList(pagableList);
		for (int i = 0; i < pagableList.size(); i++) {
			User user = pagableList.get(i);
			System.out.println("ID--> " + user.getId() + " Name---> " + user.getName() + " Description-->" + user.getDescription());
			System.out.println("getFavouritesCount Count===> " + user.getFavouritesCount());
			System.out.println("getFriendsCount Count===> " + user.getFriendsCount());
			System.out.println("getFollowersCount Count===> " + user.getFollowersCount());

		}

		if (pagableList.hasNext()) {
			try {
				pageableUserList = twitter.getFollowersList(mUserTwiterUniueId, pagableList.getNextCursor());
				PagableResponseList<User> remainingList = getNextList(pageableUserList, twitter);
				if (remainingList != null) {
					pageableUserList.addAll(remainingList);
				}

			} catch (TwitterException e) {
				e.printStackTrace();
				TwitterUtil.showTwiterLog("Error in user Loading");
			}

		}
		return pageableUserList;

	}

}
