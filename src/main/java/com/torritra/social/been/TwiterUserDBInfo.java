package com.torritra.social.been;

/**
 * One row of the local Twitter friend table (TwitterDBHelper): the row id, the Twitter user id
 * and the profile fields stored with it.
 */
public class TwiterUserDBInfo {

	private String dbId;
	private String twiterId;
	private String name;
	private String description;
	private String language;
	private String profileImagePath;
	private String backImageName;
	private String screenName;
	private String status;

	public String getTwiterId() {
		return twiterId;
	}

	public void setTwiterId(String twiterId) {
		this.twiterId = twiterId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setProfileImagePath(String profileImagePath) {
		this.profileImagePath = profileImagePath;
	}

	public void setBackImageName(String backImageName) {
		this.backImageName = backImageName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
