// Stand-in for com.facebook.FacebookException of the Facebook SDK 3.x (not the real library).
package com.facebook;

public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}

	public FacebookException(Throwable throwable) {
		super(throwable);
	}
}
