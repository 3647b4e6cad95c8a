package com.torritra.social.been;

import java.util.ArrayList;
import java.util.Calendar;

public class DayInfoPager {
	/** The calendar. */
	private Calendar calendar;
	
	/** The event infos. */
	private ArrayList<EventInfo> eventInfos;

	/**
	 * Instantiates a new day info pager.
	 */
	public DayInfoPager() {
		eventInfos = new ArrayList<EventInfo>();
	}

	/**
	 * Gets the calendar.
	 *
	 * @return the calendar
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Sets the calendar.
	 *
	 * @param calendar the new calendar
	 */
	public void setCalendar(Calendar calendar) {
		// A copy is stored so later changes to the caller's Calendar cannot move this page's date.
		// A null argument throws.
		this.calendar = (Calendar) calendar.clone();
	}

	/**
	 * Gets the event infos.
	 *
	 * @return the event infos
	 */
	public ArrayList<EventInfo> getEventInfos() {
		return eventInfos;
	}

	/**
	 * Sets the event infos.
	 *
	 * @param eventInfos the new event infos
	 */
	public void setEventInfos(ArrayList<EventInfo> eventInfos) {
		// The list is stored by reference; a null list makes setEventInfo throw.
		this.eventInfos = eventInfos;
	}

	/**
	 * Sets the event info.
	 *
	 * @param eventInfo the new event info
	 */
	public void setEventInfo(EventInfo eventInfo) {
		// Appends; duplicates are kept.
		this.eventInfos.add(eventInfo);
	}
}
