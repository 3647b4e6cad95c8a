/*
 * Sends caller-supplied form pairs to a caller-supplied URL with
 * GeneralHelper.uploadImageOnPhpServer. The JSON reply is then turned into an UploadImageInfo for
 * IImageUploadListener. The listener is called once per run, with null when no usable reply
 * arrived.
 */
package com.torritra.social.async;

import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.UploadImageInfo;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UploadImageAsync extends AsyncTask<Void, Void, String> {
	
	public static interface IImageUploadListener {
		public void getResponse(UploadImageInfo uploadImageInfo);
	}
	private ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
	private IImageUploadListener mIImageUploadListener;
	private String mImgUploadUrl;
	
	
	private String tag = "m_tag";
	
	
	
	

	public UploadImageAsync(ArrayList<NameValuePair> nameValuePairs, IImageUploadListener iImageUploadListener, String imageUrl){
		mNameValuePairs = nameValuePairs;
		mIImageUploadListener = iImageUploadListener;
		mImgUploadUrl = imageUrl;
		
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Nothing is caught here, unlike the other tasks.
		return GeneralHelper.uploadImageOnPhpServer(mNameValuePairs, mImgUploadUrl);
	}
	
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.d(tag, "in UploadImageAsync onPostExecure, result ========================>>>> \n" + result);
		
		UploadImageInfo uploadImageInfo = null;
		// A null or empty reply skips parsing. A reply that is not a JSON object throws before the
		// info object is created. In both cases uploadImageInfo stays null.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonLoginObject = new JSONObject(result);
				uploadImageInfo = new UploadImageInfo();
				// Status and msg are copied only when present, so a reply lacking them yields an
				// info object with those fields unset.
				if (jsonLoginObject.has("status")) {
					uploadImageInfo.setStatus(jsonLoginObject.getString("status"));
				}
				if (jsonLoginObject.has("msg")) {
					uploadImageInfo.setMessage(jsonLoginObject.getString("msg"));
				}
				System.out.println("status = "+ uploadImageInfo.getStatus());
				System.out.println("message = "+ uploadImageInfo.getMessage());
			} catch (Exception e) {
			}
		}
	
		// This runs outside the try, so the listener is called whether or not parsing succeeded.
		mIImageUploadListener.getResponse(uploadImageInfo);
		
	}

}
