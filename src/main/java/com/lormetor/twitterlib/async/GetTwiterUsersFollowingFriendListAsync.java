/*
 * Loads every account one user follows, using the access token saved in default SharedPreferences,
 * on a background thread. It mirrors the follower loader: doInBackground fetches the first cursor
 * page, and getNextList recursively fetches, reports and appends the remaining pages. The
 * difference is that when more than one page loads, the listener also receives the combined list
 * at the end.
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

public class GetTwiterUsersFollowingFriendListAsync extends AsyncTask<String, String, PagableResponseList<User>> {

	private Context mContext;
	private long mUserTwiterUniueId;
	private PagableResponseList<User> mPagableResponseList;
	private OnLoadFolloingFollowerFriendListioner mOnLoadFolloingFollowerFriendListioner;

	public GetTwiterUsersFollowingFriendListAsync(Context context, long userTwitterUniqueId, OnLoadFolloingFollowerFriendListioner folloingFollowerFriendListioner) {
		this.mContext = context;
		this.mUserTwiterUniueId = userTwitterUniqueId;

		this.mOnLoadFolloingFollowerFriendListioner = folloingFollowerFriendListioner;

	}

	@Override
	protected PagableResponseList<User> doInBackground(String... params) {
		PagableResponseList<User> pageableFollowingList = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		String storedToken = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
		String storedTokenSecret = prefs.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
		// A blank token or secret skips every request and returns null without calling the
		// listener.
		if ((!StringUtil.isNullOrWhitespace(storedToken)) && (!StringUtil.isNullOrWhitespace(storedTokenSecret))) {
			AccessToken accessToken = new AccessToken(storedToken, storedTokenSecret);

			try {

				Twitter twitter = TwitterUtil.getInstance().getTwitterFactory().getInstance(accessToken);

				mPagableResponseList = twitter.getFriendsList(mUserTwiterUniueId, -1);
				pageableFollowingList = getNextList(mPagableResponseList, twitter);

				/* Check if next list is available */
				if (pageableFollowingList != null) {

					// With pages A and B, the listener has already seen A and B separately. A now
					// holds A+B and is reported once more.
					mPagableResponseList.addAll(pageableFollowingList);
					mOnLoadFolloingFollowerFriendListioner.onLoadUserList(mPagableResponseList);
					pageableFollowingList = mPagableResponseList;

				} else {
					// With a single page, or when the second fetch failed, the first page is
					// returned as it is and no extra callback is made.
					pageableFollowingList = mPagableResponseList;
				}

			} catch (TwitterException e) {

				e.printStackTrace();

			}
		}

		return pageableFollowingList;
	}

	/**
	 * Each call reports its page, then fetches the next cursor page and recurses. It returns that
	 * next page with all later ones appended, or null when none follows or the fetch throws, so a
	 * failure keeps the pages already loaded.
	 */
	public PagableResponseList<User> getNextList(PagableResponseList<User> pagableList, Twitter twitter) {
		PagableResponseList<User> pageableUserList = null;
		mOnLoadFolloingFollowerFriendListioner.onLoadUserList(pagableList);
		for (int i = 0; i < pagableList.size(); i++) {
			User user = pagableList.get(i);
		}

		if (pagableList.hasNext()) {
			try {
				pageableUserList = twitter.getFriendsList(mUserTwiterUniueId, pagableList.getNextCursor());
				PagableResponseList<User> laterPages = getNextList(pageableUserList, twitter);
				if (laterPages != null) {
					pageableUserList.addAll(laterPages);
				}

			} catch (TwitterException e) {
				e.printStackTrace();
				TwitterUtil.showTwiterLog("Error in user Loading");

			}

		}
		return pageableUserList;

	}

}
