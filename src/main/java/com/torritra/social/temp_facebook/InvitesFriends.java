/*
 * Plain holder for one friend shown in an invite list, with name, profession, Facebook id, image
 * URL and a selection flag, each set and read through its own accessor pair.
 */
package com.torritra.social.temp_facebook;

public class InvitesFriends {

	private String		friendName;

	private String		professionName;

	/**
	 * Starts unselected, so a new entry counts as chosen only after setSelected(true).
	 */
	private boolean		selected	= false;

	private String		facebookId;
	
	private String userImageUrl;

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getProfessionName() {
		return professionName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
