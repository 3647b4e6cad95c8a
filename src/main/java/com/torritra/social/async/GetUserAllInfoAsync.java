/*
 * Fetches a user's profile from a given request URL in the background and copies each JSON field
 * that is present into a UserInfo. When the reply carries a non-empty user_id, a normalised subset
 * of the profile is written into CustomPreff before the listener is notified. The listener gets
 * null when the reply is null, empty or not a JSON object, and gets a partly filled UserInfo when
 * parsing stops at an exception. Normalisation turns the dob string into epoch milliseconds and
 * substitutes placeholder texts for a missing country or industry, and an empty string for a
 * missing city.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.social_detail.CustomPreff;
import com.lormetor.activityindicator.ActivityIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * This class is provide to get all user information's from server
 * @param context is used to initialize helper classes
 * @param requestBody is the full request url passed to the web service call
 * @param iGetUserAllInfoLisener is a callback to return async task result;
 */
public class GetUserAllInfoAsync extends AsyncTask<Void, Void, String> {
    /**
     * Passed unchanged to callWS, so it must already be the complete URL including any query.
     */
    private String mRequestBody;
    private IGetUserAllInfoLisener mIGetUserAllInfoLisener;
    private Context mContext;
    private ActivityIndicator mActivityIndicator;
    /**
     * Supplies the logged-in user id and email, read from preferences, when the profile is saved.
     */
    private GeneralHelper generalHelper;
    public GetUserAllInfoAsync(Context context, String requestBody, IGetUserAllInfoLisener iGetUserAllInfoLisener) {
        this.mIGetUserAllInfoLisener = iGetUserAllInfoLisener;
        this.mRequestBody = requestBody;
        this.mContext = context;
        this.mActivityIndicator = new ActivityIndicator(this.mContext);
        generalHelper=new GeneralHelper(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Returns the raw reply; null or empty replies are handled in onPostExecute.
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Dismissed before any parsing, so the indicator does not stay visible whatever the reply
        // turns out to be.
        if (mActivityIndicator.isShowing()) {
            mActivityIndicator.cancel();
        }
        // the response carries the password, so only its size is logged
        Log.d("m_tag", "getUserAllInfo result length = " + (result == null ? 0 : result.length()));

        // Stays null unless the reply is non-empty and its JSONObject constructor succeeds; the
        // listener receives it in every case.
        UserInfo mUserInfo = null;
        // Gates saving: it becomes true only from a present, non-empty user_id, so a reply holding
        // just status and msg reaches the listener without touching stored preferences.
        boolean hasUserData = false;

        // Null or empty replies skip parsing entirely and leave mUserInfo null.
        if (result != null && !result.isEmpty()) {

        try {
            JSONObject jsonObject = new JSONObject(result);

            mUserInfo = new UserInfo();

            // Each field is copied only when its key exists, so absent keys leave that UserInfo
            // field at its default.
            if (jsonObject.has("status")) {
                mUserInfo.setStatus(jsonObject.getString("status"));
            }

            if (jsonObject.has("msg")) {
                mUserInfo.setMsg(jsonObject.getString("msg"));
            }
            if (jsonObject.has("user_id")) {
                mUserInfo.setUser_id(jsonObject.getString("user_id"));
                hasUserData = !mUserInfo.getUser_id().isEmpty();
            }
            if (jsonObject.has("emailid")) {
                mUserInfo.setEmailid(jsonObject.getString("emailid"));
            }
            if (jsonObject.has("password")) {
                mUserInfo.setPassword(jsonObject.getString("password"));
            }
            if (jsonObject.has("phone")) {
                mUserInfo.setPhone(jsonObject.getString("phone"));
            }
            if (jsonObject.has("gender")) {
                mUserInfo.setGender(jsonObject.getString("gender"));
            }
            if (jsonObject.has("firstname")) {
                mUserInfo.setFirstname(jsonObject.getString("firstname"));
            }
            if (jsonObject.has("lastname")) {
                mUserInfo.setLastname(jsonObject.getString("lastname"));
            }
            if (jsonObject.has("dob")) {
                mUserInfo.setDob(jsonObject.getString("dob"));
            }
            if (jsonObject.has("age")) {
                mUserInfo.setAge(jsonObject.getString("age"));
            }
            if (jsonObject.has("profile_img")) {
                mUserInfo.setProfile_img(jsonObject.getString("profile_img"));
            }
            if (jsonObject.has("country")) {
                mUserInfo.setCountry(jsonObject.getString("country"));
            }
            if (jsonObject.has("city")) {
                mUserInfo.setCity(jsonObject.getString("city"));
            }
            if (jsonObject.has("aboutme")) {
                mUserInfo.setAboutme(jsonObject.getString("aboutme"));
            }
            if (jsonObject.has("designation")) {
                mUserInfo.setDesignation(jsonObject.getString("designation"));
            }
            if (jsonObject.has("industry")) {
                mUserInfo.setIndustry(jsonObject.getString("industry"));
            }
            if (jsonObject.has("industryname")) {
                mUserInfo.setIndustryname(jsonObject.getString("industryname"));
            }
            if (jsonObject.has("organization")) {
                mUserInfo.setOrganization(jsonObject.getString("organization"));
            }
            if (jsonObject.has("website")) {
                mUserInfo.setWebsite(jsonObject.getString("website"));
            }
            if (jsonObject.has("sync_linkedin")) {
                mUserInfo.setSync_linkedin(jsonObject.getString("sync_linkedin"));
            }
            if (jsonObject.has("sync_fb")) {
                mUserInfo.setSync_fb(jsonObject.getString("sync_fb"));
            }
            if (jsonObject.has("active")) {
                mUserInfo.setActive(jsonObject.getString("active"));
            }
            if (jsonObject.has("interest")) {
                mUserInfo.setInterest(jsonObject.getString("interest"));
            }
            if (jsonObject.has("interestname")) {
                // The server key interestname fills setInterest_name, which is later stored as the
                // interests names.
                mUserInfo.setInterest_name(jsonObject.getString("interestname"));
            }

            if (jsonObject.has("location_id")) {
                mUserInfo.setLocation_id(jsonObject.getString("location_id"));
            }

            if (jsonObject.has("last_login_type")) {
                mUserInfo.setLast_login_type(jsonObject.getString("last_login_type"));
            }
            if (jsonObject.has("create_time")) {
                mUserInfo.setCreate_time(jsonObject.getString("create_time"));
            }
            if (jsonObject.has("update_time")) {
                mUserInfo.setUpdate_time(jsonObject.getString("update_time"));
            }

        } catch (Exception e) {

        }
        }

        // A parse exception after user_id was read still saves the fields copied before it.
        if (hasUserData) {
            saveAllUserInfoToPreff(mUserInfo);
        }
        // Called even when mUserInfo is null, so the listener must handle a null argument.
        mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(mUserInfo);

    }


    /**
     * Normalises UserInfo values and writes them into CustomPreff; the user id and email come from
     * the app's stored preferences rather than from the reply.
     */
    private void saveAllUserInfoToPreff(final UserInfo userInfo) {

            if (userInfo != null) {
            String mFirstname = null;
            String mLastname = null;
            // Zero stands for no date of birth and is also the fallback when conversion fails.
            long dobMiliies = 0;
            String mGenderMenu = null;
            String mFieldMobileNumber = null;
            String mCountry = null;
            String mIndustry = null;
            String mIndustryName = null;
            String mCity = null;
            String mAbout = null;
            String mDesignation = null;
            String mInstitution = null;
            String mInterests = null;
            String mInterestNames = null;
            String mWebsite = null;


            mFirstname = userInfo.getFirstname();
            mLastname = userInfo.getLastname();
            mGenderMenu = userInfo.getGender();
            mFieldMobileNumber = userInfo.getPhone();
            mCountry = userInfo.getCountry();
            mIndustry = userInfo.getIndustry();
            // Industry id and name are read as a pair so they can be cleared together when the
            // name is missing.
            mIndustryName = userInfo.getIndustryname();

            try {
                // A null dob or the all-zero date "0000-00-00" stores 0; otherwise, for example,
                // "1990-05-17" becomes the epoch milliseconds of midnight that day in the device's
                // default time zone.
                if (userInfo.getDob() != null && !userInfo.getDob().equalsIgnoreCase("0000-00-00")) {
                    dobMiliies = getMillisFromDate(userInfo.getDob(), "yyyy-MM-dd");
                } else {
                    dobMiliies = 0;
                }

            } catch (Exception e) {
                e.printStackTrace();
                dobMiliies = 0;
                AppUtill.showLog("error while converting userInfo.getDob into long");
            }

            try {
                //if country selected not present then it will have Select Country msg in country spinner
                if (mCountry != null && !mCountry.isEmpty()) {
                    mCountry = userInfo.getCountry();
                } else {
                    mCountry = "Select Country";
                }

                //if industryName selected not present then it will have Select Industry msg in industry spinner
                if (mIndustryName == null || mIndustryName.isEmpty() || mIndustryName.equalsIgnoreCase("null")) {
                    // The literal string "null" from the server counts as missing, and the id is
                    // cleared so it does not point at an industry whose name was replaced by the
                    // placeholder.
                    mIndustry = "";
                    mIndustryName = "Select Industry";
                }
            } catch (Exception e) {

            }

            mCity = userInfo.getCity();
            // The empty check runs before trim, so a whitespace-only city such as "  " is kept as
            // is; only a value that trims to "null" is cleared.
            if(mCity == null || mCity.length() == 0 || mCity.trim().equalsIgnoreCase("null")){
                mCity = "";
            }
            mAbout = userInfo.getAboutme();
            mDesignation = userInfo.getDesignation();
            mInstitution = userInfo.getOrganization();
            mInterests = userInfo.getInterest();
            mInterestNames = userInfo.getInterest_name();
            mWebsite = userInfo.getWebsite();


            // Debug logging of the normalised values just before they are stored.
            AppUtill.showLog("first name = " + mFirstname);
            AppUtill.showLog("last name = " + mLastname);
            AppUtill.showLog("gender = " + mGenderMenu);
            AppUtill.showLog("dobTimeMillies = " + dobMiliies);
            AppUtill.showLog("country = " + mCountry);
            AppUtill.showLog("city = " + mCity);
            AppUtill.showLog("about me = " + mAbout);
            AppUtill.showLog("desiignation = " + mDesignation);
            AppUtill.showLog("industry = " + mIndustry);
            AppUtill.showLog("web site = " + mWebsite);
            AppUtill.showLog("getProfile_img = " + userInfo.getProfile_img());
            AppUtill.showLog("interests = " + mInterests);
            AppUtill.showLog("interestsName = " + mInterestNames);

            CustomPreff prefUserProfile = null;
            try {
                prefUserProfile = new CustomPreff(mContext);

                // Taken from preferences under logged_in_user_id, not from the user_id in the
                // reply.
                prefUserProfile.setUserId(generalHelper.loadPreferences("logged_in_user_id"));

                prefUserProfile.setFirstName(mFirstname);
                prefUserProfile.setLastName(mLastname);
                // The email likewise comes from preferences, not from the reply's emailid.
                prefUserProfile.setEmail(generalHelper.loadPreferences("logged_in_email_id"));
                prefUserProfile.setGender(mGenderMenu);
                prefUserProfile.setGender(mGenderMenu);
                prefUserProfile.setPhone(mFieldMobileNumber);
                // Stored as a decimal string, so a missing date of birth becomes "0".
                prefUserProfile.setDateOfBirth(dobMiliies + "");
                prefUserProfile.setAboutMe(mAbout);
                prefUserProfile.setIndustry(mIndustry);
                prefUserProfile.setIndustryName(mIndustryName);
                prefUserProfile.setDesignation(mDesignation);
                prefUserProfile.setInterests(mInterests);
                prefUserProfile.setInterestsNames(mInterestNames);
                prefUserProfile.setWebSite(mWebsite);
                prefUserProfile.setOrganization(mInstitution);
                prefUserProfile.setCity(mCity);
                prefUserProfile.setCountry(mCountry);
            } catch (Exception e) {
                // A failure here skips every setter after the one that threw.
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses date with the given pattern in the default locale and time zone and returns its epoch
     * milliseconds, or 0 when parsing fails.
     */
    private long getMillisFromDate(String date, String fromat) {
        long millies = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(fromat);

        Date d1 = null;

        try {
            d1 = formatter.parse(date);

            //in milliseconds
            long diff = d1.getTime();

            millies = diff;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millies;
    }


    //Client Interfaces

    public interface IGetUserAllInfoLisener {
        /**
         * Invoked from onPostExecute on the UI thread; userInfo may be null or only partly filled.
         */
        void onGetUserALlInfoCompleted(UserInfo userInfo);
    }
}
