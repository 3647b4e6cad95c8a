/*
 * Carries event data much like EventInfo, without contacts, the end date, the user, registration
 * and bookmark flags and a few contact fields, in a form Android can pass between components
 * inside a Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding, removing or reordering a
 * field therefore has to be done the same way in both places. Ordering goes through compareTo,
 * which compares this object's calendarForSort with an EventInfo's. The availability checks follow
 * the trimmed non-empty rule, and the festival check rejects only null and "0".
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Comparable is declared against EventInfo, so compareTo accepts EventInfo objects. Two
 * EventInformation objects are not compared with each other through this method.
 */
public class EventInformation implements Parcelable,Serializable,Comparable<EventInfo> {
	private	String 	eventId;
	private	String 	eventName;
	/**
	 * These int image values default to 0 and travel through the parcel with writeInt and readInt.
	 */
	private int		eventImg,eventProfileImg;
	private	String 	cover_img;
	private String 	eventDescription;
	private String	eventDate;
	private String 	startDateTime;
	private String 	start_time_mili;
	private String 	end_time_mili;
	private String 	endDateTime;
	private String 	type;
	private String 	vanueMap;
	private String 	website;
	private String 	eventFb;
	private String 	eventTwiterPublicUrl;
	private String 	regWeSite;
	private String 	fastivalId;
	private String 	orgId;
	private String 	locaId;
	private String 	address;
	private String 	city;
	private String 	state;
	private String 	country;
	private double	lat;
	private double	lng;
	private String  logoImage;
	private boolean joined=false;
	/**
	 * Starts as an empty FestivalInfo, so getFestivalInfo returns an object on a new instance.
	 */
	private	FestivalInfo festivalInfo=new FestivalInfo();
	/**
	 * Must be set on this object before compareTo is called. It crosses the parcel through
	 * writeSerializable and readSerializable.
	 */
	private Calendar calendarForSort;
	private String 	speaker_id,speaker_profile_img;
	private String 	event_festival_id;
	/**
	 * Starts empty so setSpeakerInfo can append at once. It is the first value written to the
	 * parcel and the first one read back.
	 */
	private ArrayList<SpeakerInfo> speakerInfosArray=new ArrayList<SpeakerInfo>();
	
	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so speakers added later through setSpeakerInfo
	 * also appear in the caller's list.
	 */
	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> aSpeakerInfosArray) {
		this.speakerInfosArray = aSpeakerInfosArray;
	}
	
	/**
	 * Appends one speaker without replacing the list. Duplicates are kept, since ArrayList allows
	 * them.
	 */
	public void setSpeakerInfo(SpeakerInfo speakerInfos) {
		this.speakerInfosArray.add(speakerInfos);
	}
	
	public Calendar getCalendarForSort() {
		return calendarForSort;
	}

	public void setCalendarForSort(Calendar calendarForSort) {
		this.calendarForSort = calendarForSort;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public boolean isLogoImageAvailable() {
    	boolean result = false;
    	try {
			// Null is tested before trim, and whitespace-only text counts as missing: "  " gives
			// false and " x " gives true. Any exception in the catch below turns into false.
			if(getLogoImage() != null && getLogoImage().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	
	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public boolean isSpeakerProfileImageAvailable() {
    	boolean result = false;
    	try {
			if(getSpeaker_profile_img() != null && getSpeaker_profile_img().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getSpeaker_id() {
		return speaker_id;
	}
	
	public void setSpeaker_id(String speaker_id) {
		this.speaker_id = speaker_id;
	}
	
	public String getSpeaker_profile_img() {
		return speaker_profile_img;
	}
	
	public void setSpeaker_profile_img(String speaker_profile_img) {
		this.speaker_profile_img = speaker_profile_img;
	}
	
	public String getEvent_festival_id() {
		return event_festival_id;
	}

	public void setEvent_festival_id(String event_festival_id) {
		this.event_festival_id = event_festival_id;
	}
	
	/**
	 * Tests cover_img, exactly as isCoverImageAvailable does, so both always give the same answer.
	 */
	public boolean isBannerAvailable(){
    	boolean result = false;
    	try {
			if(getCoverImage() != null && getCoverImage().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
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
	
	public boolean isCoverImageAvailable(){
    	boolean result = false;
    	try {
			if(getCoverImage() != null && getCoverImage().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return  result;
	}
	/**
	 * getCoverImage/setCoverImage and getCover_img/setCover_img share the cover_img field, so a
	 * value written through either pair is read by both.
	 */
	public String getCoverImage() {
		return cover_img;
	}
	public void setCoverImage(String imagePath){
		cover_img=imagePath;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public boolean isDescriptionAvailable(){
    	boolean result = false;
    	try {
			if(getEventDescription() != null && getEventDescription().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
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
	public boolean isStartDateTimeAvailable(){
    	boolean result = false;
    	try {
			if(getStartDateTime() != null && getStartDateTime().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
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
	public boolean isVanueMapAvailable(){
    	boolean result = false;
    	try {
			if(getVanueMap() != null && getVanueMap().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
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
	public boolean isWebSiteAvailable(){
    	boolean result = false;
    	try {
			if(getWebsite() != null && getWebsite().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
    public boolean isFacebookURLAvailable(){
        boolean result = false;
        try {
            // length() > 0 gives the same results as the != 0 test used elsewhere, because a
            // length is never negative.
            if(getEventFb() != null && getEventFb().toString().trim().length() > 0){
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
	public String getEventFb() {
		return eventFb;
	}
	public void setEventFb(String eventFb) {
		this.eventFb = eventFb;
	}

    public boolean isTwiterPublicUrlAvailable(){
        boolean result = false;
        try {
            if(getEventTwiterPublicUrl() != null && getEventTwiterPublicUrl().toString().trim().length() !=0){
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    public String getEventTwiterPublicUrl() {
        return eventTwiterPublicUrl;
    }
    public void setEventTwiterPublicUrl(String eventTwiterPublicUrl) {
        this.eventTwiterPublicUrl = eventTwiterPublicUrl;
    }

	public boolean isRegistrationSiteAvailable(){
    	boolean result = false;
    	try {
			if(getRegWeSite() != null && getRegWeSite().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getRegWeSite() {
		return regWeSite;
	}
	public void setRegWeSite(String regWeSite) {
		this.regWeSite = regWeSite;
	}
	public boolean isFestivalAvailable(){
    	boolean result = false;
    	try {
			// This check neither trims nor tests for emptiness. Null and exactly "0" give false,
			// while "", " 0" and "5" give true.
			if(getFastivalId() != null && !getFastivalId().toString().equals("0")){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getFastivalId() {
		return fastivalId;
	}
	public void setFastivalId(String fastivalId) {
		this.fastivalId = fastivalId;
	}
	public boolean isOrgIdAvailable(){
    	boolean result = false;
    	try {
			if(getOrgId() != null && getOrgId().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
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
	
	public boolean isAddressAvailable(){
    	boolean result = false;
    	try {
			if(getAddress() != null && getAddress().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public boolean isCityAvailable(){
    	boolean result = false;
    	try {
			if(getCity() != null && getCity().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public boolean isStateAvailable(){
    	boolean result = false;
    	try {
			if(getState() != null && getState().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public boolean isCountryAvailable(){
    	boolean result = false;
    	try {
			if(getCountry() != null && getCountry().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
    	return result;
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
	 * Compares this calendarForSort with the EventInfo's through Date.compareTo. Both must be
	 * non-null, or NullPointerException is thrown. With 1000 ms here and 2000 ms there the result
	 * is negative, so this object sorts first.
	 */
	@Override
	public int compareTo(EventInfo another) {

		// Parses the other event's start milliseconds into a local calendar that the return value
		// never reads. Null or non-numeric text throws NumberFormatException, which the empty
		// catch swallows.
		Calendar objCalanderStartTime=Calendar.getInstance();
		try {
			objCalanderStartTime.setTimeInMillis(Long.parseLong(another.getStart_time_mili()));
		} catch (NumberFormatException e) {
		}
		
		return getCalendarForSort().getTime().compareTo(another.getCalendarForSort().getTime());
	
	}
	
	/**
	 * Declaring the Parcel constructor removes Java's implicit no-argument one, so this keeps
	 * plain construction available.
	 */
	public EventInformation(){
		
	}
	
	/**
	 * Must read values in exactly the order writeToParcel wrote them. The festival info is not in
	 * the parcel, so a rebuilt object holds its declared default, a new FestivalInfo.
	 */
	public EventInformation(Parcel source){
		
		// SpeakerInfo's class loader lets the list's elements be rebuilt as SpeakerInfo objects. A
		// list that was written as null reads back as null, not as an empty list.
		speakerInfosArray = source.readArrayList(SpeakerInfo.class.getClassLoader());
		eventId = source.readString();
		eventName = source.readString();
		eventImg = source.readInt();
		eventProfileImg = source.readInt();
		cover_img = source.readString();
		eventDescription = source.readString();
		eventDate = source.readString();
		startDateTime = source.readString();
		start_time_mili = source.readString();
		end_time_mili = source.readString();
		endDateTime = source.readString();
		type = source.readString();
		vanueMap = source.readString();
		website = source.readString();
		eventFb = source.readString();
		eventTwiterPublicUrl = source.readString();
		regWeSite = source.readString();
		fastivalId = source.readString();
		orgId = source.readString();
		locaId = source.readString();
		address = source.readString();
		city = source.readString();
		state = source.readString();
		country = source.readString();
		// The two doubles sit between string fields. Reading them with any other method would
		// shift every value that follows.
		lat = source.readDouble();
		lng = source.readDouble();
		logoImage = source.readString();
		// Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel stores.
		joined = source.readInt() != 0;
		// readSerializable returns a plain Object, so it is cast back to the Calendar that
		// writeToParcel stored from calendarForSort.
		calendarForSort = (Calendar) source.readSerializable();
		speaker_id = source.readString();
		speaker_profile_img = source.readString();
		event_festival_id = source.readString();
		
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format: each write must match the read at the same position
		// in the Parcel constructor. Swapping two string writes would not fail; it would silently
		// exchange those two fields' values after the trip.
		dest.writeList(speakerInfosArray);
		dest.writeString(eventId);
		dest.writeString(eventName);
		dest.writeInt(eventImg);
		dest.writeInt(eventProfileImg);
		dest.writeString(cover_img);
		dest.writeString(eventDescription);
		dest.writeString(eventDate);
		dest.writeString(startDateTime);
		dest.writeString(start_time_mili);
		dest.writeString(end_time_mili);
		dest.writeString(endDateTime);
		dest.writeString(type);
		dest.writeString(vanueMap);
		dest.writeString(website);
		dest.writeString(eventFb);
		dest.writeString(eventTwiterPublicUrl);
		dest.writeString(regWeSite);
		dest.writeString(fastivalId);
		dest.writeString(orgId);
		dest.writeString(locaId);
		dest.writeString(address);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(country);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
		dest.writeString(logoImage);
		// The boolean travels as an int, 1 for true and 0 for false.
		dest.writeInt(joined ? 1 : 0);
		// Calendar is Serializable, so it can be written whole. The Parcel constructor casts it
		// back.
		dest.writeSerializable(calendarForSort);
		dest.writeString(speaker_id);
		dest.writeString(speaker_profile_img);
		dest.writeString(event_festival_id);
	}
	
	/**
	 * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
	 * hands the parcel to the Parcel constructor, and newArray returns an array of the requested
	 * size filled with nulls.
	 */
	public static final Parcelable.Creator<EventInformation>CREATOR=new Parcelable.Creator<EventInformation>() {

		@Override
		public EventInformation createFromParcel(Parcel source) {
			return new EventInformation(source);
		}

		@Override
		public EventInformation[] newArray(int size) {
			return new EventInformation[size];
		}
	}; 
	
}
