package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * EventAgendaInfo class.
 */
public class EventAgendaInfo implements Parcelable,Serializable  {

	/** The creator. */
	public static final Parcelable.Creator<EventAgendaInfo> CREATOR = new Parcelable.Creator<EventAgendaInfo>() {
		public EventAgendaInfo createFromParcel(Parcel in) {
			return new EventAgendaInfo(in);
		}

		public EventAgendaInfo[] newArray(int size) {
			return new EventAgendaInfo[size];
		}
	};

	/** The agenda name. */
	private String agendaName;

	/** The start time. */
	private String startTime;

	/** The end time. */
	private String endTime;

	/** The desription. */
	private String desription;

	/** The event id. */
	private String eventId;

	/** The agenda id. */
	private String agendaID;

	/** The date. */
	private String date;

	/** The speaker infos. */
	private ArrayList<SpeakerInfo> speakerInfosArray;

	/**
	 * Instantiates a new event agenda info.
	 */
	public EventAgendaInfo() {
		speakerInfosArray = new ArrayList<SpeakerInfo>();
	}

	/**
	 * Instantiates a new event agenda info.
	 *
	 * @param in the in
	 */
	public EventAgendaInfo(Parcel in) {
		// This empty list is always replaced by readArrayList below.
		speakerInfosArray = new ArrayList<SpeakerInfo>();
		// Fields are read in the order writeToParcel writes them, with the speaker list last.
		agendaName = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		desription = in.readString();
		eventId = in.readString();
		agendaID = in.readString();
		date = in.readString();
		// SpeakerInfo's class loader lets the list elements be recreated. A list written as null
		// comes back null here, not empty.
		speakerInfosArray = in.readArrayList(SpeakerInfo.class
				.getClassLoader());
	}

	/**
	 * Gets the speaker infos array.
	 *
	 * @return the speaker infos array
	 */
	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	/**
	 * Sets the speaker infos array.
	 *
	 * @param speakerInfosArray the new speaker infos array
	 */
	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
		this.speakerInfosArray = speakerInfosArray;
	}

	/**
	 * Sets the speaker info.
	 *
	 * @param speakerInfos the new speaker info
	 */
	public void setSpeakerInfo(SpeakerInfo speakerInfos) {
		// Appends to whatever list is current, and throws if setSpeakerInfosArray was given null.
		this.speakerInfosArray.add(speakerInfos);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the EventAgendaInfo(Parcel) constructor exactly.
		dest.writeString(agendaName);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(desription);
		dest.writeString(eventId);
		dest.writeString(agendaID);
		dest.writeString(date);
		// Every element must be a type Parcel.writeValue can write, or this call throws at
		// runtime.
		dest.writeList(speakerInfosArray);
	}

	/**
	 * Gets the event id.
	 *
	 * @return the event id
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * Sets the event id.
	 *
	 * @param eventId the new event id
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * Gets the agenda id.
	 *
	 * @return the agenda id
	 */
	public String getAgendaID() {
		return agendaID;
	}

	/**
	 * Sets the agenda id.
	 *
	 * @param agendaID the new agenda id
	 */
	public void setAgendaID(String agendaID) {
		this.agendaID = agendaID;
	}

	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the date.
	 *
	 * @param date the new date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Gets the end time.
	 *
	 * @return the end time
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * Sets the end time.
	 *
	 * @param endTime the new end time
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Gets the agenda name.
	 *
	 * @return the agenda name
	 */
	public String getAgendaName() {
		return agendaName;
	}

	/**
	 * Sets the agenda name.
	 *
	 * @param eventName the new agenda name
	 */
	public void setAgendaName(String eventName) {
		this.agendaName = eventName;
	}

	/**
	 * Gets the start time.
	 *
	 * @return the start time
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Sets the start time.
	 *
	 * @param eventTime the new start time
	 */
	public void setStartTime(String eventTime) {
		this.startTime = eventTime;
	}

	/**
	 * Checks if is description available.
	 *
	 * @return true, if is description available
	 */
	public boolean isDescriptionAvailable() {
		// Whitespace counts as content, so a description of "  " reports true. Only null or ""
		// give false.
		try {
			if (getDesription() != null && !getDesription().isEmpty()
					) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Gets the desription.
	 *
	 * @return the desription
	 */
	public String getDesription() {
		return desription;
	}

	/**
	 * Sets the desription.
	 *
	 * @param eventDesription the new desription
	 */
	public void setDesription(String eventDesription) {
		this.desription = eventDesription;
	}

}
