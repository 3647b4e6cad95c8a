/*
 * Holds one chat user's names, images, last message, read state and block flag, passes between
 * Android components as a Parcelable, and sorts by last chat id. writeToParcel and the Parcel
 * constructor exchange nine values in one fixed order, so any new field must go into both at the
 * same position.
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageChatUserBeen implements Parcelable,Comparable<MessageChatUserBeen>{

	private String userId;
	private String userImg;
	private String userLastMsg;
	private String userFirstName;
	private String userLastName;
	
	/**
	 * Defaults: lastChatId starts at 0 and readUnRead at -1, and both survive parcelling as ints.
	 */
	private int lastChatId = 0;
	private int readUnRead = -1;
	
	
	
	
	public int getReadUnRead() {
		return readUnRead;
	}

	public void setReadUnRead(int readUnRead) {
		this.readUnRead = readUnRead;
	}

	public int getLastChatId() {
		return lastChatId;
	}

	public void setLastChatId(int lastChatId) {
		this.lastChatId = lastChatId;
	}

	/**
	 * Joins first and last name with one space; a missing part appears as the text "null", e.g.
	 * "Ann null".
	 */
	public String getUserName(){
		return getUserFirstName()+" "+getUserLastName();
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getUserLastMsg() {
		return userLastMsg;
	}

	public void setUserLastMsg(String userLastMsg) {
		this.userLastMsg = userLastMsg;
	}

	public String getUserFirstName() {
		return userFirstName;
	}

	public void setUserFirstName(String userFirstName) {
		this.userFirstName = userFirstName;
	}

	public String getUserLastName() {
		return userLastName;
	}

	public void setUserLastName(String userLastName) {
		this.userLastName = userLastName;
	}

	private String isBlocked;
	
	
	
	public String getIsBlocked() {
		return isBlocked;
	}

	public void setIsBlocked(String isBlocked) {
		this.isBlocked = isBlocked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(userImg);
		dest.writeString(userLastMsg);
		dest.writeString(userFirstName);
		dest.writeString(userLastName);
		dest.writeInt(lastChatId);
		dest.writeInt(readUnRead);
		dest.writeString(isBlocked);
		// target_user_img is written last, after isBlocked, matching the read order in the Parcel
		// constructor.
		dest.writeString(target_user_img);
		
	}

	private String target_user_img;

	

	public MessageChatUserBeen(Parcel in) {
		userId=in.readString();
		userImg=in.readString();
		userLastMsg=in.readString();
		userFirstName=in.readString();
		userLastName=in.readString();
		lastChatId=in.readInt();
		readUnRead=in.readInt();
		isBlocked=in.readString();
		target_user_img=in.readString();
	}

	public MessageChatUserBeen() {
		
	}
	public static final Parcelable.Creator<MessageChatUserBeen> CREATOR = new Parcelable.Creator<MessageChatUserBeen>() {

		@Override
		public MessageChatUserBeen createFromParcel(Parcel in) {
			return new MessageChatUserBeen(in);
		}

		@Override
		public MessageChatUserBeen[] newArray(int size) {
			return new MessageChatUserBeen[size];
		}
	};

	public String getTarget_user_img() {
		return target_user_img;
	}

	public void setTarget_user_img(String target_user_img) {
		this.target_user_img = target_user_img;
	}

	/**
	 * Appends "" to turn the id into text, then parses it; a null id becomes "null" and, like any
	 * non-numeric id, makes parseInt throw NumberFormatException, which is not caught here.
	 */
	public int getUserIdInIntiger(){
		return Integer.parseInt(getUserId()+"");
	}
	/**
	 * lastChatId is already an int, so the string round trip returns it unchanged, e.g. 42 becomes
	 * "42" and then 42.
	 */
	public int getIntLastMessageId(){
		int lastMessage=0;
		try{
			lastMessage=Integer.parseInt(getLastChatId()+"");
		}catch(Exception e){
		}
		return lastMessage;
	}
	/**
	 * Subtracts this id from the other's, so higher last chat ids sort first: comparing the 5
	 * entry to the 9 entry gives 4, placing 9 ahead.
	 */
	@Override
	public int compareTo(MessageChatUserBeen another) {
		return another.getIntLastMessageId()-getIntLastMessageId();
	}
}
