/*
 * Pairs one festival with a separate event list; the constructor fills both, so neither getter
 * returns null unless setFestivalInfo is passed null.
 */
package com.torritra.social.been;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalMainInfo implements Serializable{
	private FestivalInfo festivalInfo;
	private ArrayList<EventInfo> arrayListEventInfo;
	public FestivalMainInfo(){
		festivalInfo= new FestivalInfo();
		arrayListEventInfo = new ArrayList<EventInfo>();
	}
	public FestivalInfo getFestivalInfo() {
		return festivalInfo;
	}
	public void setFestivalInfo(FestivalInfo festivalInfo) {
		this.festivalInfo = festivalInfo;
	}
	public ArrayList<EventInfo> getArrayListEventInfo() {
		return arrayListEventInfo;
	}
	/**
	 * Appends to this list, which is distinct from the event list inside the festival object.
	 */
	public void setEventInfo(EventInfo eventInfo) {
		this.arrayListEventInfo.add(eventInfo);
	}
}
