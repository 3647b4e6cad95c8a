/*
 * Wraps a festival, event or speaker record with a festival flag and chat summary values, is
 * Serializable, and orders itself by last message id so the highest ids come first when sorted.
 */
package com.torritra.social.been;

import java.io.Serializable;

public class ResuiltInfoItem implements Serializable,Comparable<ResuiltInfoItem> {

	private FestivalInfo festivalInfo;
	private EventInfo eventInfo;
	private SpeakerInfo speakerInfo;
	private boolean isFastival=false;
	/**
	 * Both counters default to -1, so an item with no message data sorts after any item with a
	 * non-negative last message id.
	 */
	private int totalUnreadMessage=-1;
	private int lastMessageId=-1;
	private String lastMessageChat="";
	
	
	
	public String getLastMessageChat() {
		return lastMessageChat;
	}

	public void setLastMessageChat(String lastMessageChat) {
		this.lastMessageChat = lastMessageChat;
	}

	public int getLastMessageId() {
		return lastMessageId;
	}

	public void setLastMessageId(int lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public int getTotalUnreadMessage() {
		return totalUnreadMessage;
	}

	public void setTotalUnreadMessage(int totalUnreadMessage) {
		this.totalUnreadMessage = totalUnreadMessage;
	}

	public boolean isFastival() {
		return isFastival;
	}

	public void setFastival(boolean isFastival) {
		this.isFastival = isFastival;
	}

	public FestivalInfo getFestivalInfo() {
		return festivalInfo;
	}

	public void setFestivalInfo(FestivalInfo festivalInfo) {
		this.festivalInfo = new FestivalInfo();
		this.festivalInfo = festivalInfo;
	}

	public EventInfo getEventInfo() {
		return eventInfo;
	}

	public void setEventInfo(EventInfo eventInfo) {
		this.eventInfo = new EventInfo();
		this.eventInfo = eventInfo;
	}

	public SpeakerInfo getSpeakerInfo() {
		return speakerInfo;
	}

	public void setSpeakerInfo(SpeakerInfo speakerInfo) {
		this.speakerInfo = new SpeakerInfo();
		this.speakerInfo = speakerInfo;
	}

	/**
	 * Returns the other id minus this id, giving descending order: comparing the 3 entry to the 7
	 * entry yields 4, so 7 comes first.
	 */
	@Override
	public int compareTo(ResuiltInfoItem another) {
		
		return another.getLastMessageId()-getLastMessageId();
	}
	
	
}
