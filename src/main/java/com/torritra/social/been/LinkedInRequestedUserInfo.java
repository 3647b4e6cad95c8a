/*
 * Carries four string ids for a user request and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * id, logedInUserId, requestedUserId, emailId, because Parcel reads are positional; adding a field
 * means adding it at the same position on both sides.
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkedInRequestedUserInfo implements Parcelable{
	
	/**
	 * No-argument constructor for building an instance and filling it with setters; fields stay
	 * null until set.
	 */
	public LinkedInRequestedUserInfo(){
		
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public LinkedInRequestedUserInfo (Parcel in){
		id = in.readString();
		logedInUserId=in.readString();
		requestedUserId=in.readString();
		emailId=in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(logedInUserId);
		dest.writeString(requestedUserId);
		dest.writeString(emailId);
	}
	public static final Parcelable.Creator<LinkedInRequestedUserInfo> CREATOR = new Parcelable.Creator<LinkedInRequestedUserInfo>() {

		@Override
		public LinkedInRequestedUserInfo createFromParcel(Parcel in) {
			return new LinkedInRequestedUserInfo(in);
		}

		@Override
		public LinkedInRequestedUserInfo[] newArray(int size) {
			return new LinkedInRequestedUserInfo[size];
		}
	};
	private String id;
	private String logedInUserId;
	private String requestedUserId;
	private String emailId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLogedInUserId() {
		return logedInUserId;
	}
	public void setLogedInUserId(String logedInUserId) {
		this.logedInUserId = logedInUserId;
	}
	public String getRequestedUserId() {
		return requestedUserId;
	}
	public void setRequestedUserId(String requestedUserId) {
		this.requestedUserId = requestedUserId;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	
	

}
