// Stand-in for com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory of linkedin-j (not the real library).
package com.google.code.linkedinapi.client.oauth;

public class LinkedInOAuthServiceFactory {

	private static final LinkedInOAuthServiceFactory INSTANCE = new LinkedInOAuthServiceFactory();

	private LinkedInOAuthServiceFactory() {
	}

	public static LinkedInOAuthServiceFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * consumerSecret is ignored here; linkedin-j signs requests with it.
	 */
	public LinkedInOAuthService createLinkedInOAuthService(String consumerKey, String consumerSecret) {
		return new LinkedInOAuthService(consumerKey);
	}
}
