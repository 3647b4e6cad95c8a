/*
 * Loads LinkedIn connections in the background and passes them to an
 * OnLoadPersonConnectionListioner. Choosing a constructor with or without a user id selects whose
 * connections are fetched. Each task builds its own client from the access token.
 */
package com.lormetor.linkedinapiintigrationlib.asyncapi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Connections;
import com.lormetor.linkedinapiintigrationlib.APIContants;
import com.lormetor.linkedinapiintigrationlib.been.OnLoadPersonConnectionListioner;

public class GetUserConnectionArrayAsync extends AsyncTask<Void, Void, Connections>{

	private boolean isCurrentUserId = false;
	private LinkedInApiClient mClient;
	private Connections mConnections;
	private String mUserID;
	private OnLoadPersonConnectionListioner mPersonConnectionListioner;
	private Context myContext;
	
	public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken,OnLoadPersonConnectionListioner connectionListioner) {
		mClient=APIContants.FACTORY.createLinkedInApiClient(accessToken);
		mPersonConnectionListioner=connectionListioner;
		isCurrentUserId=true;
	}
	
	public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken,OnLoadPersonConnectionListioner connectionListioner,String userId) {
		mClient=APIContants.FACTORY.createLinkedInApiClient(accessToken);
		mPersonConnectionListioner=connectionListioner;
		mUserID=userId;
		isCurrentUserId=false;
	}
	@Override
	protected Connections doInBackground(Void... params) {
		try{
			if(isCurrentUserId){
				mConnections =mClient.getConnectionsForCurrentUser();
			}else{
				// The user id is passed unchanged to getConnectionsById.
				mConnections=mClient.getConnectionsById(mUserID);
			}
		}catch (Exception e) {
			// Any exception is swallowed without logging, so the listener gets null and cannot
			// tell the cause.
			mConnections=null;
		}
		return mConnections;
	}
	
	@Override
	protected void onPostExecute(Connections mConnections) {
		super.onPostExecute(mConnections);
		// Runs on the UI thread and delivers the result, possibly null.
		mPersonConnectionListioner.onLoadConnection(mConnections);
	}
	
}
