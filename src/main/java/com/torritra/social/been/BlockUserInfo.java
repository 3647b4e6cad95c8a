package com.torritra.social.been;

/**
 * One row of the blocked-user list. The id is the blocked user's id, which is what an unblock
 * request sends back.
 */
public class BlockUserInfo {

	private String id;
	private String firstName;
	private String lastName;
	private String userProfilePicPath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Only the file name; callers put the profile image folder URL in front of it.
	 */
	public String getUserProfilePicPath() {
		return userProfilePicPath;
	}

	public void setUserProfilePicPath(String userProfilePicPath) {
		this.userProfilePicPath = userProfilePicPath;
	}
}
