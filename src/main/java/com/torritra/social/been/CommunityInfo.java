/*
 * Holds one member's profile fields behind plain getters and setters, plus a few derived views: a
 * display name, the two header-row tests and a LinkedIn check. The Parcel constructor and
 * writeToParcel must stay field for field in step, so a new field goes at the same position in
 * both. As a Serializable class with no declared serialVersionUID, its default id is computed from
 * the class structure, so changing its fields can make earlier cache files fail to read back.
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One member of an event's or festival's community (a user who joined it). Serializable for the
 * community cache files, Parcelable for the Intent that opens the member's profile.
 * in_connection is 1 ("not in connection") until the community list finds the member among the
 * viewer's LinkedIn, Twitter or Facebook contacts and sets it to 0. flagForHeaderSet marks the
 * list's section header rows: 1 = "In connection", 2 = "Not in connection", 0 = a member.
 * Natural order puts in_connection 0 before 1 and keeps the given order otherwise.
 */
public class CommunityInfo implements Serializable, Parcelable, Comparable<CommunityInfo> {

	private String userId;
	private String firstName;
	private String lastName;
	private String emailid;
	private String profile_img;
	private String designation;
	private String organization;
	private String aboutme;
	private String address;
	private String city;
	private String country;
	private String industry;
	private String industryname;
	private String interest;
	private String interestname;
	private String interestimg;
	private String website;
	private String facebookId;
	private String linkedId;
	private String linkedInPublicUrl;
	private String twitterId;
	private String twiterPublicUrl;
	private String rating_desc;
	private boolean facebookConnected = false;
	private boolean linkedInConnected = false;
	private boolean twitterConnected = false;
	/**
	 * 0 until the server or a setter gives a rating.
	 */
	private int rating = 0;
	/**
	 * Defaults to 1, so a member nobody has matched against the viewer's contacts sorts after
	 * those who were matched.
	 */
	private int in_connection = 1;
	/**
	 * 0 marks an ordinary member row, which is what every parsed member starts as.
	 */
	private int flagForHeaderSet = 0;

	/**
	 * Leaves every string null and the ints at the defaults above, for code that fills the fields
	 * through setters.
	 */
	public CommunityInfo() {

	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: the strings, then the three
	 * connected flags, then rating, in_connection and flagForHeaderSet.
	 */
	public CommunityInfo(Parcel in) {
		// readString returns null for a string that was written as null, so null fields come
		// through unchanged.
		userId = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		emailid = in.readString();
		profile_img = in.readString();
		designation = in.readString();
		organization = in.readString();
		aboutme = in.readString();
		address = in.readString();
		city = in.readString();
		country = in.readString();
		industry = in.readString();
		industryname = in.readString();
		interest = in.readString();
		interestname = in.readString();
		interestimg = in.readString();
		website = in.readString();
		facebookId = in.readString();
		linkedId = in.readString();
		linkedInPublicUrl = in.readString();
		twitterId = in.readString();
		twiterPublicUrl = in.readString();
		rating_desc = in.readString();
		// The booleans travel as ints; 1 reads as true and any other value as false.
		facebookConnected = in.readInt() == 1;
		linkedInConnected = in.readInt() == 1;
		twitterConnected = in.readInt() == 1;
		rating = in.readInt();
		in_connection = in.readInt();
		flagForHeaderSet = in.readInt();
	}

	@Override
	public int describeContents() {
		// The class holds no file descriptors, so there are no special contents to report.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(emailid);
		dest.writeString(profile_img);
		dest.writeString(designation);
		dest.writeString(organization);
		dest.writeString(aboutme);
		dest.writeString(address);
		dest.writeString(city);
		dest.writeString(country);
		dest.writeString(industry);
		dest.writeString(industryname);
		dest.writeString(interest);
		dest.writeString(interestname);
		dest.writeString(interestimg);
		dest.writeString(website);
		dest.writeString(facebookId);
		dest.writeString(linkedId);
		dest.writeString(linkedInPublicUrl);
		dest.writeString(twitterId);
		dest.writeString(twiterPublicUrl);
		dest.writeString(rating_desc);
		// Written as 1 or 0 to match the == 1 test in the Parcel constructor.
		dest.writeInt(facebookConnected ? 1 : 0);
		dest.writeInt(linkedInConnected ? 1 : 0);
		dest.writeInt(twitterConnected ? 1 : 0);
		dest.writeInt(rating);
		dest.writeInt(in_connection);
		dest.writeInt(flagForHeaderSet);
	}

	/**
	 * Android rebuilds the object through this public static field, which must keep the name
	 * CREATOR.
	 */
	public static final Parcelable.Creator<CommunityInfo> CREATOR = new Parcelable.Creator<CommunityInfo>() {

		@Override
		public CommunityInfo createFromParcel(Parcel in) {
			return new CommunityInfo(in);
		}

		@Override
		public CommunityInfo[] newArray(int size) {
			return new CommunityInfo[size];
		}
	};

	/**
	 * Members found in the viewer's connections (in_connection 0) come before the others
	 * (in_connection 1); the community adapter places its section headers on that split.
	 */
	@Override
	public int compareTo(CommunityInfo another) {
		// With values 0 and 1 the result is -1, 0 or 1; e.g. a member with 0 compared to one with
		// 1 gives 0 - 1 = -1, so the first one sorts ahead.
		return getIn_connection() - another.getIn_connection();
	}

	/**
	 * First and last name joined by a space, e.g. "Ann Lee"; a missing part is left out.
	 */
	public String getFullName() {
		// Starting from "" means a member with neither name gives "" and never null.
		String fullName = "";
		if (getFirstName() != null) {
			fullName = getFirstName();
		}
		// Trace: first null and last "Lee" give " Lee", trimmed to "Lee"; first "Ann" and last "
		// " give "Ann", since a blank last name is skipped; a first name alone is returned
		// untrimmed.
		if (getLastName() != null && getLastName().trim().length() != 0) {
			fullName = (fullName + " " + getLastName()).trim();
		}
		return fullName;
	}

	/**
	 * The name shown in the community lists; the same text as getFullName.
	 */
	public String getUserFullName() {
		return getFullName();
	}

	/**
	 * True only for the "In connection" header row (flag 1).
	 */
	public boolean isInConnectionHeader() {
		return getFlagForHeaderSet() == 1;
	}

	/**
	 * Despite its name, this reads the header flag, not in_connection: it is true only for the
	 * "Not in connection" header row (flag 2).
	 */
	public boolean isNotInConnection() {
		return getFlagForHeaderSet() == 2;
	}

	/**
	 * True when the member signed in with LinkedIn at least once, i.e. the server knows a LinkedIn
	 * id for the member.
	 */
	public boolean isLinkedInLogedIn() {
		boolean result = false;
		try {
			// A null or blank id, e.g. "  ", gives false.
			if (getLinkedId() != null && getLinkedId().toString().trim().length() != 0) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public String getProfile_img() {
		return profile_img;
	}

	public void setProfile_img(String profile_img) {
		this.profile_img = profile_img;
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

	public String getAboutme() {
		return aboutme;
	}

	public void setAboutme(String aboutme) {
		this.aboutme = aboutme;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustryname() {
		return industryname;
	}

	public void setIndustryname(String industryname) {
		this.industryname = industryname;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterestname() {
		return interestname;
	}

	public void setInterestname(String interestname) {
		this.interestname = interestname;
	}

	public String getInterestimg() {
		return interestimg;
	}

	public void setInterestimg(String interestimg) {
		this.interestimg = interestimg;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	/**
	 * isLinkedInLogedIn decides from this value.
	 */
	public String getLinkedId() {
		return linkedId;
	}

	public void setLinkedId(String linkedId) {
		this.linkedId = linkedId;
	}

	public String getLinkedInPublicUrl() {
		return linkedInPublicUrl;
	}

	public void setLinkedInPublicUrl(String linkedInPublicUrl) {
		this.linkedInPublicUrl = linkedInPublicUrl;
	}

	public String getTwitterId() {
		return twitterId;
	}

	public void setTwitterId(String twitterId) {
		this.twitterId = twitterId;
	}

	public String getTwiterPublicUrl() {
		return twiterPublicUrl;
	}

	public void setTwiterPublicUrl(String twiterPublicUrl) {
		this.twiterPublicUrl = twiterPublicUrl;
	}

	public String getRating_desc() {
		return rating_desc;
	}

	public void setRating_desc(String rating_desc) {
		this.rating_desc = rating_desc;
	}

	public boolean isFacebookConnected() {
		return facebookConnected;
	}

	public void setFacebookConnected(boolean facebookConnected) {
		this.facebookConnected = facebookConnected;
	}

	public boolean isLinkedInConnected() {
		return linkedInConnected;
	}

	public void setLinkedInConnected(boolean linkedInConnected) {
		this.linkedInConnected = linkedInConnected;
	}

	public boolean isTwitterConnected() {
		return twitterConnected;
	}

	public void setTwitterConnected(boolean twitterConnected) {
		this.twitterConnected = twitterConnected;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public int getIn_connection() {
		return in_connection;
	}

	/**
	 * compareTo sorts by this value in ascending order, so setting it moves the member within the
	 * community list.
	 */
	public void setIn_connection(int in_connection) {
		this.in_connection = in_connection;
	}

	public int getFlagForHeaderSet() {
		return flagForHeaderSet;
	}

	/**
	 * A value other than 1 or 2 makes both header checks false, so the row is treated as a member
	 * row.
	 */
	public void setFlagForHeaderSet(int flagForHeaderSet) {
		this.flagForHeaderSet = flagForHeaderSet;
	}
}
