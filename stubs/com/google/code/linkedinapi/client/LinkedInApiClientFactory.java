// Stand-in for com.google.code.linkedinapi.client.LinkedInApiClientFactory of linkedin-j (not the real library).
package com.google.code.linkedinapi.client;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;

public class LinkedInApiClientFactory {

	private LinkedInApiClientFactory() {
	}

	/**
	 * The stand-in server needs no consumer key on the API calls.
	 */
	public static LinkedInApiClientFactory newInstance(String consumerKey, String consumerSecret) {
		return new LinkedInApiClientFactory();
	}

	public LinkedInApiClient createLinkedInApiClient(LinkedInAccessToken accessToken) {
		return new LinkedInApiClient(accessToken);
	}
}
