/*
 * Starts Twitter sign-in and, once signed in, loads the user's following/follower list. logIn
 * checks a stored flag in default shared preferences: if it is set, it fetches the list for the
 * stored user id at once; if not, it registers a receiver for the two broadcast actions and runs
 * TwitterAuthanticationAsync, which fetches a request token and opens the authentication page. The
 * receiver field is shared with the task so either side can unregister it. logOut clears the
 * stored tokens and flag and resets the shared TwitterUtil instance.
 */
package com.torritra.social.twitterHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lormetor.twitterlib.api.OnLoadFolloingFollowerFriendListioner;
import com.lormetor.twitterlib.async.GetTwiterUsersFollowingFriendListAsync;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;

import twitter4j.auth.RequestToken;

public class TwitterHelper {

	private Context		mContext;

	private BroadcastReceiver	mLoginReceiver;

	/**
	 * Chooses the in-app OAuthActivity (true) over the external browser (false) in onPostExecute.
	 */
	private static boolean	IS_USE_WEB_VIEW_FOR_AUTHENTICATION	= true;

	public TwitterHelper(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Returns true only when a stored login exists. On false, authentication is started instead,
	 * and the listener gets the friend list once OAuthActivity broadcasts the signed-in user.
	 */
	public boolean logIn(final OnLoadFolloingFollowerFriendListioner listioner) {
		boolean isAllreadyLoggedIn = false;
		SharedPreferences twitterPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		isAllreadyLoggedIn = twitterPreference.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false);
		if (!isAllreadyLoggedIn) {
			IntentFilter filter = new IntentFilter(TwitterBroadCastingNotified.TWITTER_USER_LOGEDIN_INFO_ACTION);
			filter.addAction(TwitterBroadCastingNotified.TWITTER_USER_LOGEDIN_CANCEL_ACTION);
			// Drops any receiver left by an earlier unfinished logIn, so only one stays
			// registered.
			if (mLoginReceiver != null) {
				mContext.unregisterReceiver(mLoginReceiver);
			}
			mLoginReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Unregisters on the first broadcast of either action, so a cancel also ends
					// the wait.
					mContext.unregisterReceiver(this);
					mLoginReceiver = null;
					if (TwitterBroadCastingNotified.TWITTER_USER_LOGEDIN_INFO_ACTION.equals(intent.getAction())) {
						// Re-enters logIn; if the preference now reads logged in it fetches the
						// list, otherwise it starts authentication again.
						logIn(listioner);
					}
				}
			};
			mContext.registerReceiver(mLoginReceiver, filter);
			new TwitterAuthanticationAsync(mContext).execute();
		} else {
			// Falls back to 0 when no user id has been stored.
			long loggedInUserId = twitterPreference.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0L);
			new GetTwiterUsersFollowingFriendListAsync(mContext, loggedInUserId, listioner).execute();
		}
		// False means the listener will be served later, through the broadcast path.
		return isAllreadyLoggedIn;
	}

	/**
	 * Blanks both tokens and the flag but leaves the stored user id; the next logIn still sees
	 * not-logged-in and authenticates.
	 */
	public void logOut() {
		SharedPreferences twitterPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = twitterPreference.edit();
		editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
		editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
		editor.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false);
		editor.commit();
		
		TwitterUtil.getInstance().reset();
	}

	public class TwitterAuthanticationAsync extends AsyncTask<String, String, RequestToken> {

		private Context	mContext	= null;

		/**
		 * Captures the receiver registered just before execute in logIn, so it can later be
		 * compared with whatever is current.
		 */
		private final BroadcastReceiver	mReceiver	= mLoginReceiver;

		public TwitterAuthanticationAsync(Context context) {
			this.mContext = context;
		}

		@Override
		protected RequestToken doInBackground(String... params) {
			return TwitterUtil.getInstance().getRequestToken();
		}

		@Override
		protected void onPostExecute(RequestToken result) {
			// A null token means no page was opened and no broadcast will arrive.
			if(result != null){
				if (!IS_USE_WEB_VIEW_FOR_AUTHENTICATION) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getAuthenticationURL()));
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, OAuthActivity.class);
					intent.putExtra(ConstantValues.STRING_EXTRA_AUTHENCATION_URL, result.getAuthenticationURL());
					// Needed because mContext may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			} else if (mReceiver != null && mReceiver == mLoginReceiver) {
				TwitterHelper.this.mContext.unregisterReceiver(mReceiver);
				mLoginReceiver = null;
			}
			
		}
	}
}
