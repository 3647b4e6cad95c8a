/*
 * Holds the Facebook-sourced profile as plain nullable strings, each value with its own setter. A
 * field that is never set stays null, so every getter may return null. No value is parsed or
 * checked: the birthdate, the locale and the languages keep whatever text was stored. The split
 * into first name, last name and a separate user name, and into city, state and country, is kept
 * as given and never rebuilt here.
 */
package com.torritra.social.been;

/**
 * Profile of the user signed in with Facebook, as FaceBookHelper2 reads it from the Graph user.
 */
public class UserInfoForFaceBook {

	/**
	 * The Facebook user id, kept as text and separate from any id the app's own server assigns.
	 */
	private String userFaceBookId;
	/**
	 * userName is stored on its own, apart from userFirstName and userLastName; nothing here
	 * builds one from the others, so they can disagree.
	 */
	private String userName;
	private String userFirstName;
	private String userLastName;
	private String userEmailId;
	private String userBirthdate;
	private String userLocale;
	private String userFaceBookLink;
	private String userLanguages;
	private String gender;
	/**
	 * city, state and country are separate fields; nothing here splits a combined location string
	 * into them, so the caller fills each one.
	 */
	private String city;
	private String state;
	private String country;
	/**
	 * Holds whatever image reference string was set; no URL is built or checked here.
	 */
	private String profileImage;
	private String aboutMe;
	private String designation;
	private String organization;
	private String webSite;

	public String getUserFaceBookId() {
		return userFaceBookId;
	}

	public void setUserFaceBookId(String userFaceBookId) {
		this.userFaceBookId = userFaceBookId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserFirstName() {
		return userFirstName;
	}

	public void setUserFirstName(String userFirstName) {
		this.userFirstName = userFirstName;
	}

	public String getUserLastName() {
		return userLastName;
	}

	public void setUserLastName(String userLastName) {
		this.userLastName = userLastName;
	}

	public String getUserEmailId() {
		return userEmailId;
	}

	public void setUserEmailId(String userEmailId) {
		this.userEmailId = userEmailId;
	}

	public String getUserBirthdate() {
		return userBirthdate;
	}

	public void setUserBirthdate(String userBirthdate) {
		this.userBirthdate = userBirthdate;
	}

	public void setUserLocale(String userLocale) {
		this.userLocale = userLocale;
	}

	public void setUserFaceBookLink(String userFaceBookLink) {
		this.userFaceBookLink = userFaceBookLink;
	}

	public void setUserLanguages(String userLanguages) {
		this.userLanguages = userLanguages;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public String getAboutMe() {
		return aboutMe;
	}

	public void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
}
