// Stand-in for com.google.code.linkedinapi.client.enumeration.ProfileField of linkedin-j (not the real library): the profile fields
// the app asks for (the stand-in server answers with the whole stand-in profile whatever is asked).
package com.google.code.linkedinapi.client.enumeration;

public enum ProfileField {
	FIRST_NAME, LAST_NAME, PICTURE_URL, MAIN_ADDRESS, INDUSTRY, HEADLINE, SUMMARY, POSITIONS, EDUCATIONS, LANGUAGES, SKILLS, INTERESTS,
	PHONE_NUMBERS, EMAIL_ADDRESS, CONNECTIONS, DATE_OF_BIRTH, PUBLIC_PROFILE_URL
}
