package com.torritra.social.been;

/**
 * Reply of the image upload: status is "Success" when the server stored the picture, message is
 * the server's text.
 */
public class UploadImageInfo {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
