/*
 * Holds the sign-up reply as one flat record of strings: whoever reads the reply fills it through
 * the setters, and later code reads back what it needs through the getters. Every field starts
 * null and stays null for any value that is never set. Nothing here checks, trims, converts or
 * defaults a value, so numbers such as the user id or the age stay text.
 */
package com.torritra.social.been;

/**
 * Reply of the sign-up (registration) call. The values are the strings the server sends under
 * the same names; industry is the industry name and industry_id its id.
 */
public class RegisterInfo {

	/**
	 * Kept exactly as sent; this class gives no status value any meaning, so any success check
	 * belongs to the caller.
	 */
	private String status;
	private String msg;
	/**
	 * Text, not a number: compare it with equals, and parse it only where a number is really
	 * needed.
	 */
	private String user_id;
	private String emailid;
	private String password;
	private String phone;
	private String gender;
	private String firstname;
	private String lastname;
	/**
	 * dob and age are stored separately; neither is worked out from the other here, so the two can
	 * disagree if they are set to values that do not match.
	 */
	private String dob;
	private String age;
	private String profile_img;
	private String aboutme;
	private String industry;
	private String industry_id;
	private String organization;
	private String interestname;
	private String interest;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getProfile_img() {
		return profile_img;
	}

	public void setProfile_img(String profile_img) {
		this.profile_img = profile_img;
	}

	public String getAboutme() {
		return aboutme;
	}

	public void setAboutme(String aboutme) {
		this.aboutme = aboutme;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public void setOrganiztion(String organization) {
		this.organization = organization;
	}

	public void setInterestname(String interestname) {
		this.interestname = interestname;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}
}
