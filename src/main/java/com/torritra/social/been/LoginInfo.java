package com.torritra.social.been;

import android.util.Base64;

import com.torritra.social.helper.ParceLinkedInQueryParamiter;
import com.torritra.social.helper.ParceTwitterQueryParamiter;

/**
 * Reply of the e-mail and social log-ins. Counts and flags are kept as the strings the server
 * sends; the connected flags are "1" for a network linked to the account. The secret keys are the
 * base64 (Base64.DEFAULT) text of an OAuth query string, as the profile sync stores them, e.g.
 * "oauth_token=..&oauth_token_secret=..[&user_id=..&screen_name=..]".
 */
public class LoginInfo {

	private String status;
	private String message;
	private String user_id;
	private String emailId;
	private String password;
	private String is_register;
	private String notificationBage;
	private String messageBageCount;
	private String sync_fb;
	private String sync_linkedin;
	private boolean connectedFacebook = false;
	private boolean connectedLinkedIn = false;
	private boolean connectedTwitter = false;
	private String linkedin_id;
	private String linkedin_secret_key;
	private String twitter_secret_key;

	/**
	 * Both stay null until the matching parceAndSet...FromBase64 method has run.
	 */
	public ParceLinkedInQueryParamiter linkedInQueryParamiter;
	public ParceTwitterQueryParamiter twitterQueryParamiter;

	/**
	 * Decodes linkedin_secret_key and splits it into token and token secret. A missing or
	 * undecodable key gives an empty query, so the getters then return "".
	 */
	public void parceAndSetLinkedInParamiterFromBase64() {
		linkedInQueryParamiter = new ParceLinkedInQueryParamiter(decodeBase64(getLinkedin_secret_key()));
	}

	/**
	 * Decodes twitter_secret_key and splits it into token, token secret, user id and screen
	 * name, with the same fallback as the LinkedIn one.
	 */
	public void parceAndSetTwitterParamiterFromBase64() {
		twitterQueryParamiter = new ParceTwitterQueryParamiter(decodeBase64(getTwitter_secret_key()));
	}

	private String decodeBase64(String base64Text) {
		String decoded = "";
		try {
			decoded = new String(Base64.decode(base64Text, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decoded;
	}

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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIs_register() {
		return is_register;
	}

	public void setIs_register(String is_register) {
		this.is_register = is_register;
	}

	public String getNotificationBage() {
		return notificationBage;
	}

	public void setNotificationBage(String notificationBage) {
		this.notificationBage = notificationBage;
	}

	public String getMessageBageCount() {
		return messageBageCount;
	}

	public void setMessageBageCount(String messageBageCount) {
		this.messageBageCount = messageBageCount;
	}

	public String getSync_fb() {
		return sync_fb;
	}

	public void setSync_fb(String sync_fb) {
		this.sync_fb = sync_fb;
	}

	public String getSync_linkedin() {
		return sync_linkedin;
	}

	public void setSync_linkedin(String sync_linkedin) {
		this.sync_linkedin = sync_linkedin;
	}

	public boolean isConnectedFacebook() {
		return connectedFacebook;
	}

	public void setConnectedFacebook(boolean connectedFacebook) {
		this.connectedFacebook = connectedFacebook;
	}

	public boolean isConnectedLinkedIn() {
		return connectedLinkedIn;
	}

	public void setConnectedLinkedIn(boolean connectedLinkedIn) {
		this.connectedLinkedIn = connectedLinkedIn;
	}

	public boolean isConnectedTwitter() {
		return connectedTwitter;
	}

	public void setConnectedTwitter(boolean connectedTwitter) {
		this.connectedTwitter = connectedTwitter;
	}

	public String getLinkedin_id() {
		return linkedin_id;
	}

	public void setLinkedin_id(String linkedin_id) {
		this.linkedin_id = linkedin_id;
	}

	public String getLinkedin_secret_key() {
		return linkedin_secret_key;
	}

	public void setLinkedin_secret_key(String linkedin_secret_key) {
		this.linkedin_secret_key = linkedin_secret_key;
	}

	public String getTwitter_secret_key() {
		return twitter_secret_key;
	}

	public void setTwitter_secret_key(String twitter_secret_key) {
		this.twitter_secret_key = twitter_secret_key;
	}
}
