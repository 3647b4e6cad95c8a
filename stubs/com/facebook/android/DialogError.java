// Stand-in for com.facebook.android.DialogError of the legacy Facebook SDK API (not the real library).
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
