/*
 * Sends a registration request and maps the JSON reply field by field onto a RegisterInfo for a
 * listener. The constructor shows a busy indicator. doInBackground passes the caller's complete
 * request string to GeneralHelper.callWS. onPostExecute parses the reply, calls
 * IRegistrationListener.onLoadRegistration, and only then cancels the indicator.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.RegisterInfo;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONObject;

public class RegisterAsync extends AsyncTask<Void, Void, String> {

	private String mRequestBody;
	private ActivityIndicator activityIndicator;
	private IRegistrationListener mIRegistrationListener;

	public RegisterAsync(Context context, String registerReuestBody, IRegistrationListener iRegistrationListener) {
		mRequestBody = registerReuestBody;
		mIRegistrationListener = iRegistrationListener;
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
		System.out.println("Final Request For Register Body in Async present ===> " + (mRequestBody != null));
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// the response may carry the password, so its body is not logged
		Log.d("m_tag", "register result received = " + (result != null));
		RegisterInfo registerInfo = null;
		// registerInfo stays null for a null or empty reply, and also when the reply is not a JSON
		// object.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				registerInfo = new RegisterInfo();

				// Each field is copied only when its key is present. Absent keys leave that setter
				// uncalled rather than setting an empty value.
				if (jsonObject.has("status")) {
					registerInfo.setStatus(jsonObject.getString("status"));
				}
				if (jsonObject.has("msg")) {
					registerInfo.setMsg(jsonObject.getString("msg"));
				}

				if (jsonObject.has("user_id")) {
					registerInfo.setUser_id(jsonObject.getString("user_id"));
				}
				if (jsonObject.has("emailid")) {
					registerInfo.setEmailid(jsonObject.getString("emailid"));
				}
				if (jsonObject.has("password")) {
					registerInfo.setPassword(jsonObject.getString("password"));
				}
				if (jsonObject.has("phone")) {
					registerInfo.setPhone(jsonObject.getString("phone"));
				}
				if (jsonObject.has("gender")) {
					registerInfo.setGender(jsonObject.getString("gender"));
				}
				if (jsonObject.has("firstname")) {
					registerInfo.setFirstname(jsonObject.getString("firstname"));
				}
				if (jsonObject.has("lastname")) {
					registerInfo.setLastname(jsonObject.getString("lastname"));
				}

				if (jsonObject.has("dob")) {
					registerInfo.setDob(jsonObject.getString("dob"));
				}

				if (jsonObject.has("age")) {
					registerInfo.setAge(jsonObject.getString("age"));
				}

				if (jsonObject.has("profile_img")) {
					registerInfo.setProfile_img(jsonObject.getString("profile_img"));
				}
				if (jsonObject.has("aboutme")) {
					registerInfo.setAboutme(jsonObject.getString("aboutme"));
				}
				if (jsonObject.has("industry")) {
					registerInfo.setIndustry(jsonObject.getString("industry"));
				}
				if (jsonObject.has("industry_id")) {
					registerInfo.setIndustry_id(jsonObject.getString("industry_id"));
				}
				if (jsonObject.has("organization")) {
					registerInfo.setOrganiztion(jsonObject.getString("organization"));
				}
				if (jsonObject.has("aboutme")) {
					registerInfo.setAboutme(jsonObject.getString("aboutme"));
				}
				if (jsonObject.has("interestname")) {
					registerInfo.setInterestname(jsonObject.getString("interestname"));
				}
				if (jsonObject.has("interest")) {
					registerInfo.setInterest(jsonObject.getString("interest"));
				}

			} catch (Exception e) {

			}

		}
		// The listener runs while the indicator is still showing, and the indicator is cancelled
		// after the listener returns.
		mIRegistrationListener.onLoadRegistration(registerInfo);
		activityIndicator.cancel();
	}

	public interface IRegistrationListener {
		public void onLoadRegistration(RegisterInfo registerInfo);
	}

}
