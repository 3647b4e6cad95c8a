package com.torritra.social.been;

import java.io.Serializable;

/**
 * One sponsor of an event or festival. Serializable for the sponsor cache files and for the
 * Intent extra that opens the sponsor screen. lat and lng are doubles because the map screen reads
 * its extras back as Double; they stay 0.0 when the server sends none.
 */
public class SponsorsInfo implements Serializable {

	private String sponsorName;
	private String sponserTitle;
	private String description;
	private String emailId;
	private String logoImage;
	/**
	 * Drawable resource id the sponsor list puts behind the logo while it loads; 0 means none.
	 */
	private int sponsorProfileImgTemp;
	private String webSite;
	private String facebookWebSite;
	private String twitterPublicProfile;
	private String linkedInWebSiteTemp;
	private String address;
	private String city;
	private String country;
	private double lat;
	private double lng;
	private String organizationId;

	/**
	 * True only when the value is non-null and holds something other than whitespace. The other
	 * ...Available checks follow the same rule.
	 */
	public boolean isDescriptionAvaliable() {
		boolean result = false;
		try {
			if (getDescription() != null && getDescription().toString().trim().length() != 0) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean isFacebookPublicURLPageAvailable() {
		boolean result = false;
		try {
			if (getFacebookWebSite() != null && getFacebookWebSite().toString().trim().length() != 0) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean isTwitterPublicProfileAvailable() {
		boolean result = false;
		try {
			if (getTwitterPublicProfile() != null && getTwitterPublicProfile().toString().trim().length() != 0) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public String getSponsorName() {
		return sponsorName;
	}

	public void setSponsorName(String sponsorName) {
		this.sponsorName = sponsorName;
	}

	public String getSponserTitle() {
		return sponserTitle;
	}

	public void setSponserTitle(String sponserTitle) {
		this.sponserTitle = sponserTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public int getSponsorProfileImgTemp() {
		return sponsorProfileImgTemp;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	/**
	 * The sponsor's Facebook page (id or URL), used as the Like button's object id.
	 */
	public String getFacebookWebSite() {
		return facebookWebSite;
	}

	public void setFacebookWebSite(String facebookWebSite) {
		this.facebookWebSite = facebookWebSite;
	}

	/**
	 * Twitter profile URL; callers take the text after the last "/" as the screen name.
	 */
	public String getTwitterPublicProfile() {
		return twitterPublicProfile;
	}

	public void setTwitterPublicProfile(String twitterPublicProfile) {
		this.twitterPublicProfile = twitterPublicProfile;
	}

	public String getLinkedInWebSiteTemp() {
		return linkedInWebSiteTemp;
	}

	public void setLinkedInWebSiteTemp(String linkedInWebSiteTemp) {
		this.linkedInWebSiteTemp = linkedInWebSiteTemp;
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

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
}
