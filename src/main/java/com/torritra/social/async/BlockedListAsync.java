/*
 * Fetches the blocked-user list for the logged-in user from a web service and reports the outcome
 * through OnBlockListLoad. The constructor shows a progress indicator and builds the full GET URL,
 * so the indicator is already on screen before execute runs. onPostExecute cancels the indicator
 * and then calls the listener.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.BlockUserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.BlockUserListHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedListAsync extends AsyncTask<Void, Void, String> {

	private String mStrinUrlWithPara="";
	private Context mContext;
	private ActivityIndicator activityIndicator;
	private OnBlockListLoad mOnBlockListLoad;
	private GeneralHelper generalHelper;

	public BlockedListAsync(Context mContext,OnBlockListLoad onBlockListLoad) {
		this.mContext=mContext;
		activityIndicator=new ActivityIndicator(mContext);
		activityIndicator.show();
		generalHelper=new GeneralHelper(mContext);
		this.mOnBlockListLoad=onBlockListLoad;
		JSONObject jsonObjectReqHubSocialEvent=new JSONObject();

		try {
			// The stored logged_in_user_id preference is sent as organizer_id; if building the
			// JSON fails, the request goes out with an empty object.
			jsonObjectReqHubSocialEvent.put("organizer_id", generalHelper.loadPreferences("logged_in_user_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppUtill.showLog("before getting blocked list, requestBody = " + jsonObjectReqHubSocialEvent.toString());
		AppUtill.showLog("url = " + UtilityEventApp.URL_GET_BLOCKED_LIST +"?Blockuserlist_Request=");
		// The JSON request is URI-encoded and appended as the value of the Blockuserlist_Request
		// query parameter.
		mStrinUrlWithPara=UtilityEventApp.URL_GET_BLOCKED_LIST +"?Blockuserlist_Request="+GeneralHelper.uriEncoding(jsonObjectReqHubSocialEvent.toString());
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String result=null;
		try {
			// Any exception leaves result null, which onPostExecute turns into onFail.
			result=GeneralHelper.callWS(mStrinUrlWithPara);
		}catch(Exception ex){

		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activityIndicator.cancel();

		AppUtill.showLog("result for getting list for blocked users = " + result);

		if(result!=null)
		{
			// Only text that passes the JSON check is parsed, and the helper's list is passed to
			// the listener just as it is returned.
			if(GeneralHelper.isJSONValid(result))
			{
				BlockUserListHelper blockUserListHelper=new BlockUserListHelper(mContext);
				mOnBlockListLoad.onBlockedListLoad(blockUserListHelper.parceAndGetBlockedUserList(result));
			}else{
				mOnBlockListLoad.onFail();
			}
		}else{
			mOnBlockListLoad.onFail();
		}


	}
	public interface OnBlockListLoad
	{
		public void onBlockedListLoad(ArrayList<BlockUserInfo> mArrayListResuiltInfoItems);
		public void onFail();
	}

}
