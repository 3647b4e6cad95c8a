/*
 * Holds one festival's details as mostly text fields, plus coordinates, a joined flag and an
 * in-memory list of its events, and is Serializable so the whole object, event list included, can
 * be written out. Values are stored as given with no parsing or checks. Callers fill it through
 * setters and then use the is...Available methods to decide whether an optional text value is
 * present. Each of those methods treats null, empty and whitespace-only as absent, so "  " counts
 * as missing while " logo.png " counts as present.
 */
package com.torritra.social.been;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalInfo implements Serializable{
	private String fastival_Id;
	private String name;
	private String description;
	private String coverImage;
	/**
	 * Start and end dates are each kept twice, as display text and in the _mili fields as separate
	 * strings; nothing here keeps the two in step, so setting one does not update the other.
	 */
	private String startDate;
	private String start_date_mili;
	private String endDate;
	private String end_date_mili;
	/**
	 * Day and event totals are stored as strings, so any arithmetic needs the caller to parse
	 * them, and a blank or non-numeric value is not rejected here.
	 */
	private String totalDay;
	private String totalEvent;
	private String vanueMap;
	private String facebookURL;
	private String twiterPublicUrl;
	private String webSite;
	private String type;
	private String regWebSite;
	private String orgId;
	private String locaionId;
	private String address;
	private String city;
	private String state;
	private String country;
	/**
	 * Coordinates are primitives, so an unset festival reads as 0.0, 0.0 rather than null.
	 */
	private double latituted;
	private double langituted;
	
	
	private String logoImageName;
	/**
	 * Created up front and never replaced, so getEventInfosArray never returns null; a festival
	 * with no events added yields an empty list.
	 */
	private ArrayList<EventInfo> arrayListEventInfo=new ArrayList<EventInfo>();
	
	private boolean joined;
	/**
	 * Returns true only when the logo name is non-null and still has characters after trim(); the
	 * catch falls back to false.
	 */
	public boolean isLogoImageAvailable(){
		boolean isLogoImageAvailable=false;
		try{
			
			isLogoImageAvailable=(getLogoImageName()!=null && getLogoImageName().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isLogoImageAvailable=false;
		}
		return isLogoImageAvailable;
	}
	
	public String getLogoImageName() {
		return logoImageName;
	}
	public void setLogoImageName(String logoImageName) {
		this.logoImageName = logoImageName;
	}
	/**
	 * Tests the cover image, not the logo name, so it always gives the same answer as
	 * isCoverImageAvailable.
	 */
	public boolean isBannerAvailable(){
		boolean isLogoImageAvailable=false;
		try{
			
			isLogoImageAvailable=(getCoverImage()!=null && getCoverImage().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isLogoImageAvailable=false;
		}
		return isLogoImageAvailable;
	}
	
	
	public boolean isJoined() {
		return joined;
	}
	public void setJoined(boolean joined) {
		this.joined = joined;
	}
	/**
	 * Returns the live list, not a copy: adding to or clearing it from outside changes this
	 * festival's events directly.
	 */
	public ArrayList<EventInfo> getEventInfosArray(){
		
		return arrayListEventInfo;
	}
	
	/**
	 * Appends rather than replaces; calling it twice with the same event stores it twice, since no
	 * duplicate check is made.
	 */
	public void setEventInfos(EventInfo eventInfo){
		arrayListEventInfo.add(eventInfo);
	}
	
	public String getFastival_Id() {
		return fastival_Id;
	}
	public void setFastival_Id(String fastival_Id) {
		this.fastival_Id = fastival_Id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isCoverImageAvailable(){
		boolean isCoverImageAvailable=false;
		try{
			
			isCoverImageAvailable=(getCoverImage()!=null && getCoverImage().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isCoverImageAvailable=false;
		}
		return isCoverImageAvailable;
	}
	public String getCoverImage() {
		return coverImage;
	}
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	
	/**
	 * Checks only the display start date; the _mili value is not consulted.
	 */
	public boolean isStartDateAvailable(){
		boolean isStartDateAvailable=false;
		try{
			
			isStartDateAvailable=(getStartDate()!=null && getStartDate().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isStartDateAvailable=false;
		}
		return isStartDateAvailable;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public String getStart_date_mili() {
		return start_date_mili;
	}
	public void setStart_date_mili(String start_date_mili) {
		this.start_date_mili = start_date_mili;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public String getEnd_date_mili() {
		return end_date_mili;
	}
	public void setEnd_date_mili(String end_date_mili) {
		this.end_date_mili = end_date_mili;
	}
	public String getTotalDay() {
		return totalDay;
	}
	public void setTotalDay(String totalDay) {
		this.totalDay = totalDay;
	}
	public String getTotalEvent() {
		return totalEvent;
	}
	public void setTotalEvent(String totalEvent) {
		this.totalEvent = totalEvent;
	}
	public boolean isVanueMapAvailable(){
		boolean isVanueMapAvailable=false;
		try{
			
			isVanueMapAvailable=(getVanueMap()!=null && getVanueMap().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isVanueMapAvailable=false;
		}
		return isVanueMapAvailable;
	}
	public String getVanueMap() {
		return vanueMap;
	}
	public void setVanueMap(String vanueMap) {
		this.vanueMap = vanueMap;
	}
	/**
	 * Uses length() > 0 instead of != 0; after trim() the two tests agree, so this behaves like
	 * the other checks.
	 */
	public boolean isFacebookURLAvailable() {
		boolean isFacebookURLAvailable = false;
		try {

			isFacebookURLAvailable = (getFacebookURL() != null && getFacebookURL().toString().trim().length() > 0) ? true : false;
		} catch (Exception e) {
			isFacebookURLAvailable = false;
		}
		return isFacebookURLAvailable;
	}
	public String getFacebookURL() {
		return facebookURL;
	}
	public void setFacebookURL(String facebookURL) {
		this.facebookURL = facebookURL;
	}
	public boolean isTwiterPublicUrlLAvailable(){
		boolean isTwiterPublicUrlLAvailable=false;
		try{
			
			isTwiterPublicUrlLAvailable=(getTwiterPublicUrl()!=null && getTwiterPublicUrl().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isTwiterPublicUrlLAvailable=false;
		}
		return isTwiterPublicUrlLAvailable;
	}
	public String getTwiterPublicUrl() {
		return twiterPublicUrl;
	}
	public void setTwiterPublicUrl(String twiterPublicUrl) {
		this.twiterPublicUrl = twiterPublicUrl;
	}
	public boolean isWebSiteAvailable(){
		boolean isWebSiteAvailable=false;
		try{
			
			isWebSiteAvailable=(getWebSite()!=null && getWebSite().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isWebSiteAvailable=false;
		}
		return isWebSiteAvailable;
	}
	public String getWebSite() {
		return webSite;
	}
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
	public boolean isRegWebSiteAvailable(){
		boolean isRegWebSiteAvailable=false;
		try{
			
			isRegWebSiteAvailable=(getRegWebSite()!=null && getRegWebSite().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isRegWebSiteAvailable=false;
		}
		return isRegWebSiteAvailable;
	}
	public String getRegWebSite() {
		return regWebSite;
	}
	public void setRegWebSite(String regWebSite) {
		this.regWebSite = regWebSite;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * The org id has an availability check, but the location id and address fields do not.
	 */
	public boolean isOrgIdAvailable(){
		boolean isOrgIdAvailable=false;
		try{
			
			isOrgIdAvailable=(getOrgId()!=null && getOrgId().toString().trim().length()!=0)?true:false;
		}catch(Exception e){
			isOrgIdAvailable=false;
		}
		return isOrgIdAvailable;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getLocaionId() {
		return locaionId;
	}
	public void setLocaionId(String locaionId) {
		this.locaionId = locaionId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public double getLatituted() {
		return latituted;
	}
	public void setLatituted(double latituted) {
		this.latituted = latituted;
	}
	public double getLangituted() {
		return langituted;
	}
	public void setLangituted(double langituted) {
		this.langituted = langituted;
	}
}
