/*
 * Holds one notification message tied to a festival or event, with its category, text, send time,
 * read state and unread count, and passes between Android components as a Parcelable. Every field
 * is a String, including the send time in milliseconds, the read flag and the unread total, so
 * callers must parse them, and a null stays null through parcelling.
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessageBeen implements Parcelable{

	private String notificationId;
	private String messageId;
	private String festivalId;
	private String eventId;
	private String category;
	private String message;
	private String sendTime;
	private String sendTimeInMiliSecond;
	private String readUnRead;
	private String totalUnreadMessage;
	private String eventFestivalName;
	private String eventLogoImage;
	
	
	public String getEventFestivalName() {
		return eventFestivalName;
	}

	public void setEventFestivalName(String eventFestivalName) {
		this.eventFestivalName = eventFestivalName;
	}

	public String getTotalUnreadMessage() {
		return totalUnreadMessage;
	}

	public void setTotalUnreadMessage(String totalUnreadMessage) {
		this.totalUnreadMessage = totalUnreadMessage;
	}

	public String getEventLogoImage() {
		return eventLogoImage;
	}

	public void setEventLogoImage(String eventLogoImage) {
		this.eventLogoImage = eventLogoImage;
	}

	/**
	 * No-argument constructor for filling through setters; fields stay null until set.
	 */
	public NotificationMessageBeen() {
		
	}
	/**
	 * CREATOR is the static field Android looks up to rebuild instances; createFromParcel
	 * delegates to the Parcel constructor and newArray only allocates an empty array of the given
	 * size.
	 */
	public static final Parcelable.Creator<NotificationMessageBeen> CREATOR = new Parcelable.Creator<NotificationMessageBeen>() {

		@Override
		public NotificationMessageBeen createFromParcel(Parcel in) {
			return new NotificationMessageBeen(in);
		}

		@Override
		public NotificationMessageBeen[] newArray(int size) {
			return new NotificationMessageBeen[size];
		}
	};
	

	/**
	 * Returns 0 because nothing written needs file-descriptor handling.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Reads the twelve strings in exactly the order writeToParcel wrote them, from notificationId
	 * to eventLogoImage; a skipped or reordered read shifts every later value into the wrong
	 * field.
	 */
	public NotificationMessageBeen(Parcel in){
		notificationId = in.readString();
		messageId=in.readString();
		festivalId=in.readString();
		eventId=in.readString();
		category=in.readString();
		message=in.readString();
		sendTime=in.readString();
		sendTimeInMiliSecond=in.readString();
		readUnRead=in.readString();
		totalUnreadMessage=in.readString();
		eventFestivalName=in.readString();
		eventLogoImage=in.readString();
		
	}
	/**
	 * Writes all twelve fields as strings; a new field must be added here and in the Parcel
	 * constructor at the same position, or the reads will misalign.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notificationId);
		dest.writeString(messageId);
		dest.writeString(festivalId);
		dest.writeString(eventId);
		dest.writeString(category);
		dest.writeString(message);
		dest.writeString(sendTime);
		dest.writeString(sendTimeInMiliSecond);
		dest.writeString(readUnRead);
		dest.writeString(totalUnreadMessage);
		dest.writeString(eventFestivalName);
		dest.writeString(eventLogoImage);
		
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getReadUnRead() {
		return readUnRead;
	}

	public void setReadUnRead(String readUnRead) {
		this.readUnRead = readUnRead;
	}

	public String getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}

	public String getFestivalId() {
		return festivalId;
	}

	public void setFestivalId(String festivalId) {
		this.festivalId = festivalId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendTimeInMiliSecond() {
		return sendTimeInMiliSecond;
	}

	public void setSendTimeInMiliSecond(String sendTimeInMiliSecond) {
		this.sendTimeInMiliSecond = sendTimeInMiliSecond;
	}
}
