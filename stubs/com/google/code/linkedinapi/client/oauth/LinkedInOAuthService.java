// Stand-in for com.google.code.linkedinapi.client.oauth.LinkedInOAuthService of linkedin-j (not the real library): the OAuth steps
// against the stub server. The account that signs in is the stand-in account named by the system property "torritra.linkedin.account"
// (unset: the stub server's default account); the stub server's authorization page sends the browser on to the callback with a verifier.
package com.google.code.linkedinapi.client.oauth;

import com.google.code.linkedinapi.client.StandInServer;

import org.json.JSONObject;

public class LinkedInOAuthService {

	private final String consumerKey;

	LinkedInOAuthService(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public LinkedInRequestToken getOAuthRequestToken(String callbackUrl) {
		JSONObject answer = StandInServer.get("/stub/linkedin/oauth/requestToken", "account", System.getProperty("torritra.linkedin.account"),
				"oauth_callback", callbackUrl, "oauth_consumer_key", consumerKey);
		LinkedInRequestToken requestToken = new LinkedInRequestToken(answer.optString("oauth_token"), answer.optString("oauth_token_secret"));
		requestToken.setAuthorizationUrl(System.getProperty("torritra.server").replaceAll("/+$", "") + "/stub/linkedin/oauth/authorize?oauth_token="
				+ requestToken.getToken());
		return requestToken;
	}

	public LinkedInAccessToken getOAuthAccessToken(LinkedInRequestToken requestToken, String oauthVerifier) {
		JSONObject answer = StandInServer.get("/stub/linkedin/oauth/accessToken", "oauth_token", requestToken.getToken(), "oauth_token_secret",
				requestToken.getTokenSecret(), "oauth_verifier", oauthVerifier);
		return new LinkedInAccessToken(answer.optString("oauth_token"), answer.optString("oauth_token_secret"));
	}
}
