// Stand-in for com.facebook.SessionState of the Facebook SDK 3.x (not the real library): the states the stand-in Session passes through.
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
