/*
 * Collects an email and password, checks them locally, and sends a login request as a URL whose
 * single query parameter is URI-encoded JSON, run through LoginAsync. The result comes back to a
 * listener that stores session preferences and badge counts, closes this screen and opens
 * DashBoardActivity2. A second path sends the same request with empty email and password and
 * handles the result in its own listener. Both request builders read the GCM token from
 * CustomPreff, fall back to GCMRegistrar when it is missing, and save the token.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.LoginAsync;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.social_detail.CustomPreff;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreenUser extends Activity implements
		View.OnClickListener {

	private Context mContext;
	private EditText etEmail, etPwd;
	private TextView txttag1, txttag2, txttag3, txtConfirm;
	private TextView tvForgotPwd;
	private GeneralHelper generealHelper;
	private Typeface typeFaceFont1;
	private String android_id = "";
	private String tag="m_tag";
	/**
	 * Starts false. When true, the custom-login listener stores the typed password and adds the
	 * from_class extra to the dashboard intent in the registered case.
	 */
	private boolean isFirstTimeSignUp=false;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Set by the login listener to the trimmed typed password. Being static, it outlives this
	 * activity instance.
	 */
	public static String PASSWORD_STATIC_TEMP = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_screen_user);
		mContext = LoginScreenUser.this;
		generealHelper = new GeneralHelper(mContext);
		typeFaceFont1 = generealHelper.fontTypeFace(UtilityEventApp.Roboto);
		// Sent as udId in both request bodies, next to the GCM token sent as deviceId.
		android_id = android.provider.Settings.Secure.getString(
				mContext.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		
		usaerLoginPreferenceUtil=new UsaerLoginPreferenceUtil(mContext);
		
		etEmail = (EditText) findViewById(R.id.et_email);
		etPwd = (EditText) findViewById(R.id.et_password);

		txttag1 = (TextView) findViewById(R.id.txtTag_1);
		txttag2 = (TextView) findViewById(R.id.txtTag_2);
		txttag3 = (TextView) findViewById(R.id.txtTag_3);

		tvForgotPwd = (TextView) findViewById(R.id.tvForgotPwd);
		txtConfirm = (TextView) findViewById(R.id.txtConfirm);

		txtConfirm.setOnClickListener(this);
		tvForgotPwd.setOnClickListener(this);

		etEmail.setTypeface(typeFaceFont1);
		etPwd.setTypeface(typeFaceFont1);
		tvForgotPwd.setTypeface(typeFaceFont1);

		txttag1.setTypeface(typeFaceFont1);
		txttag2.setTypeface(typeFaceFont1, Typeface.BOLD);
		txttag3.setTypeface(typeFaceFont1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvForgotPwd:
			startActivity(new Intent(mContext, ForgotPassWordActivity.class));
			break;
		case R.id.txtConfirm:
			signIn();
			break;
		}
	}

	private void signIn() {
		// Runs before the connection check, so it is called even when the device is offline.
		ServerUtilities.register(mContext, "", "",
				GCMRegistrar.getRegistrationId(this));
		if (InternetReachability.hasConnection(mContext)) {
			// Checks run in order and only the first failing one shows a toast. For example, email
			// "a@b" with password "x" passes both empty checks and fails the regex, so "Please
			// enter valid email" appears.
			if (etEmail.getText().toString().trim().length() == 0) {
				Toast.makeText(mContext, "Please enter email address",
						Toast.LENGTH_SHORT).show();
			} else if (etPwd.getText().toString().trim().length() == 0) {
				Toast.makeText(mContext, "Please enter password",
						Toast.LENGTH_SHORT).show();
			} else if (!validateEmail(etEmail.getText().toString().trim())) {
				Toast.makeText(mContext, "Please enter valid email",
						Toast.LENGTH_SHORT).show();
			} else {
				// Must be saved before getRequestBodyForLogin runs, because that method reads
				// emailid back from this preference, not from the field.
				generealHelper.savePreferences(
						"logged_in_email_id", etEmail
								.getText().toString().trim());
				new LoginAsync(mContext, getRequestBodyForLogin(),
						this.mylistener,LoginWithType.custom).execute();
			}
		} else {
			InternetReachability.showConnectionErrorMessage(mContext);

		}
	}

	private boolean validateEmail(String stringEmail) {
		Pattern pattern;
		Matcher matcher;
		final String Email_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		pattern = Pattern.compile(Email_PATTERN);
		matcher = pattern.matcher(stringEmail);
		return matcher.matches();
	}

	private String getRequestBodyForLogin() {
		String reqUrl = "";
		String myRestData = "";
		JSONObject jSonReq = null;
		try {
			jSonReq = new JSONObject();
			CustomPreff customPreff=new CustomPreff(mContext);
			String tokenID=customPreff.getSavedGcmTokenId();
			// A saved token is reused. Only a null or empty one triggers a GCMRegistrar lookup,
			// whose result is then saved.
			if(tokenID==null || tokenID.isEmpty()){
				tokenID=GCMRegistrar
						.getRegistrationId(this);
				customPreff.setGCMTokenId(tokenID);
			}
			jSonReq.put("emailid",
					generealHelper.loadPreferences("logged_in_email_id"));
			// Sent untrimmed while the emptiness check trims, so "   " is rejected but " abc "
			// goes out with its spaces.
			jSonReq.put("password",
					etPwd.getText().toString());
			jSonReq.put("device",
					"android");
			jSonReq.put("deviceId",tokenID);
			jSonReq.put("udId",
					android_id);

			myRestData = jSonReq.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			System.err.println("ERROR IN LOGIN " + e.toString());
		}
		// Produces URL_FOR_LOGIN?Login_Request=<encoded JSON>. The whole request travels in the
		// query string.
		reqUrl = UtilityEventApp.URL_FOR_LOGIN
				+ "?Login_Request="
				+ GeneralHelper.uriEncoding(myRestData);
		return reqUrl;
	}

	private LoginAsync.Iloginlistener mylistener = new LoginAsync.Iloginlistener() {
		@Override
		public void onCompleteLogin(LoginInfo loginInfo,LoginWithType loginWithType) {

			System.out.println("getting response ==========>>>>>\n" + loginInfo);

			// The match is exact and case-sensitive, so a status of "success" falls through to the
			// message toast.
			if (loginInfo.getStatus().equals("Success")) {

				generealHelper.savePreferences(
						"logged_in_user_id",
						loginInfo.getUser_id());
				
				generealHelper.savePreferences(
						"logged_in_email_id",
						loginInfo.getEmailId());
				
				
				Log.d(tag, "loginInfo.getIs_register() = "+loginInfo.getIs_register());
				generealHelper.savePreferences(
						"is_user_login_preff",
						"yes");
				usaerLoginPreferenceUtil.saveNotificationBagecount(loginInfo.getNotificationBage());
				usaerLoginPreferenceUtil.saveMessageBagecount(loginInfo.getMessageBageCount());
				usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(true);
				// Social connection flags are cleared before the custom-login flag is set, so only
				// the custom login type remains recorded.
				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();
				if(loginWithType==LoginWithType.custom){
					usaerLoginPreferenceUtil.setCustomLogin(true);
				}
				// finish() only schedules closing. The rest of this method still runs, including
				// the startActivity calls below that use mContext.
				finish();
		
				  //get the user information after successful login
				new GetUserAllInfoAsync(mContext, loginInfo.getUser_id(), userAllInfoLisener).execute();
				
				if(LoginScreenUser.this.isFirstTimeSignUp){
					Log.d(tag, "isFirstTimeSignUp");
					LoginScreenUser.PASSWORD_STATIC_TEMP = LoginScreenUser.this.etPwd.getText().toString().trim();
				      if(LoginScreenUser.this.etPwd.getText().toString().trim().length()!=0)
				      {
				        LoginScreenUser.this.generealHelper.savePreferences("logged_in_user_password", LoginScreenUser.this.etPwd.getText().toString());
				      }
				}else{
					Log.d(tag, "is Not FirstTimeSignUp");
				}
				
				if(loginWithType==LoginWithType.custom){
					Toast.makeText(mContext,"You Have Successfully Logged In",Toast.LENGTH_SHORT).show();
				}
				
				usaerLoginPreferenceUtil.saveRegisterCompleately(true);
				
				// Compared case-insensitively. With "1" the dashboard opens, and gets
				// from_class=true only when isFirstTimeSignUp is set. With any other value the
				// typed password is always stored and from_class=true is always added.
				if (loginInfo.getIs_register().equalsIgnoreCase("1")) {
					// if already registered then we can simply proceed to dashboard
					// screen
					generealHelper.savePreferences(
							"is_user_login_preff",
							"yes");
					finish();
						
					if(LoginScreenUser.this.isFirstTimeSignUp){
						Log.d(tag, "isFirstTimeSignUp");
						LoginScreenUser.PASSWORD_STATIC_TEMP = LoginScreenUser.this.etPwd.getText().toString().trim();
					      if(LoginScreenUser.this.etPwd.getText().toString().trim().length()!=0)
					      {
					        LoginScreenUser.this.generealHelper.savePreferences("logged_in_user_password", LoginScreenUser.this.etPwd.getText().toString());
					      }
					      LoginScreenUser.this.startActivity(new Intent(LoginScreenUser.this.mContext, DashBoardActivity2.class).putExtra("from_class", true));
					}else{
						Log.d(tag, "is Not FirstTimeSignUp");
						LoginScreenUser.this.startActivity(new Intent(LoginScreenUser.this.mContext, DashBoardActivity2.class));
					}
				} else {
					LoginScreenUser.PASSWORD_STATIC_TEMP = LoginScreenUser.this.etPwd.getText().toString().trim();
				    if(LoginScreenUser.this.etPwd.getText().toString().trim().length()!=0)
				    {
				        LoginScreenUser.this.generealHelper.savePreferences("logged_in_user_password", LoginScreenUser.this.etPwd.getText().toString());
				    }
				    LoginScreenUser.this.startActivity(new Intent(LoginScreenUser.this.mContext, DashBoardActivity2.class).putExtra("from_class", true));
				}
			} else {
				Toast.makeText(mContext, loginInfo.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}

		
	};
	
	/**
	 * Empty callback: the UserInfo passed in is not kept or used.
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener userAllInfoLisener=new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfoAllDetail) {
			
		}
	};
	
	/**
	 * Skips the field checks of signIn but still saves the typed email. The request it sends
	 * carries empty email and password.
	 */
	private void directLogin() {
		ServerUtilities.register(mContext, "", "",
				GCMRegistrar.getRegistrationId(this));
		if (InternetReachability.hasConnection(mContext)) {
			generealHelper.savePreferences("logged_in_email_id", etEmail.getText().toString().trim());
			new LoginAsync(mContext, getRequestBodyForDirectLogin(),directLoginlistener,LoginWithType.direct).execute();
		} else {
			InternetReachability.showConnectionErrorMessage(mContext);

		}
	}
	
	private String getRequestBodyForDirectLogin() {
		String reqUrl = "";
		String myRestData = "";
		JSONObject jSonReq = null;
		try {
			jSonReq = new JSONObject();
			CustomPreff customPreff=new CustomPreff(mContext);
			String tokenID=customPreff.getSavedGcmTokenId();
			if(tokenID==null || tokenID.isEmpty()){
				tokenID=GCMRegistrar
						.getRegistrationId(this);
				customPreff.setGCMTokenId(tokenID);
			}
			// Both credentials are sent empty, so the server has to identify the user from
			// deviceId and udId alone.
			jSonReq.put("emailid","");
			jSonReq.put("password","");
			jSonReq.put("device",
					"android");
			jSonReq.put("deviceId",tokenID);
			jSonReq.put("udId",android_id);

			myRestData = jSonReq.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			System.err.println("ERROR IN LOGIN " + e.toString());
		}
		reqUrl = UtilityEventApp.URL_FOR_LOGIN+ "?Login_Request="+ GeneralHelper.uriEncoding(myRestData);
		
		return reqUrl;
	}
	
	private LoginAsync.Iloginlistener directLoginlistener = new LoginAsync.Iloginlistener() {
		@Override
		public void onCompleteLogin(LoginInfo loginInfo,LoginWithType loginWithType) {

			System.out.println("getting response ==========>>>>>\n" + loginInfo);

			if (loginInfo.getStatus().equals("Success")) {

				// Blanks the user id and email, unlike the custom listener, which stores the
				// values the server returns.
				generealHelper.savePreferences("logged_in_user_id","");
				
				generealHelper.savePreferences("logged_in_email_id","");
				
				
				Log.d(tag, "loginInfo.getIs_register() = "+loginInfo.getIs_register());
				generealHelper.savePreferences("is_user_login_preff","yes");
				usaerLoginPreferenceUtil.saveNotificationBagecount(loginInfo.getNotificationBage());
				usaerLoginPreferenceUtil.saveMessageBagecount(loginInfo.getMessageBageCount());
				usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(true);
				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();
				if(loginWithType==LoginWithType.direct){
					usaerLoginPreferenceUtil.setDirectLogin(true);
				}
				
				finish();
		
				  //get the user information after successful login
				new GetUserAllInfoAsync(mContext, "", userAllInfoLisener).execute();
				
				// This start depends only on isFirstTimeSignUp. The start below also requires
				// is_register to be "1".
				if(LoginScreenUser.this.isFirstTimeSignUp){
					startActivity(new Intent(LoginScreenUser.this.mContext, DashBoardActivity2.class));
				}
				
				if(loginWithType==LoginWithType.direct){
					Toast.makeText(mContext,"You Have Successfully Logged In",Toast.LENGTH_SHORT).show();
				}
				
				if (loginInfo.getIs_register().equalsIgnoreCase("1")) {
					// if already registered then we can simply proceed to dashboard
					// screen
					generealHelper.savePreferences("is_user_login_preff","yes");
					finish();
						
					if(LoginScreenUser.this.isFirstTimeSignUp){
						Log.d(tag, "is Not FirstTimeSignUp");
						startActivity(new Intent(LoginScreenUser.this.mContext, DashBoardActivity2.class));
					}
				}
			} else {
				Toast.makeText(mContext, loginInfo.getMessage(),Toast.LENGTH_SHORT).show();
			}
		}
	};
}
