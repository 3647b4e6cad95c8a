package com.torritra.social.been;

import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class to hold events days information.
 */
public class EventDaysInfo implements Serializable {
	
	/** The btn date. */
	private Button btnDate;
	
	/** The array listevent agenda info. */
	private ArrayList<EventAgendaInfo> arrayListeventAgendaInfo;
	
	/**
	 * Instantiates a new event days info.
	 */
	public EventDaysInfo() {
		// Starts empty so seteventAgendaInfo can add entries without a prior
		// setEventAgendaInfoArray call.
		arrayListeventAgendaInfo = new ArrayList<EventAgendaInfo>();
	}

	/**
	 * Gets the btn date.
	 *
	 * @return the btn date
	 */
	public Button getBtnDate() {
		return btnDate;
	}
	
	/**
	 * Sets the btn date.
	 *
	 * @param btnDate the new btn date
	 */
	public void setBtnDate(Button btnDate) {
		this.btnDate = btnDate;
	}
	
	/**
	 * Gets the array listevent agenda info.
	 *
	 * @return the array listevent agenda info
	 */
	public ArrayList<EventAgendaInfo> getArrayListeventAgendaInfo() {
		return arrayListeventAgendaInfo;
	}
	
	/**
	 * Adds an event agenda info.
	 *
	 * @param eventAgendaInfo the event agenda info
	 */
	public void seteventAgendaInfo(EventAgendaInfo eventAgendaInfo) {
		// Despite the name, this appends rather than replaces, and duplicates are kept.
		this.arrayListeventAgendaInfo.add(eventAgendaInfo);
	}
	
	/**
	 * Sets the event agenda info array.
	 *
	 * @param arrayListeventAgendaInfo the new event agenda info array
	 */
	public void setEventAgendaInfoArray(
			ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
		// Stored by reference, so later changes to the caller's list show up here. Passing null
		// makes seteventAgendaInfo throw.
		this.arrayListeventAgendaInfo = arrayListeventAgendaInfo;
	}
}
