/*
 * Caches six kinds of festival data as Java-serialized ArrayLists. Each write method builds a file
 * name from a prefix, the inherited getLogedInUserId and an id, then passes the list to the
 * inherited writeToBinary. Each read method rebuilds the same name, deserializes objects with
 * ObjectInputStream until end of file and returns the last one. Writer and reader share no state
 * beyond the prefixes and the user id read at call time, so a reader finds a file only if the same
 * user id and id string were used when writing. Open, read or cast failures return null rather
 * than throwing, and the two event-list readers return only the first element of the stored list.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;
import com.torritra.social.been.FestivalMainInfo;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * reads and writes per-user festival caches as serialized lists in app-private files; each name is
 * prefix + logged-in user id + "_" + festival or event id + ".bin", e.g. user 7 and festival 12
 * give TorritraFestivalSponcerInfo7_12.bin.
 */
public class FestivalDatiIO extends GeneralHelper {

	/**
	 * File-name prefixes, one per kind of list. A writer and its reader share a prefix, so
	 * changing one renames that cache and files written earlier are no longer found.
	 */
	private String FILE_FESTIVAL_COMMUNITY_INFO = "HubilofestivalcommunityInfo";
	private String FILE_FESTIVAL_EVENT_LIST = "HubilofestiavalRelatedEventList";
	private String FILE_EVENT_LIST_RELATED_TO_FESTIVAL = "TorritraEventListRelatedToEventInfo";
	private String FILE_FESTIVAL_AGENDA_DAY_INFO = "TorritraFestivalAgendaDaysInfo";
	private String FILE_FESTIVAL_AGENDA_INFO = "TorritraFestivalAgendaInfo";
	private String FILE_FESTIVAL_SPONCER_INFO_LIST = "TorritraFestivalSponcerInfo";

	public FestivalDatiIO(Context context) {
		super(context);
	}

	/**
	 * Stores the sponsor list for one festival. getSponcerInfoArrayList reads it back only while
	 * getLogedInUserId returns the same id as at write time and the same festival id string is
	 * passed.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public void writeSponcerInfoArray(String festivalId, ArrayList<SponsorsInfo> sponcerInfoArray) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_SPONCER_INFO_LIST + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, sponcerInfoArray, false);
	}

	/**
	 * Returns null when the file is missing, its stream header can't be read, or an object can't
	 * be deserialized. An existing empty file fails in the ObjectInputStream constructor with an
	 * EOFException, which is caught by the outer IOException handler, so it gives null rather than
	 * an empty list.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public ArrayList<SponsorsInfo> getSponcerInfoArrayList(String fesitivalId) {
		ArrayList<SponsorsInfo> sponcerInfoArray = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_SPONCER_INFO_LIST + userId + "_" + fesitivalId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileseNameSaveing);
		try {
			// Returned unchanged only when the file holds a stream header but no object: the first
			// readObject then hits end of file at once. Every other path replaces it with a read
			// object or with null.
			sponcerInfoArray = new ArrayList<SponsorsInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					// The cast checks only that the object is an ArrayList. Element types are
					// erased, so a list of other elements passes here and throws
					// ClassCastException later, where an element is used as SponsorsInfo. A null
					// written to the stream comes back as null.
					sponcerInfoArray = (ArrayList<SponsorsInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			sponcerInfoArray = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			sponcerInfoArray = null;
		}
		return sponcerInfoArray;
	}

	/**
	 * Same naming as the sponsor writer with the agenda prefix; getFestivalAgendaInfo reads it
	 * back.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public void writeAgendaInformation(String festivalId, ArrayList<EventAgendaInfo> eventAgendaInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_AGENDA_INFO + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, eventAgendaInfo, false);
	}

	/**
	 * Same read pattern as getSponcerInfoArrayList: null for a missing or unreadable file, an
	 * empty list for a header-only file, otherwise the last list in the file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<EventAgendaInfo> getFestivalAgendaInfo(String fesitibalId) {
		ArrayList<EventAgendaInfo> eventAgendaInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_AGENDA_INFO + userId + "_" + fesitibalId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileseNameSaveing);
		try {
			eventAgendaInfo = new ArrayList<EventAgendaInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				while (true) {
					eventAgendaInfo = (ArrayList<EventAgendaInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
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

	/**
	 * Stores the agenda days under their own prefix, separate from the agenda entries file;
	 * getFestivalAgendaDaysInfo reads it back.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public void writeAgendaInfiormationDaysInfo(String festivalId, ArrayList<EventDaysInfo> eventDaysInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_AGENDA_DAY_INFO + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, eventDaysInfo, false);
	}

	/**
	 * Same read pattern and null and empty-list cases as getFestivalAgendaInfo, on the days file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<EventDaysInfo> getFestivalAgendaDaysInfo(String festivalId) {
		ArrayList<EventDaysInfo> eventDaysInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_AGENDA_DAY_INFO + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileseNameSaveing);
		try {
			eventDaysInfo = new ArrayList<EventDaysInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				while (true) {
					eventDaysInfo = (ArrayList<EventDaysInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			eventDaysInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			eventDaysInfo = null;
		}
		return eventDaysInfo;
	}

	/**
	 * Its prefix differs from the one ManageEventCommunityIO uses for festival communities, so the
	 * two caches never share a file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public void writeCommunityInfoList(String festivalId, ArrayList<CommunityInfo> commuinityInfo) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_COMMUNITY_INFO + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, commuinityInfo, false);
	}

	/**
	 * Same read pattern as the other list readers, on the community file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<CommunityInfo> getCommunityOfFestival(String festivalId) {
		ArrayList<CommunityInfo> commuinityInfo = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_COMMUNITY_INFO + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileseNameSaveing);
		try {
			commuinityInfo = new ArrayList<CommunityInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				while (true) {
					commuinityInfo = (ArrayList<CommunityInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
			} finally {
				ois.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			commuinityInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			commuinityInfo = null;
		}
		return commuinityInfo;
	}

	/**
	 * Stores a whole list, although getEventListOfFestival returns only its first element. Writing
	 * an empty list makes that reader return null.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public void writeFestivalEventList(String festivalId, ArrayList<FestivalMainInfo> eventList) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_EVENT_LIST + userId + "_" + festivalId + ".bin";
		writeToBinary(fileseNameSaving, eventList, false);
	}

	/**
	 * Reads the list written by writeFestivalEventList and unwraps it to a single
	 * FestivalMainInfo.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public FestivalMainInfo getEventListOfFestival(String festivalId) {
		FestivalMainInfo eventList = null;
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_EVENT_LIST + userId + "_" + festivalId + ".bin";
		AppUtill.showLog("Read Festival Event List File Name===> " + fileseNameSaving);
		try {
			ArrayList<FestivalMainInfo> eventListARray = new ArrayList<FestivalMainInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaving));
			try {
				while (true) {
					eventListARray = (ArrayList<FestivalMainInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
				// Example: a stored list [A, B] yields A, while a stored empty or null list yields
				// null. A header-only file leaves the placeholder empty list, which also gives
				// null.
				if (eventListARray != null && eventListARray.size() > 0) {
					eventList = eventListARray.get(0);
				} else {
					eventList = null;
				}

			} finally {
				ois.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Event Data Null IO EXCEPTION==> " + e.toString());
			eventList = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Event Data Null ==> " + e.toString());
			eventList = null;
		}
		return eventList;
	}

	/**
	 * Keyed by an event id under its own prefix. Because that prefix differs from
	 * writeFestivalEventList's, the two never share a file even when an event id equals a festival
	 * id.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public void writeEventListOfFestivalRelatedToEventInfoObject(String eventID, ArrayList<FestivalMainInfo> eventListArray) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_LIST_RELATED_TO_FESTIVAL + userId + "_" + eventID + ".bin";
		writeToBinary(fileseNameSaving, eventListArray, false);

	}

	/**
	 * Same unwrap as getEventListOfFestival, but on the event-keyed file. It returns null for a
	 * missing file, a failed read or an empty list.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public FestivalMainInfo getEventListOfFestivalReletadeToEventInfo(String eventId) {
		FestivalMainInfo eventList = null;
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_EVENT_LIST_RELATED_TO_FESTIVAL + userId + "_" + eventId + ".bin";
		AppUtill.showLog("Read Festival Event List File Name===> " + fileseNameSaving);
		try {
			ArrayList<FestivalMainInfo> eventListARray = new ArrayList<FestivalMainInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaving));
			try {
				while (true) {
					eventListARray = (ArrayList<FestivalMainInfo>) ois.readObject();
				}
			} catch (EOFException eofex) {
				eofex.printStackTrace();
				ois.close();

				ois.close();
				if (eventListARray != null && eventListARray.size() > 0) {
					eventList = eventListARray.get(0);
				} else {
					eventList = null;
				}

			} finally {
				ois.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Event Data Null IO EXCEPTION==> " + e.toString());
			eventList = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Event Data Null ==> " + e.toString());
			eventList = null;
		}
		return eventList;

	}

}
