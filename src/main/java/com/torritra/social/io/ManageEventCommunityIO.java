/*
 * Caches CommunityInfo lists per logged-in user, keyed either by event id or by festival id, each
 * kind under its own fixed prefix. Writers build prefix + user id + "_" + id + ".bin" and hand the
 * list to the inherited writeToBinary. Readers rebuild that name, deserialize objects until end of
 * file and return the last one. A missing file, an unreadable header or a failed read or cast
 * yields null, while a file with a header but no object yields an empty list.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class ManageEventCommunityIO extends GeneralHelper {

	/**
	 * Example: user 7 and event 3 give file_festival_manage_event_community7_3.bin. The festival
	 * prefix keeps a festival with id 3 in a separate file.
	 */
	private static final String FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY = "file_festival_manage_event_community";
	private static final String FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY = "file_festival_manage_festival_community";

	public ManageEventCommunityIO(Context context) {
		super(context);
	}

	/**
	 * Read back by getCommunityInfoArrayForEvent only with the same event id string and the same
	 * logged-in user id.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public void writeManageEventCommunityArrayForEvent(String evrntID, ArrayList<CommunityInfo> communityArrayList) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY + userId + "_" + evrntID + ".bin";
		AppUtill.showLog("Mannage  Write EventCommunity List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, communityArrayList, false);
	}

	@SuppressWarnings({ "resource", "unchecked" })
	public ArrayList<CommunityInfo> getCommunityInfoArrayForEvent(String eventID) {
		ArrayList<CommunityInfo> communityInfoArray = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY + userId + "_" + eventID + ".bin";
		AppUtill.showLog("Manage Event Read Community Event File Name===> " + fileseNameSaveing);
		try {
			// Returned unchanged only when the file holds a stream header and no object.
			communityInfoArray = new ArrayList<CommunityInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					// The cast checks only for ArrayList; elements of another type pass here and
					// fail later, where they are used as CommunityInfo.
					communityInfoArray = (ArrayList<CommunityInfo>) ois.readObject();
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
			communityInfoArray = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			communityInfoArray = null;
		}
		return communityInfoArray;
	}

	/**
	 * Same naming as the event writer but with the festival prefix, so event and festival lists
	 * with equal ids stay in separate files.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public void writeManageEventCommunityArrayForFestival(String festivalID, ArrayList<CommunityInfo> communityArrayList) {
		String userId = getLogedInUserId();
		String fileseNameSaving = FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY + userId + "_" + festivalID + ".bin";
		AppUtill.showLog("Mannage  Write EventCommunity List File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, communityArrayList, false);
	}

	/**
	 * Same read pattern and null and empty-list cases as getCommunityInfoArrayForEvent, on the
	 * festival-keyed file.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public ArrayList<CommunityInfo> getCommunityInfoArrayForFestival(String festivalID) {
		ArrayList<CommunityInfo> communityInfoArray = null;
		String userId = getLogedInUserId();
		String fileseNameSaveing = FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY + userId + "_" + festivalID + ".bin";
		AppUtill.showLog("Manage Event Read Community Event File Name===> " + fileseNameSaveing);
		try {
			communityInfoArray = new ArrayList<CommunityInfo>();
			ObjectInputStream ois = new ObjectInputStream(getContext().openFileInput(fileseNameSaveing));
			try {
				while (true) {
					communityInfoArray = (ArrayList<CommunityInfo>) ois.readObject();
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
			communityInfoArray = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			communityInfoArray = null;
		}
		return communityInfoArray;
	}

}
