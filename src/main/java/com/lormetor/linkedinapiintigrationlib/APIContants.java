package com.lormetor.linkedinapiintigrationlib;

import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;

/**
 * LinkedIn keys of the library and the linkedin-j objects made from them.
 */
public class APIContants {

	/** Placeholders, not real keys: put the app's own consumer key and secret here. */
	public static final String CONSUMER_KEY = "PLACEHOLDER_LINKEDIN_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "PLACEHOLDER_LINKEDIN_CONSUMER_SECRET";

	/**
	 * Where the authorization page sends the browser when the user has let the app in (with oauth_token and oauth_verifier); the
	 * auth dialog catches URLs starting with this.
	 */
	public static final String OAUTH_CALLBACK_URL = "x-oauthflow-linkedin://callback";

	public static final LinkedInOAuthService OAUTH_SERVICE = LinkedInOAuthServiceFactory.getInstance().createLinkedInOAuthService(CONSUMER_KEY,
			CONSUMER_SECRET);

	public static final LinkedInApiClientFactory FACTORY = LinkedInApiClientFactory.newInstance(CONSUMER_KEY, CONSUMER_SECRET);
}
