// Stand-in for com.google.code.linkedinapi.client.LinkedInApiClientException of linkedin-j (not the real library): a failed call.
package com.google.code.linkedinapi.client;

public class LinkedInApiClientException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LinkedInApiClientException(String message) {
		super(message);
	}

	public LinkedInApiClientException(Throwable cause) {
		super(cause);
	}
}
