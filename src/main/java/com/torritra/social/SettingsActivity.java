package com.torritra.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torritra.social.adapter.CustomAdapterForSettingList;
import com.torritra.social.been.SettingInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.settingActivities.AboutUsActivity;
import com.torritra.social.settingActivities.BlockUserListActivity;
import com.torritra.social.settingActivities.InviteFriendsActivity;
import com.torritra.social.settingActivities.SupportActivity;

import java.util.ArrayList;

/*this class shows the settings of the user ...currently the list contains 5 items 
 * 1.mail us(for support)
 * 2.Blocked Users(for management of blocked users by the user itself)
 * 3.About Us
 * 4.Rate Us(it opens a dialogue asking for a rating and then opens the google play store)
 * 5.Invite Friends
 * */
public class SettingsActivity extends Activity {

	private Context mContext;
	private GeneralHelper generalHelper;
	private ListView listView;
	private Typeface typeFace1;
	private TextView txtHeaderSettings;

	/**
	 * Builds the settings list; a tap maps its row position to a screen or to the rate dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_user);		
		mContext=this;
		generalHelper=new GeneralHelper(mContext);
		
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		listView=(ListView)findViewById(R.id.lvSettingsUser);		
		txtHeaderSettings=(TextView)findViewById(R.id.txtHeaderSettings);
		txtHeaderSettings.setTypeface(typeFace1);
		listView.setAdapter(new CustomAdapterForSettingList(mContext,getArrayOfSetting()));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {
				openActivity(position);
			}
		});
	}

	//called on item click of the list to open an activity or the rate dialogue
	private void openActivity(int position) {
		// The positions must follow the order in getArrayOfSetting.
		switch (position) {
		case 0: //mail us
			startActivity(new Intent(mContext,SupportActivity.class));
			break;
		case 1://Blocked Users
			startActivity(new Intent(mContext,BlockUserListActivity.class));			
			break;
		case 2://About Us
			startActivity(new Intent(mContext,AboutUsActivity.class));
			break;
		case 3://Rate Us
			openDialogueForRateUs();
			break;
		case 4://Invite Friends
			startActivity(new Intent(mContext,InviteFriendsActivity.class));
			break;
		default:
			break;
		}
	}
	/*to open dialogue for asking the feedback that you really wanna rate for this application 
	 * if want to go then it opens direct play store 
	 * if not then it close easy */
	private void openDialogueForRateUs() {
		final Dialog dialogRateUs = new Dialog(mContext);
		dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogRateUs.setContentView(R.layout.rate_us_dialogue);			
		TextView txtLikeThisApp = (TextView) dialogRateUs.findViewById(R.id.txtLikeThisApp);
		TextView txtRateItInPlayStore = (TextView) dialogRateUs.findViewById(R.id.txtRateItInPlayStore);	
		Button btnYes = (Button) dialogRateUs.findViewById(R.id.btnYes);
		Button btnNo = (Button) dialogRateUs.findViewById(R.id.btnNo);	

		txtLikeThisApp.setTypeface(typeFace1);
		txtRateItInPlayStore.setTypeface(typeFace1);
		btnYes.setTypeface(typeFace1);
		btnNo.setTypeface(typeFace1);

		btnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is closed before the store opens, so it is not still showing on
				// return.
				dialogRateUs.cancel();
				//opening play store
				final String appPackageName = mContext.getPackageName();
				AppUtill.showLog("getting packageName = "+appPackageName);
				try {
					// A market URI needs a store app. Without one, ActivityNotFoundException falls
					// back to the Play Store web page for the same package.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}
		});

		btnNo.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				dialogRateUs.cancel();
			}
		});
		dialogRateUs.show();
	}

	/**
	 * The order of these rows sets the positions used by openActivity.
	 */
	private ArrayList<SettingInfo> getArrayOfSetting() {

		ArrayList<SettingInfo> arrayListSettingInfo=new ArrayList<SettingInfo>();

		SettingInfo settingInfo=new SettingInfo();
		settingInfo.setName("Mail us");
		settingInfo.setPicResourceId(R.drawable.mail_us);
		arrayListSettingInfo.add(settingInfo);

		settingInfo=new SettingInfo();
		settingInfo.setName("Blocked Users");
		settingInfo.setPicResourceId(R.drawable.blocked_user);
		arrayListSettingInfo.add(settingInfo);

		settingInfo=new SettingInfo();
		settingInfo.setName("About Us");
		settingInfo.setPicResourceId(R.drawable.about_us);
		arrayListSettingInfo.add(settingInfo);

		settingInfo=new SettingInfo();
		settingInfo.setName("Rate Us");
		settingInfo.setPicResourceId(R.drawable.rate);
		arrayListSettingInfo.add(settingInfo);	

		settingInfo=new SettingInfo();
		settingInfo.setName("Invite Friends");
		settingInfo.setPicResourceId(R.drawable.setting_icon_5_invite_friend_icon);
		arrayListSettingInfo.add(settingInfo);

		return arrayListSettingInfo;
	}
}
