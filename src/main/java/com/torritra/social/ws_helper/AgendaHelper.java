/*
 * Turns event-agenda JSON from the web service into EventAgendaInfo objects, with each speaker in
 * the agenda's speakers array turned into a SpeakerInfo. parceEventAgendaInfo copies each known
 * key that is present, then hands every array element to parceAndGetSpeakerinfoClass. Absent keys
 * leave the matching field unset rather than failing. The speaker key names are public so other
 * classes can reuse them.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.GeneralHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgendaHelper extends GeneralHelper {

	/**
	 * Preference key kept public for other classes; nothing in this file reads it.
	 */
	public static final String SPEAKER_INFO_CLASS_PREF="speaker_activity_class_pref";
	/**
	 * Keys of the agenda object itself; speaker keys follow.
	 */
	private String				AGENDA_ID						= "agenda_id";
	private String				AGENDA_NAME						= "agenda_name";
	private String				DATE							= "agenda_date";
	private String				START_TIME						= "agenda_start_time";
	private String				END_TIME						= "agenda_end_time";
	private String				DESCRIPTION						= "agenda_description";
	private String				EVENT_ID						= "agenda_event_id";
	private String				SPEAKER_LIST					= "speakers";

	public static final String	SPEAKER_ID  				    = "speaker_id";
	public static final String	SPEAK_NAME  					= "speaker_name";
	public static final String	SPEAK_EMAIL				 		= "speaker_emailid";
	public static final String	SPEAK_PROFILE_IMAGE			 	= "speaker_profile_img";
	public static final String	SPEAK_DESC  					= "speaker_description";
	public static final String	SPEAK_LONG_DESC  				= "speaker_long_description";
	public static final String	SPEAK_TITLE  					= "speaker_title";
	public static final String	SPEAK_FB  						= "speaker_fb";
	public static final String	SPEAK_TWITTER_FOLOW				= "speaker_twitter_follow";
	public static final String	SPEAK_LINEKDIN_LINK				= "speaker_linkedin_link";
	public static final String	SPEAK_ROLE_ID					= "speaker_role_id";
	public static final String	SPEAK_ORGANIZATION_ID 			= "speaker_organizer_id";
	public static final String	SPEAK_FESTIVAL_ID 			    = "speaker_festival_id";
	public static final String	SPEAK_EVENT_ID 			        = "speaker_event_id";
	public static final String	SPEAK_AGENDA_ID 			    = "speaker_agenda_id";
	
	public static final String SPEAK_POSITION = "speaker_position";
	
	public AgendaHelper(Context context) {
		super(context);
	}

	/**
	 * Returns null on an exception outside the speakers block; a malformed speakers array never
	 * makes the whole agenda null.
	 */
	public EventAgendaInfo parceEventAgendaInfo(JSONObject ajendaJsonInfo) {
		try {
			EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
			if (ajendaJsonInfo.has(AGENDA_ID)) {
				eventAgendaInfo.setAgendaID(ajendaJsonInfo.getString(AGENDA_ID));
			}
			if (ajendaJsonInfo.has(AGENDA_NAME)) {
				eventAgendaInfo.setAgendaName(ajendaJsonInfo.getString(AGENDA_NAME));
				// Logs each agenda name to standard output while parsing.
				System.out.println("Agenda Name===> "+ajendaJsonInfo.getString(AGENDA_NAME));
			}
			if (ajendaJsonInfo.has(DATE)) {
				eventAgendaInfo.setDate(ajendaJsonInfo.getString(DATE));
			}
			if (ajendaJsonInfo.has(START_TIME)) {
				eventAgendaInfo.setStartTime(ajendaJsonInfo.getString(START_TIME));
			}
			if (ajendaJsonInfo.has(END_TIME)) {
				eventAgendaInfo.setEndTime(ajendaJsonInfo.getString(END_TIME));
			}
			if (ajendaJsonInfo.has(DESCRIPTION)) {
				eventAgendaInfo.setDesription(ajendaJsonInfo.getString(DESCRIPTION));
			}
			if (ajendaJsonInfo.has(EVENT_ID)) {
				eventAgendaInfo.setEventId(ajendaJsonInfo.getString(EVENT_ID));
			}
			// If "speakers" is not an array, getJSONArray throws, the inner catch logs it, and the
			// agenda is still returned without speakers.
			if (ajendaJsonInfo.has(SPEAKER_LIST)) {
				try {
					JSONArray jsonArraySpeaker = ajendaJsonInfo.getJSONArray(SPEAKER_LIST);
					if (jsonArraySpeaker != null) {
						// setSpeakerInfo is called once per element, in array order; with three
						// speakers it is called three times.
						for (int i = 0; i < jsonArraySpeaker.length(); i++) {
							JSONObject spekinfoJsnObj = jsonArraySpeaker.getJSONObject(i);
							// A speaker that fails to parse is passed on as null, not skipped.
							eventAgendaInfo.setSpeakerInfo(parceAndGetSpeakerinfoClass(spekinfoJsnObj));
						}
					}
				} catch (Exception jExeption) {
					jExeption.printStackTrace();
				}
			}
			return eventAgendaInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the agenda parser, any exception discards the whole speaker and yields null, never a
	 * half-filled SpeakerInfo.
	 */
	public SpeakerInfo  parceAndGetSpeakerinfoClass(JSONObject speakerJsonObject) {
			   SpeakerInfo speakerInfo = null;
			   try {
				   speakerInfo = new SpeakerInfo();
				   if (speakerJsonObject.has(SPEAKER_ID)) {
						speakerInfo.setId(speakerJsonObject.getString(SPEAKER_ID));
					}
					if (speakerJsonObject.has(SPEAK_NAME)) {
						speakerInfo.setName(speakerJsonObject.getString(SPEAK_NAME));
						System.out.println("Speaker Name====> "+speakerJsonObject.getString(SPEAK_NAME));
					}
					if (speakerJsonObject.has(SPEAK_EMAIL)) {
						speakerInfo.setEmailId(speakerJsonObject.getString(SPEAK_EMAIL));
					}
					if (speakerJsonObject.has(SPEAK_PROFILE_IMAGE)) {
						speakerInfo.setProfileImage(speakerJsonObject.getString(SPEAK_PROFILE_IMAGE));
					}
					if (speakerJsonObject.has(SPEAK_DESC)) {
						speakerInfo.setSpeaker_description(speakerJsonObject.getString(SPEAK_DESC));
					}
					if (speakerJsonObject.has(SPEAK_LONG_DESC)) {
						speakerInfo.setSpeaker_long_description(speakerJsonObject.getString(SPEAK_LONG_DESC));
					}
					if (speakerJsonObject.has(SPEAK_TITLE)) {
						speakerInfo.setSpeaker_title(speakerJsonObject.getString(SPEAK_TITLE));
					}
					if (speakerJsonObject.has(SPEAK_FB)) {
						speakerInfo.setFacebookURL(speakerJsonObject.getString(SPEAK_FB));
					}
					if (speakerJsonObject.has(SPEAK_TWITTER_FOLOW)) {
						speakerInfo.setTwiterPublicProfile(speakerJsonObject.getString(SPEAK_TWITTER_FOLOW));
					}
					if (speakerJsonObject.has(SPEAK_LINEKDIN_LINK)) {
						speakerInfo.setLinkedinPublicProfile(speakerJsonObject.getString(SPEAK_LINEKDIN_LINK));
					}
					if (speakerJsonObject.has(SPEAK_ROLE_ID)) {
						speakerInfo.setRolId(speakerJsonObject.getString(SPEAK_ROLE_ID));
					}
					if (speakerJsonObject.has(SPEAK_ORGANIZATION_ID)) {
						speakerInfo.setOrgId(speakerJsonObject.getString(SPEAK_ORGANIZATION_ID));
					}
					if (speakerJsonObject.has(SPEAK_FESTIVAL_ID)) {
						speakerInfo.setFestivalId(speakerJsonObject.getString(SPEAK_FESTIVAL_ID));
					}
					if (speakerJsonObject.has(SPEAK_EVENT_ID)) {
						speakerInfo.setEventId(speakerJsonObject.getString(SPEAK_EVENT_ID));
					}
					if (speakerJsonObject.has(SPEAK_AGENDA_ID)) {
						speakerInfo.setAgendaId(speakerJsonObject.getString(SPEAK_AGENDA_ID));
					}
                    // Position is copied as a string, like every other field here.
                    if(speakerJsonObject.has(SPEAK_POSITION)) {
						speakerInfo.setSpeaker_position(speakerJsonObject.getString(SPEAK_POSITION));
					}
				} catch (Exception e) {
					// A null result tells the caller this speaker's JSON was unusable.
					speakerInfo = null;
			   }
			   return speakerInfo;
	}
}
