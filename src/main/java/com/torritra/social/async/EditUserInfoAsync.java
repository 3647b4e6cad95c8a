/*
 * Sends a user-profile edit request, parses the JSON reply into a UserInfo, reports it through
 * IEditUserInfoListener and then opens DashBoardActivity2. The progress indicator is shown as soon
 * as the task is constructed and is cancelled in onPostExecute after the listener has run. The
 * dashboard is started whatever the outcome, so the listener sees the result before the screen
 * changes.
 */
package com.torritra.social.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.DashBoardActivity2;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONObject;

/**
 * Calls the WS that edits the user information and parses the returned user.
 */

public class EditUserInfoAsync extends AsyncTask<Void, Void, String> {

	private Context myContext;
	/**
	 * Passed unchanged to GeneralHelper.callWS as the URL to request, and logged before the call.
	 */
	private String mRequestBody;
	private IEditUserInfoListener mIEditUserInfoListener;
	/**
	 * Passed back unchanged to onEditComplete.
	 */
	private LoginWithType mLoginWithType;
	private ActivityIndicator activityIndicator;

	public EditUserInfoAsync(Context context, String requestBody,
			IEditUserInfoListener iEditUserInfoListener,LoginWithType loginWithType) {
		mLoginWithType=loginWithType;
		this.mRequestBody = requestBody;
		this.myContext = context;
		mIEditUserInfoListener = iEditUserInfoListener;
		activityIndicator=new ActivityIndicator(myContext);
		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Log.d("m_tag", "in doInBackGround... requestBody = "+mRequestBody);
		// The raw reply is returned as it is; all parsing happens on the main thread in
		// onPostExecute.
		String result = GeneralHelper.callWS(mRequestBody);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// userInfo stays null when the reply is null or empty, or when it is not a JSON object,
		// because parsing fails before the UserInfo is created. A failure later in the block
		// leaves a partly filled UserInfo.
		UserInfo userInfo = null;
		Log.d("m_tag", "InEdit Async................. result = " + result);

		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonLoginObject = new JSONObject(result);
				userInfo = new UserInfo();

				// Each key is copied only when present, so an absent key leaves the matching
				// UserInfo field unchanged. Values are read with getString, so numeric JSON values
				// arrive as their text form.
				if (jsonLoginObject.has("status")) {
					userInfo.setStatus(jsonLoginObject
							.getString("status"));

				}
				if (jsonLoginObject.has("msg")) {
					userInfo.setMsg(jsonLoginObject
							.getString("msg"));

				}
				if (jsonLoginObject.has("user_id")) {
					userInfo.setUser_id(jsonLoginObject
							.getString("user_id"));

				}
				if (jsonLoginObject.has("emailid")) {
					userInfo.setEmailid(jsonLoginObject
							.getString("emailid"));
				}
				if (jsonLoginObject.has("password")) {
					userInfo.setPassword(jsonLoginObject
							.getString("password"));

				}
				if (jsonLoginObject.has("phone")) {
					userInfo.setPhone(jsonLoginObject
							.getString("phone"));

				}
				if (jsonLoginObject.has("gender")) {
					userInfo.setGender(jsonLoginObject
							.getString("gender"));

				}
				if (jsonLoginObject.has("firstname")) {
					userInfo.setFirstname(jsonLoginObject
							.getString("firstname"));

				}
				if (jsonLoginObject.has("lastname")) {
					userInfo.setLastname(jsonLoginObject
							.getString("lastname"));

				}
				if (jsonLoginObject.has("dob")) {
					userInfo.setDob(jsonLoginObject.getString("dob"));

				}
				if (jsonLoginObject.has("age")) {
					userInfo.setAge(jsonLoginObject.getString("age"));

				}
				if (jsonLoginObject.has("profile_img")) {
					userInfo.setProfile_img(jsonLoginObject
							.getString("profile_img"));

				}
				if (jsonLoginObject.has("aboutme")) {
					userInfo.setAboutme(jsonLoginObject
							.getString("aboutme"));

				}
				if (jsonLoginObject.has("designation")) {
					userInfo.setDesignation(jsonLoginObject
							.getString("designation"));

				}
				if (jsonLoginObject.has("industry")) {
					userInfo.setIndustry(jsonLoginObject
							.getString("industry"));

				}
				if (jsonLoginObject.has("country")) {
					userInfo.setCountry(jsonLoginObject
							.getString("country"));

				}
				if (jsonLoginObject.has("industryname")) {
					userInfo.setIndustryname(jsonLoginObject
							.getString("industryname"));

				}
				if (jsonLoginObject.has("website")) {
					userInfo.setWebsite(jsonLoginObject
							.getString("website"));

				}
				if (jsonLoginObject.has("sync_linkedin")) {
					userInfo.setSync_linkedin(jsonLoginObject
							.getString("sync_linkedin"));

				}
				if (jsonLoginObject.has("sync_fb")) {
					userInfo.setSync_fb(jsonLoginObject
							.getString("sync_fb"));

				}
				if (jsonLoginObject.has("active")) {
					userInfo.setActive(jsonLoginObject
							.getString("active"));

				}

				// The reply's interestname and interest_img keys fill setInterest_name and setImg.
				if (jsonLoginObject.has("interestname")) {
					userInfo.setInterest_name(jsonLoginObject
							.getString("interestname"));

				}
				if (jsonLoginObject.has("interest_img")) {
					userInfo.setImg(jsonLoginObject
							.getString("interest_img"));
				}

				if (jsonLoginObject.has("location_id")) {
					userInfo.setLocation_id(jsonLoginObject
							.getString("location_id"));
				}

				if (jsonLoginObject.has("last_login_type")) {
					userInfo.setLast_login_type(jsonLoginObject
							.getString("last_login_type"));
				}
				if (jsonLoginObject.has("create_time")) {
					userInfo.setCreate_time(jsonLoginObject
							.getString("create_time"));
				}
				if (jsonLoginObject.has("update_time")) {
					userInfo.setUpdate_time(jsonLoginObject
							.getString("update_time"));
				}
				if (jsonLoginObject.has("is_register")) {
					userInfo.setIs_register(jsonLoginObject
							.getString("is_register"));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The listener runs before the indicator is cancelled and before the dashboard starts, and
		// it receives null when the reply could not be parsed.
		mIEditUserInfoListener.onEditComplete(userInfo,mLoginWithType);
		if(activityIndicator!=null || activityIndicator.isShowing()){
			activityIndicator.cancel();
		}
		
		
		// The dashboard is opened after every reply, including an empty or unparsable one.
		Intent i=new Intent(myContext,DashBoardActivity2.class);
		myContext.startActivity(i);
	}

	public interface IEditUserInfoListener {
		public void onEditComplete(UserInfo userInfo,LoginWithType loginWithType);

	}

}
