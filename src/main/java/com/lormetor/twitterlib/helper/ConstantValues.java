package com.lormetor.twitterlib.helper;

/**
 * Twitter keys of the library: the app's consumer key/secret, the OAuth callback, the extra that carries the authentication URL to
 * the web view, and the default SharedPreferences keys of the signed-in user.
 */
public class ConstantValues {

	/** Placeholders, not real keys: put the app's own consumer key and secret here. */
	public static final String TWITTER_CONSUMER_KEY = "PLACEHOLDER_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "PLACEHOLDER_TWITTER_CONSUMER_SECRET";

	/**
	 * Where the authentication page sends the browser when the user has let the app in; a web view that meets a URL starting with
	 * this reads oauth_verifier from it.
	 */
	public static final String TWITTER_CALLBACK_URL = "x-oauthflow-twitter://callback";

	/** Intent extra of the OAuth web view: the authentication URL to open. */
	public static final String STRING_EXTRA_AUTHENCATION_URL = "AuthencationUrl";

	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN = "TWITTER_OAUTH_TOKEN";
	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET = "TWITTER_OAUTH_TOKEN_SECRET";
	/** boolean */
	public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "TWITTER_IS_LOGGED_IN";
	/** long */
	public static final String PREFERENCE_TWITTER_LOGEDIN_USER_ID = "TWITTER_LOGEDIN_USER_ID";
	public static final String PREFRENCE_TWITER_SCREEN_NAME = "TWITTER_SCREEN_NAME";
}
