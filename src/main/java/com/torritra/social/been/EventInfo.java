/*
 * Holds one event's details as a mutable bean, mostly as text, along with its contacts, speakers,
 * festival object and a Calendar used for ordering. The fields are private and there is no
 * constructor, so values arrive only through the setters. The paired isXxxAvailable methods read
 * the values back through the getters to decide whether a field holds usable text. That means
 * non-null and not blank after trimming, except for the festival check, which rejects only null
 * and the exact text "0". The contact and speaker lists start empty and grow by appending. Sorting
 * with compareTo needs calendarForSort set on both events beforehand.
 */
package com.torritra.social.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Instances are ordered only by calendarForSort. Serializable lets a whole event, with its lists
 * and festival object, be written as one object graph, provided every object reachable from it can
 * also be serialized.
 */
public class EventInfo implements Serializable,Comparable<EventInfo> {
	private	String 	eventId;
	private	String 	cover_img;
    private	String 	logoImage;
	private String 	eventDescription;
	private String	eventDate;
	private String 	eventEndDate;
	private String 	startDateTime;
	/**
	 * Start and end instants are kept as millisecond text, not as numbers. Anything that needs a
	 * real time must parse them, and a non-numeric value only shows up as an error at that point.
	 */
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
	/**
	 * These flags start as false, the same as the Java default, so an event whose setters were
	 * never called reads as not registered, not a user and not using a custom form.
	 */
	private boolean custom_registration_form=false;
	private boolean is_user=false;
	private boolean	register=false;
	private String 	user_id;
	/**
	 * Both lists start empty rather than null, so setContact and setSpeakerInfo can append right
	 * away on a fresh object.
	 */
	private ArrayList<Contact> contactInfosArray=new ArrayList<Contact>();
	private ArrayList<SpeakerInfo> speakerInfosArray=new ArrayList<SpeakerInfo>();
	private boolean joined=false;
	private boolean bookmarked=false;
	/**
	 * Starts as an empty FestivalInfo, so getFestivalInfo returns an object even when no festival
	 * was set. It only becomes null if setFestivalInfo(null) is called.
	 */
	private FestivalInfo festivalInfo=new FestivalInfo();
	/**
	 * Stays null until setCalendarForSort is called, and it must be set on every event that takes
	 * part in compareTo, on either side.
	 */
	private Calendar calendarForSort;
	private String 	speaker_description;
	private String 	speaker_id;
	private String 	speaker_profile_img;
	private String 	contact_name;
	private String 	contact_phone;
	private String 	event_festival_id;
	private String phone;
	public ArrayList<Contact> getContactInfosArray() {
		return contactInfosArray;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later setContact calls add to that same list
	 * and the caller sees them. Passing null makes the next setContact throw NullPointerException.
	 */
	public void setContactInfosArray(ArrayList<Contact> aContactInfosArray) {
		this.contactInfosArray = aContactInfosArray;
	}
	
	/**
	 * Appends one contact to the current list instead of replacing it. Calling it twice with the
	 * same contact keeps two entries, since ArrayList allows duplicates.
	 */
	public void setContact(Contact contactInfos) {
		this.contactInfosArray.add(contactInfos);
	}
	
	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> aSpeakerInfosArray) {
		this.speakerInfosArray = aSpeakerInfosArray;
	}
	
	/**
	 * Appends in the same way as setContact, to whatever list setSpeakerInfosArray last stored or
	 * to the initial empty one.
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
			// The null test runs first so trim is never called on null. Trimming before the length
			// test makes whitespace-only text count as missing: "  " trims to "" with length 0 and
			// gives false, while " a.png " trims to "a.png" and gives true.
			if(getLogoImage() != null && getLogoImage().toString().trim().length() !=0){
				result = true;
			}
		} catch (Exception e) {
			// Any exception from the check is reported as not available rather than passed to the
			// caller. Every isXxxAvailable method in this class uses this same catch.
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
	/**
	 * Same trimmed non-empty test as the logo check, applied to the single speaker_profile_img
	 * field, not to any entry of speakerInfosArray.
	 */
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
	public String getContact_name() {
		return contact_name;
	}
	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public void setSpeaker_profile_img(String speaker_profile_img) {
		this.speaker_profile_img = speaker_profile_img;
	}

	public String getSpeaker_description() {
		return speaker_description;
	}

	public void setSpeaker_description(String speaker_description) {
		this.speaker_description = speaker_description;
	}

	public String getEvent_festival_id() {
		return event_festival_id;
	}

	public void setEvent_festival_id(String event_festival_id) {
		this.event_festival_id = event_festival_id;
	}
	
	/**
	 * Tests cover_img, the same field isCoverImageAvailable tests, so the two methods always
	 * return the same answer.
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

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public boolean isCustom_registration_form() {
		return custom_registration_form;
	}

	public void setCustom_registration_form(boolean custom_registration_form) {
		this.custom_registration_form = custom_registration_form;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public boolean isIs_user() {
		return is_user;
	}

	public void setIs_user(boolean is_user) {
		this.is_user = is_user;
	}
	public boolean isBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public FestivalInfo getFestivalInfo() {
		return festivalInfo;
	}

	public void setFestivalInfo(FestivalInfo festivalInfo) {
		this.festivalInfo = festivalInfo;
	}
	/**
	 * These are ordinary instance fields, declared here among the methods. eventImg and
	 * eventProfileImg are ints, unlike the string image fields above, and default to 0.
	 */
	private int eventImg,eventProfileImg;
	private	String eventName;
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
	 * getCoverImage/setCoverImage and getCover_img/setCover_img read and write the one cover_img
	 * field, so a value set through one pair is seen through the other.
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
	public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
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
	
	 
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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
    /**
     * Uses length() > 0 where the other checks use != 0. A length is never negative, so both tests
     * give the same results.
     */
    public boolean isFacebookURLAvailable(){
        boolean result = false;
        try {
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
	/**
	 * Unlike the other checks, this one neither trims nor tests for emptiness. Null and exactly
	 * "0" give false, while "", " 0" and "5" all give true.
	 */
	public boolean isFestivalAvailable(){
    	boolean result = false;
    	try {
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
	 * Orders by each event's calendarForSort through Date.compareTo, with earlier times first. If
	 * either calendar is unset, getTime is called on null and NullPointerException is thrown.
	 */
	@Override
	public int compareTo(EventInfo another) {

		// Parses the other event's start milliseconds into a local calendar. Null or non-numeric
		// text makes Long.parseLong throw NumberFormatException, which is caught, so a bad start
		// value never stops the comparison.
		Calendar objCalanderStartTime=Calendar.getInstance();
		try {
			objCalanderStartTime.setTimeInMillis(Long.parseLong(another.getStart_time_mili()));
		} catch (NumberFormatException e) {
			// The order below comes from calendarForSort only, so this value is not needed.
		}
		
		// With this calendar at 1000 ms and the other at 2000 ms the result is negative, so this
		// event sorts first. Equal times give 0.
		return getCalendarForSort().getTime().compareTo(another.getCalendarForSort().getTime());
	
	}

}
