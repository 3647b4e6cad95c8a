/*
 * Holds the data for one event as plain fields with getters and setters, plus is...Available
 * checks that report whether an optional text field has any non-blank content. Instances serialize
 * whole, including the speaker list, the festival object and the sort calendar. They order
 * themselves by calendarForSort, so a caller must fill that calendar on every instance before
 * sorting them. Speakers are collected either by replacing the whole list or by appending one at a
 * time.
 */
package com.torritra.social;

import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.SpeakerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The natural order is the time in calendarForSort, so sorting a list of these puts the earliest
 * event first.
 */
public class EventInfo2 implements Serializable,Comparable<EventInfo2>{

	private String event_festival_id;


	/**
	 * Starts as an empty list so setSpeakerInfo can append without a prior setSpeakerInfosArray
	 * call; passing null to setSpeakerInfosArray removes that guarantee.
	 */
	private ArrayList<SpeakerInfo> speakerInfosArray=new ArrayList<SpeakerInfo>();
	private String eventId;
	private String eventName;
	private String eventDescription;
	private String startDateTime;
	private String endDateTime;
	private String start_time_mili;
	private String end_time_mili;
	private String address;
	private String city;
	private String state;
	private String country;
	private String regWeSite;
	private double lat;
	private double lng;
	private String cover_img;

	private String logoImage;
	private boolean joined=false;

	private int eventImg;
	private int eventProfileImg;

	private String eventDate;

	/**
	 * Sole key used by compareTo. Nothing in this class derives it from start_time_mili or
	 * startDateTime, so it has to be set on its own.
	 */
	private Calendar calendarForSort;



	//===========advanced details===============

	private String eventFb;
	private String eventTwiterPublicUrl;
	private String website;
	private String vanueMap;



	/**
	 * Identifiers kept as strings; for fastivalId, the value "0" means no festival, as
	 * isFestivalAvailable shows.
	 */
	private String fastivalId,type,orgId,locaId;

	/**
	 * Defaults to an empty FestivalInfo, so getFestivalInfo returns null only if a caller
	 * explicitly sets null.
	 */
	private FestivalInfo festivalInfo=new FestivalInfo();



	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	/**
	 * Replaces the list reference rather than copying it, so later setSpeakerInfo calls add to the
	 * caller's own list object.
	 */
	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
		this.speakerInfosArray = speakerInfosArray;
	}

	/**
	 * Despite the setter name, this appends one speaker to the current list; calling it twice with
	 * the same object adds it twice.
	 */
	public void setSpeakerInfo(SpeakerInfo speakerInfos){
		speakerInfosArray.add(speakerInfos);
	}


	public Calendar getCalendarForSort() {
		return calendarForSort;
	}

	public void setCalendarForSort(Calendar calendarForSort) {
		this.calendarForSort = calendarForSort;
	}

	/**
	 * getCover_img/setCover_img and getCoverImage/setCoverImage read and write the same cover_img
	 * field, so the two pairs are interchangeable.
	 */
	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	/**
	 * Shared pattern of the text checks. It returns true only when the value is non-null and still
	 * has characters after trim, so null, "" and "   " give false while " a " gives true. Any
	 * exception leaves the result false.
	 */
	public boolean isLogoImageAvailable()
	{
		boolean is=false;
		try{
			if(getLogoImage()!=null&&getLogoImage().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public String getEvent_festival_id() {
		return event_festival_id;
	}

	public void setEvent_festival_id(String event_festival_id) {
		this.event_festival_id = event_festival_id;
	}

	/**
	 * Same test as isCoverImageAvailable; both look at cover_img.
	 */
	public boolean isBannerAvailable()
	{
		boolean is=false;
		try{
			if(getCoverImage()!=null&&getCoverImage().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public FestivalInfo getFestivalInfo() {
		return festivalInfo;
	}
	public void setFestivalInfo(FestivalInfo festivalInfo) {
		this.festivalInfo = festivalInfo;
	}

	public boolean isCoverImageAvailable()
	{
		boolean is=false;
		try{
			if(getCoverImage()!=null&&getCoverImage().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getCoverImage() {
		return cover_img;
	}

	public void setCoverImage(String imagePath) {
		this.cover_img = imagePath;
	}
	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}


	public boolean isDescriptionAvailable()
	{
		boolean is=false;
		try{
			if(getEventDescription()!=null&&getEventDescription().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}
	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}


	public boolean isStartDateTimeAvailable()
	{
		boolean is=false;
		try{
			if(getStartDateTime()!=null&&getStartDateTime().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getStartDateTime() {
		return startDateTime;
	}


	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	/**
	 * Millisecond timestamp held as text; nothing checks that it is numeric when it is stored.
	 */
	public String getStart_time_mili() {
		return start_time_mili;
	}

	public void setStart_time_mili(String start_time_mili) {
		this.start_time_mili = start_time_mili;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getEnd_time_mili() {
		return end_time_mili;
	}

	public void setEnd_time_mili(String end_time_mili) {
		this.end_time_mili = end_time_mili;
	}

	public boolean isVanueMapAvailable()
	{
		boolean is=false;
		try{
			if(getVanueMap()!=null&&getVanueMap().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getVanueMap() {
		return vanueMap;
	}

	public void setVanueMap(String vanueMap) {
		this.vanueMap = vanueMap;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isWebSiteAvailable()
	{
		boolean is=false;
		try{
			if(getWebsite()!=null&&getWebsite().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public boolean isFacebookURLAvailable()
	{
		boolean is=false;
		try{
			if(getEventFb()!=null&&getEventFb().toString().trim().length()>0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getEventFb() {
		return eventFb;
	}

	public void setEventFb(String eventFb) {
		this.eventFb = eventFb;
	}

	public boolean isTwiterPublicUrlAvailable()
	{
		boolean is=false;
		try{
			if(getEventTwiterPublicUrl()!=null&&getEventTwiterPublicUrl().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getEventTwiterPublicUrl() {
		return eventTwiterPublicUrl;
	}

	public void setEventTwiterPublicUrl(String eventTwiterPublicUrl) {
		this.eventTwiterPublicUrl = eventTwiterPublicUrl;
	}

	public boolean isRegistrationSiteAvailable()
	{
		boolean is=false;
		try{
			if(getRegWeSite()!=null&&getRegWeSite().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getRegWeSite() {
		return regWeSite;
	}

	public void setRegWeSite(String regWeSite) {
		this.regWeSite = regWeSite;
	}


	/**
	 * Unlike the other checks, this one compares against "0" without trimming. So null and "0"
	 * give false, while "", " 0" and "12" give true.
	 */
	public boolean isFestivalAvailable()
	{
		boolean is=false;
		try{
			if(getFastivalId()!=null&&!getFastivalId().toString().equals("0"))
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getFastivalId() {
		return fastivalId;
	}
	public void setFastivalId(String fastivalId) {
		this.fastivalId = fastivalId;
	}

	public boolean isOrgIdAvailable()
	{
		boolean is=false;
		try{
			if(getOrgId()!=null&&getOrgId().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getLocaId() {
		return locaId;
	}

	public void setLocaId(String locaId) {
		this.locaId = locaId;
	}

	public boolean isAddressAvailable()
	{
		boolean is=false;
		try{
			if(getAddress()!=null&&getAddress().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isCityAvailable()
	{
		boolean is=false;
		try{
			if(getCity()!=null&&getCity().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isStateAvailable()
	{
		boolean is=false;
		try{
			if(getState()!=null&&getState().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isCountryAvailable()
	{
		boolean is=false;
		try{
			if(getCountry()!=null&&getCountry().toString().trim().length()!=0)
			{
				is=true;
			}
		}catch (Exception e) {

		}
		return is;
	}
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}



	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}



	public int getEventImg() {
		return eventImg;
	}

	public void setEventImg(int eventImg) {
		this.eventImg = eventImg;
	}

	public int getEventProfileImg() {
		return eventProfileImg;
	}

	public void setEventProfileImg(int eventProfileImg) {
		this.eventProfileImg = eventProfileImg;
	}

	/**
	 * Both this event and another must have a non-null calendarForSort, otherwise getTime is
	 * called on null and a NullPointerException is thrown.
	 */
	@Override
	public int compareTo(EventInfo2 another) {


		Calendar objCalanderStartTime=Calendar.getInstance();
		try{
			objCalanderStartTime.setTimeInMillis(Long.parseLong(another.getStart_time_mili()));
		}catch (NumberFormatException e) {

		}

		// Date.compareTo returns negative, zero or positive. An event at an earlier time compared
		// with one at a later time returns a negative value, placing it first.
		return getCalendarForSort().getTime().compareTo(another.getCalendarForSort().getTime());
	}



}
