package com.torritra.social.been;

/**
 * Reply of the registration form submit. joined and register start false and are set by the
 * caller once the server accepted the form.
 */
public class RegistrationFormInfo {

	private String status;
	private boolean joined = false;
	private boolean register = false;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}
}
