package com.lormetor.twitterlib.helper;

import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Holds the one TwitterFactory of the app (consumer key and secret of ConstantValues; every other setting is twitter4j's own,
 * so twitter4j.properties or twitter4j.* system properties apply), the shared Twitter and the request token of a pending sign-in.
 */
public final class TwitterUtil {

	private static final String TWITTER_LOG = "TWITTER_LIB_LOG";

	private static TwitterUtil instance = new TwitterUtil();

	private TwitterFactory twitterFactory;
	private Twitter twitter;
	private RequestToken requestToken;

	private TwitterUtil() {
		ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
		configurationBuilder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
		configurationBuilder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
		twitterFactory = new TwitterFactory(configurationBuilder.build());
		twitter = twitterFactory.getInstance();
	}

	public static TwitterUtil getInstance() {
		return instance;
	}

	/**
	 * Starts over with no token and no pending sign-in (log-out).
	 */
	public void reset() {
		instance = new TwitterUtil();
	}

	public TwitterFactory getTwitterFactory() {
		return twitterFactory;
	}

	/**
	 * From now on getTwitter acts for the user of this token.
	 */
	public void setTwitterFactory(AccessToken accessToken) {
		twitter = twitterFactory.getInstance(accessToken);
	}

	public Twitter getTwitter() {
		return twitter;
	}

	/**
	 * The request token of the pending sign-in, fetched (with the callback URL) on first use; null if it could not be had. Makes
	 * a network call, so not on the UI thread.
	 */
	public RequestToken getRequestToken() {
		if (requestToken == null) {
			try {
				requestToken = twitterFactory.getInstance().getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
			} catch (TwitterException e) {
				e.printStackTrace();
				showTwiterLog("Error in getting request token");
			}
		}
		return requestToken;
	}

	public static void showTwiterLog(String message) {
		Log.v(TWITTER_LOG, message);
	}
}
