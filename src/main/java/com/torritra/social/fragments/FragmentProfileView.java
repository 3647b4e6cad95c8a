/*
 * Shows the signed-in user's first name, last name and profile picture. The values saved through
 * CustomPreff are shown first. When online, GetUserAllInfoAsync then fetches the user by the
 * stored logged-in id, and its listener shows and saves the new names and loads the picture from
 * the server. A picture path returned with request code 3 replaces the image on display.
 */
package com.torritra.social.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.torritra.social.R;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.social_detail.CustomPreff;

import java.io.File;

import org.json.JSONObject;

public class FragmentProfileView extends Fragment {
	private ImageView ivProfileImage;
	private GeneralHelper generalHelper;
	private TextView tvFstName;
	private TextView tvlstdName;
	private UiLifecycleHelper uiHelper;
	private File mFileTemp;
	private String firstName = "";
	private String lastName = "";
	private boolean isImageSelectedAndChanged = false;
	private Bitmap originalBitMap = null;
	private Context context;
	private ProgressBar progressBar;
	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile_view, container, false);
		context = getActivity();
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
		imageLoader = new ImageLoader(context);
		generalHelper = new GeneralHelper(context);
		ivProfileImage = (ImageView) view.findViewById(R.id.iv_profileD);
		tvFstName = (TextView) view.findViewById(R.id.tv_firstnameD);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_profileView);
		tvlstdName = (TextView) view.findViewById(R.id.tv_lastnameDas);

		// The names read here are shown at once and replaced when the server reply arrives.
		// Any failure while reading is printed and ignored.
		getAndSetUserAllInfoFromPreff();

		if (InternetReachability.hasConnection(context)) {
			new GetUserAllInfoAsync(context, getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();
		} else {
			InternetReachability.showConnectionErrorMessage(context);
		}

		return view;
	}

	private void getAndSetUserAllInfoFromPreff() {
		try{
			CustomPreff customPreff = new CustomPreff(context);
			firstName = customPreff.getFirstName();
			lastName = customPreff.getLastName();
			tvFstName.setText(firstName);
			tvlstdName.setText(lastName);

			ivProfileImage.setImageBitmap(customPreff.getProfileImage());
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			// A null user keeps the names read from the preferences on screen.
			if (userInfo != null) {
				firstName = userInfo.getFirstname();
				lastName = userInfo.getLastname();

				tvFstName.setText(firstName);
				tvlstdName.setText(lastName);

				// Only the names and the user id are saved, so the next opening shows them before
				// the request returns. The picture is not saved here.
				saveAllUserInfoToPreff();

				if (InternetReachability.hasConnection(context)) {
					ivProfileImage.setBackgroundResource(0);
					// The picture URL is the fixed download prefix followed by the image name the
					// server returned.
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(),
							ivProfileImage, false, progressBar, false, R.drawable.default_profile_pic);
				} else {
					InternetReachability.showConnectionErrorMessage(context);
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. For request code 3, the bitmap is decoded from the
		// "image-path" extra.
		if (resultCode == Activity.RESULT_OK) {
			// The result is passed to uiHelper only when it has been set.
			if (uiHelper != null) {
				uiHelper.onActivityResult(requestCode, resultCode, data);
			}
			switch (requestCode) {
			case 3:
				String path = data.getStringExtra("image-path");
				if (path != null) {
					// decodeFile returns null when the file can't be decoded, which leaves the
					// view with no bitmap.
					originalBitMap = BitmapFactory.decodeFile(path);
					ivProfileImage.setBackgroundResource(0);
					ivProfileImage.setImageBitmap(originalBitMap);
					isImageSelectedAndChanged = true;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Errors are dropped, so a failed save only means the next opening shows older names.
	 */
	private void saveAllUserInfoToPreff() {
		try{
			CustomPreff customPreff = new CustomPreff(context);
			customPreff.setUserId(generalHelper.loadPreferences("logged_in_user_id"));
			customPreff.setFirstName(firstName);
			customPreff.setLastName(lastName);
		} catch(Exception e){}
	}

	/**
	 * Builds {"user_id": stored id}, URI-encodes it and appends it as the Useralldetails_Request
	 * query parameter. If building the JSON fails, the empty body is encoded and sent anyway.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		String requestBody = "";
		try {
			JSONObject jsonObjectMain = new JSONObject();
			jsonObjectMain.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			requestBody = jsonObjectMain.toString();
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request="
				+ GeneralHelper.uriEncoding(requestBody);
	}
}
