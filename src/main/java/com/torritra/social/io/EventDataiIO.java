/*
 * Pairs each cache writer with a reader that rebuilds the same file name from one prefix field,
 * the id from getLogedInUserId and the caller's event id. Writers hand the list to the inherited
 * writeToBinary. Readers open the file through openFileInput, wrap it in an ObjectInputStream and
 * cast what they read back to the list type. A reader called before its writer, or under another
 * user id, looks for a different name and finds nothing.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Event twin of FestivalDatiIO: reads and writes per-user event caches (sponsors, agenda, agenda
 * days, community) as serialized lists in app-private files; each name is prefix + logged-in user
 * id + "_" + event id + ".bin", e.g. user 7 and event 12 give TorritraEventSponcerInfo7_12.bin. A
 * reader returns null when its file is missing or unreadable.
 */
public class EventDataiIO extends GeneralHelper {

	/**
	 * Each prefix is used by both the writer and the reader of one list, so renaming a prefix
	 * leaves files already saved under the old name unread.
	 */
	private String FILE_EVENT_COMMUNITY_INFO = "TorritraEventCommunityInfo";
	private String FILE_EVENT_AGENDA_DAY_INFO = "TorritraEventAgendaDaysInfo";
	private String FILE_EVENT_AGENDA_INFO = "TorritraEventAgendaInfo";
	private String FILE_EVENT_SPONCER_INFO_LIST = "TorritraEventSponcerInfo";

	public EventDataiIO(Context context) {
		super(context);
	}

	/**
	 * A null eventId or user id is joined into the name as the text "null", so all such calls for
	 * one list share a single file.
	 */
	public void writeSponcerInfoArray(String eventId, ArrayList<SponsorsInfo> sponcerInfoArray) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_SPONCER_INFO_LIST + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Write Event File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, sponcerInfoArray, false);
	}

	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<SponsorsInfo> getSponcerInfoArrayList(String eventId) {
		ArrayList<SponsorsInfo> sponcerInfoArray = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_EVENT_SPONCER_INFO_LIST + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Read Event File Name===> " + fileseNameSaveing);
		try {
			// Starts as an empty list: if the file holds a stream header but no object, the first
			// readObject hits end of file and this empty list is returned, not null.
			sponcerInfoArray = new ArrayList<SponsorsInfo>();
			// An absent file makes openFileInput throw FileNotFoundException, and a file too short
			// for the stream header makes this constructor throw EOFException; both are
			// IOExceptions and land in the outer catch, not the inner one.
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					// The cast checks only that the object is an ArrayList; element types are not
					// checked here, so a list of another class would surface later as a
					// ClassCastException where the caller reads an element.
					sponcerInfoArray = (ArrayList<SponsorsInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				// End of file is how the loop normally ends, so this catch is the success path:
				// the finally closes the stream and the last list read is returned.
				eofex.printStackTrace();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			// a missing or unreadable file gives null
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			sponcerInfoArray = null;
		} catch (Exception e) {
			// Any other failure, such as ClassNotFoundException from readObject or a failed cast
			// to ArrayList, also yields null; only the log text tells the two cases apart.
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			sponcerInfoArray = null;
		}
		return sponcerInfoArray;
	}

	public void writeAgendaInformation(String eventId, ArrayList<EventAgendaInfo> eventAgendaInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_AGENDA_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Write Event File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, eventAgendaInfo, false);
	}

	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<EventAgendaInfo> getEventAgendaInfo(String eventId) {
		ArrayList<EventAgendaInfo> eventAgendaInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_EVENT_AGENDA_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Read Event File Name===> " + fileseNameSaveing);
		try {
			// The reading steps are the same as in getSponcerInfoArrayList: an empty list only
			// when the stream holds no object, and null on any exception other than end of file.
			eventAgendaInfo = new ArrayList<EventAgendaInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					eventAgendaInfo = (ArrayList<EventAgendaInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			// a missing or unreadable file gives null
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			eventAgendaInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			eventAgendaInfo = null;
		}
		return eventAgendaInfo;
	}

	public void writeAgendaInfiormationDaysInfo(String eventId, ArrayList<EventDaysInfo> eventDaysInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_AGENDA_DAY_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Write Event File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, eventDaysInfo, false);
	}

	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<EventDaysInfo> getEventAgendaDaysInfo(String eventId) {
		ArrayList<EventDaysInfo> eventDaysInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_EVENT_AGENDA_DAY_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Read Event File Name===> " + fileseNameSaveing);
		try {
			eventDaysInfo = new ArrayList<EventDaysInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					eventDaysInfo = (ArrayList<EventDaysInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			// a missing or unreadable file gives null
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			// Null here, as in the other readers, stands for no usable cache; callers cannot tell
			// a missing file from a damaged one.
			eventDaysInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			eventDaysInfo = null;
		}
		return eventDaysInfo;
	}

	/**
	 * Community lists for different events of one user stay in separate files; for user 7, events
	 * 3 and 4 give TorritraEventCommunityInfo7_3.bin and TorritraEventCommunityInfo7_4.bin.
	 */
	public void writeCommunityInfoArray(String eventId, ArrayList<CommunityInfo> communityInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_COMMUNITY_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Write Event File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, communityInfo, false);
	}

	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<CommunityInfo> getCommunityInfoArrayList(String eventId) {
		ArrayList<CommunityInfo> communityInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_EVENT_COMMUNITY_INFO + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Read Event File Name===> " + fileseNameSaveing);
		try {
			communityInfo = new ArrayList<CommunityInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					communityInfo = (ArrayList<CommunityInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			// a missing or unreadable file gives null
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			communityInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			communityInfo = null;
		}
		return communityInfo;
	}
}
