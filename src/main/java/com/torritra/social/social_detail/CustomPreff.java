/*
 * Keeps the current user's profile as strings in the preference store inherited from
 * UsaerLoginPreferenceUtil, one constant key per field. Each getter and setter pair reads and
 * writes its single key through the inherited loadPreferences and savePreferences. The profile
 * bitmap is the exception: it lives only in a static field shared by every instance and is not
 * persisted. clearAllCustomPreffefence blanks every string key except the GCM token key and drops
 * the bitmap, so the token outlives a profile clear.
 */
package com.torritra.social.social_detail;

import android.content.Context;
import android.graphics.Bitmap;

import com.torritra.social.helper.UsaerLoginPreferenceUtil;

public class CustomPreff extends UsaerLoginPreferenceUtil {

	/**
	 * These key strings are what saved values are stored under; changing one orphans whatever was
	 * saved under the old string. Their custom_ prefix keeps them apart from the registration_ and
	 * ln_ keys used by the sibling classes.
	 */
	public static final String CUSTOM_FIRST_NAME_PREF = "custom_first_name_preff";
	public static final String CUSTOM_LAST_NAME_PREF = "custom_last_name_preff";
	public static final String CUSTOM_EMAIL_PREF = "custom_email_preff";
	public static final String CUSTOM_DATE_OF_BIRTH_PREF = "custom_date_of_birth_preff";
	public static final String CUSTOM_INDUSTRY_PREF = "custom_industry_preff";
	public static final String CUSTOM_INDUSTRY_NAME_PREF = "custom_industry_name_preff";
	public static final String CUSTOM_USER_ID_PREFF = "custom_user_id_preff";
	public static final String CUSTOM_GENDER_PREFF = "custom_gender_preff";
	public static final String CUSTOM_PHONE_PREFF = "custom_phone_preff";
	public static final String CUSTOM_ABOUT_ME_PREFF = "custom_about_me_preff";
	public static final String CUSTOM_DESIGNAITON_PREFF = "custom_designation_preff";
	public static final String CUSTOM_WEB_SITE_PREFF = "custom_web_site_preff";
	public static final String CUSTOM_INTERESTS_PREFF = "custom_interests_preff";
	public static final String CUSTOM_INTERESTS_NAME_PREFF = "custom_interests_name_preff";
	/**
	 * This key does not follow the custom_ pattern of its neighbours, and it is the key that
	 * getImg and setImg use.
	 */
	public static final String CUSTOM_INTERESTS_IMG_PREFF = "interestimg";
	public static final String CUSTOM_ORGANIZATION_PREFF = "custom_organization_preff";
	public static final String CUSTOM_CITY_PREFF = "custom_city_preff";
	public static final String CUSTOM_STATE_PREFF = "custom_state_preff";
	public static final String CUSTOM_COUNTRY_PREFF = "custom_country_preff";
	/**
	 * This key is not in the list that clearAllCustomPreffefence blanks, so a saved token stays
	 * after a profile clear.
	 */
	public static final String GCM_TOKEN_ID_PREF = "ADF1056EAS_gcm_token_pref";

	public static final String CUSTOM_PROFILE_IMAGE = "custom_profile_image";
	public static final String CUSTOM_PROFILE_IMAGE_FB = "custom_profile_image_fb";
	/**
	 * Because the field is static, a bitmap set through any CustomPreff instance is seen by all of
	 * them, and it holds only in memory until the process ends.
	 */
	public static Bitmap CUSTOM_PROFILE_IMAGE_BITMAP = null;

	
	/**
	 * The context goes straight to the parent, which decides which store the keys below are read
	 * from and written to.
	 */
	public CustomPreff(Context context) {
		super(context);
	}

	/**
	 * Returns whatever setGCMTokenId last saved under the token key.
	 */
	public String getSavedGcmTokenId() {
		return loadPreferences(GCM_TOKEN_ID_PREF);
	}
	public void setGCMTokenId(String gcmId) {
		savePreferences(GCM_TOKEN_ID_PREF, gcmId);
	}
	public String getFirstName() {
		return loadPreferences(CUSTOM_FIRST_NAME_PREF);
	}

	public void setFirstName(String firstName) {
		savePreferences(CUSTOM_FIRST_NAME_PREF, firstName);
	}

	public String getLastName() {
		return loadPreferences(CUSTOM_LAST_NAME_PREF);
	}

	public void setLastName(String lastName) {
		savePreferences(CUSTOM_LAST_NAME_PREF, lastName);
	}

	// profile image web url
	public void setProfileImage1(String profilePic){
		// Stored as a plain string with no format check, separately from the in-memory bitmap held
		// by setProfileImage.
		savePreferences(CUSTOM_PROFILE_IMAGE, profilePic);
	}
	public String getProfileImage1(){
		return loadPreferences(CUSTOM_PROFILE_IMAGE);
	}
	
	// profile image fb web url
	public void setProfileImageFB(String profilePic){
		// Kept under its own key, so it is tracked apart from the value set by setProfileImage1.
		savePreferences(CUSTOM_PROFILE_IMAGE_FB, profilePic);
	}
	public String getProfileImageFB() {
		return loadPreferences(CUSTOM_PROFILE_IMAGE_FB);
	}

	public String getEmail() {
		return loadPreferences(CUSTOM_EMAIL_PREF);
	}

	public void setEmail(String email) {
		savePreferences(CUSTOM_EMAIL_PREF, email);
	}

	public String getDateOfBirth() {
		return loadPreferences(CUSTOM_DATE_OF_BIRTH_PREF);
	}

	public void setDateOfBirth(String dateOfBirth) {
		savePreferences(CUSTOM_DATE_OF_BIRTH_PREF, dateOfBirth);
	}
	/**
	 * getIndustry and getIndustryName use separate keys, so a caller updating one has to update
	 * the other itself to keep them in step.
	 */
	public String getIndustry() {
		return loadPreferences(CUSTOM_INDUSTRY_PREF);
	}
	public void setIndustry(String industry) {
		savePreferences(CUSTOM_INDUSTRY_PREF, industry);
	}

	public String getIndustryName() {
		return loadPreferences(CUSTOM_INDUSTRY_NAME_PREF);
	}

	public void setIndustryName(String industryName) {
		savePreferences(CUSTOM_INDUSTRY_NAME_PREF, industryName);
	}

	/**
	 * The user id is stored as a string like every other field here.
	 */
	public String getUserId() {
		return loadPreferences(CUSTOM_USER_ID_PREFF);
	}

	public void setUserId(String userId) {
		savePreferences(CUSTOM_USER_ID_PREFF, userId);
	}


	public String getGender() {
		return loadPreferences(CUSTOM_GENDER_PREFF);
	}

	public void setGender(String gender) {
		savePreferences(CUSTOM_GENDER_PREFF, gender);
	}
	
	public String getPhone() {
		return loadPreferences(CUSTOM_PHONE_PREFF);
	}

	public void setPhone(String phone) {
		savePreferences(CUSTOM_PHONE_PREFF, phone);
	}

	public String getAboutMe() {
		return loadPreferences(CUSTOM_ABOUT_ME_PREFF);
	}

	public void setAboutMe(String aboutMe) {
		savePreferences(CUSTOM_ABOUT_ME_PREFF, aboutMe);
	}

	public String getDesignation() {
		return loadPreferences(CUSTOM_DESIGNAITON_PREFF);
	}

	public void setDesignation(String designation) {
		savePreferences(CUSTOM_DESIGNAITON_PREFF, designation);
	}

	public String getWebSite() {
		return loadPreferences(CUSTOM_WEB_SITE_PREFF);
	}

	public void setWebSite(String webSite) {
		savePreferences(CUSTOM_WEB_SITE_PREFF, webSite);
	}
	
	/**
	 * Interests, their names and the image value from getImg sit under three separate keys;
	 * nothing here keeps them consistent with each other.
	 */
	public String getInterests() {
		return loadPreferences(CUSTOM_INTERESTS_PREFF);
	}

	public void setInterests(String interests) {
		savePreferences(CUSTOM_INTERESTS_PREFF, interests);
	}
	
	public  String getInterestsNames(){
		return loadPreferences(CUSTOM_INTERESTS_NAME_PREFF);
	}
	
	public  void setInterestsNames(String interestsName){
		savePreferences(CUSTOM_INTERESTS_NAME_PREFF, interestsName);
	}
	
	public  String getImg(){
		return loadPreferences(CUSTOM_INTERESTS_IMG_PREFF);
	}
	
	public  void setImg(String img){
		savePreferences(CUSTOM_INTERESTS_IMG_PREFF, img);
	}
	
	public String getOrganization() {
		return loadPreferences(CUSTOM_ORGANIZATION_PREFF);
	}

	public void setOrganization(String organization) {
		savePreferences(CUSTOM_ORGANIZATION_PREFF, organization);
	}

	public String getCity() {
		return loadPreferences(CUSTOM_CITY_PREFF);
	}

	public void setCity(String city) {
		savePreferences(CUSTOM_CITY_PREFF, city);
	}

	public String getState() {
		return loadPreferences(CUSTOM_STATE_PREFF);
	}

	public void setState(String state) {
		savePreferences(CUSTOM_STATE_PREFF, state);
	}

	public String getCountry() {
		return loadPreferences(CUSTOM_COUNTRY_PREFF);
	}

	public void setCountry(String country) {
		savePreferences(CUSTOM_COUNTRY_PREFF, country);
	}

	/**
	 * Returns the shared static bitmap, which is null until setProfileImage is called and again
	 * after clearAllCustomPreffefence.
	 */
	public Bitmap getProfileImage() {
		return CUSTOM_PROFILE_IMAGE_BITMAP;
	}

	public void setProfileImage(Bitmap bitmapProfileImage) {
		// This replaces the bitmap for every instance at once, not just this one.
		CUSTOM_PROFILE_IMAGE_BITMAP = bitmapProfileImage;
	}

	/**
	 * Overwrites 21 string keys with "" instead of removing them; the GCM token key is the one
	 * stored key it leaves untouched.
	 */
	public void clearAllCustomPreffefence() {
		savePreferences(CUSTOM_FIRST_NAME_PREF, "");
		savePreferences(CUSTOM_LAST_NAME_PREF, "");
		savePreferences(CUSTOM_EMAIL_PREF, "");
		savePreferences(CUSTOM_DATE_OF_BIRTH_PREF, "");
		savePreferences(CUSTOM_INDUSTRY_PREF, "");
		savePreferences(CUSTOM_INDUSTRY_NAME_PREF, "");
		savePreferences(CUSTOM_USER_ID_PREFF, "");
		savePreferences(CUSTOM_GENDER_PREFF, "");
		savePreferences(CUSTOM_PHONE_PREFF, "");
		savePreferences(CUSTOM_ABOUT_ME_PREFF, "");
		savePreferences(CUSTOM_DESIGNAITON_PREFF, "");
		savePreferences(CUSTOM_WEB_SITE_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_NAME_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_IMG_PREFF, "");
		savePreferences(CUSTOM_ORGANIZATION_PREFF, "");
		savePreferences(CUSTOM_CITY_PREFF, "");
		savePreferences(CUSTOM_STATE_PREFF, "");
		savePreferences(CUSTOM_COUNTRY_PREFF, "");
		savePreferences(CUSTOM_PROFILE_IMAGE, "");
		savePreferences(CUSTOM_PROFILE_IMAGE_FB, "");
		
		// The bitmap is reset separately because it lives outside the preference store and the
		// writes above never reach it.
		CUSTOM_PROFILE_IMAGE_BITMAP = null;
	}
}
