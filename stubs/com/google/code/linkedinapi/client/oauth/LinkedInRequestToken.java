// Stand-in for com.google.code.linkedinapi.client.oauth.LinkedInRequestToken of linkedin-j (not the real library).
package com.google.code.linkedinapi.client.oauth;

public class LinkedInRequestToken {

	private final String token;
	private final String tokenSecret;
	private String authorizationUrl;

	public LinkedInRequestToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	/**
	 * The page where the user lets the app in; it ends on the callback URL with oauth_token and oauth_verifier.
	 */
	public String getAuthorizationUrl() {
		return authorizationUrl;
	}

	public void setAuthorizationUrl(String authorizationUrl) {
		this.authorizationUrl = authorizationUrl;
	}
}
