package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message between two users, from the conversation history, the send reply or a push.
 * firstName, lastName and profileImage belong to the sender. readUnread ("1" unread, "0" read)
 * and pageNo are set by the app, not by the server. Parcelable so a pushed message can be
 * broadcast to the open chat screen; natural order is by message id, oldest first.
 */
public class UserChatHistoryBeen implements Parcelable, Comparable<UserChatHistoryBeen> {

	private String message_id;
	private String message_text;
	private String user_sender_id;
	private String user_receiver_id;
	private String firstName;
	private String lastName;
	private String profileImage;
	private String readUnread;
	private int pageNo = 0;

	public UserChatHistoryBeen() {

	}

	/**
	 * Reads the seven server strings, readUnread and pageNo in the order writeToParcel writes
	 * them.
	 */
	public UserChatHistoryBeen(Parcel in) {
		message_id = in.readString();
		message_text = in.readString();
		user_sender_id = in.readString();
		user_receiver_id = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		profileImage = in.readString();
		readUnread = in.readString();
		pageNo = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message_id);
		dest.writeString(message_text);
		dest.writeString(user_sender_id);
		dest.writeString(user_receiver_id);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(profileImage);
		dest.writeString(readUnread);
		dest.writeInt(pageNo);
	}

	public static final Parcelable.Creator<UserChatHistoryBeen> CREATOR = new Parcelable.Creator<UserChatHistoryBeen>() {

		@Override
		public UserChatHistoryBeen createFromParcel(Parcel in) {
			return new UserChatHistoryBeen(in);
		}

		@Override
		public UserChatHistoryBeen[] newArray(int size) {
			return new UserChatHistoryBeen[size];
		}
	};

	/**
	 * The message id as a number, or 0 when it is missing or not a whole number.
	 */
	public int getMessageIdInNumber() {
		int messageId = 0;
		try {
			messageId = Integer.parseInt(getMessage_id());
		} catch (Exception e) {
		}
		return messageId;
	}

	/**
	 * Older messages (smaller id) first, so the newest ends at the bottom of the chat.
	 */
	@Override
	public int compareTo(UserChatHistoryBeen another) {
		return getMessageIdInNumber() - another.getMessageIdInNumber();
	}

	/**
	 * Sender's first and last name joined by a space; a missing part is left out.
	 */
	public String getUserFullName() {
		String fullName = "";
		if (getFirstName() != null) {
			fullName = getFirstName();
		}
		if (getLastName() != null && getLastName().trim().length() != 0) {
			fullName = (fullName + " " + getLastName()).trim();
		}
		return fullName;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_text() {
		return message_text;
	}

	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}

	public String getUser_sender_id() {
		return user_sender_id;
	}

	public void setUser_sender_id(String user_sender_id) {
		this.user_sender_id = user_sender_id;
	}

	public String getUser_receiver_id() {
		return user_receiver_id;
	}

	public void setUser_receiver_id(String user_receiver_id) {
		this.user_receiver_id = user_receiver_id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public String getReadUnread() {
		return readUnread;
	}

	public void setReadUnread(String readUnread) {
		this.readUnread = readUnread;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
