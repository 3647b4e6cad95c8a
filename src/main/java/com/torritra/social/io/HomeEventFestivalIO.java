/*
 * Caches two lists of ResuiltInfoItem per logged-in user: one under a plain name and one under a
 * join name. Writers build the name from a prefix and getLogedInUserId, pass the list to the
 * inherited writeToBinary, and log and swallow any exception. Readers rebuild the name, open it
 * with openFileInput, read objects until end of file and return the last one, or null on failure.
 * The plain name matches the one HomeEventIO uses, so the two classes read and write the same file
 * for a user.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class HomeEventFestivalIO extends GeneralHelper {

	/**
	 * Each prefix is followed directly by the user id and ".bin"; for example, user 7 gives
	 * home_festival_event7.bin and home_festival_event_join7.bin.
	 */
	private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";
	private String FILE_NAME_HOME_EVENT_FESTIVAL_JOIN = "home_festival_event_join";

	public HomeEventFestivalIO(Context context) {
		super(context);
	}

	/**
	 * Exceptions, including any from getLogedInUserId, are logged and not rethrown, so the caller
	 * gets no signal of a failed write. "Write Successull" is logged whenever writeToBinary
	 * returns without throwing.
	 */
	public void writeHomeEventFestivalData(ArrayList<ResuiltInfoItem> homeEventFestivalData) {
		try {
			String userId = getLogedInUserId();
			String fileNameWriting = FILE_NAME_HOME_EVENT_FESTIVAL + userId + ".bin";
			writeToBinary(fileNameWriting, homeEventFestivalData, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
		}
	}

	public void writeHomeEventFestivalDataJoin(ArrayList<ResuiltInfoItem> homeEventFestivalData) {
		try {
			String userId = getLogedInUserId();
			String fileNameWriting = FILE_NAME_HOME_EVENT_FESTIVAL_JOIN + userId + ".bin";
			writeToBinary(fileNameWriting, homeEventFestivalData, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
		}
	}

	/**
	 * The ObjectInputStream is built inside a try whose finally closes fis, so the file stream is
	 * closed even when the header can't be read. That failure, like an empty file, gives null.
	 */
	@SuppressWarnings("resource")
	public ArrayList<ResuiltInfoItem> readHomeEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItem = null;
		String useId = getLogedInUserId();
		String fileNameReading = FILE_NAME_HOME_EVENT_FESTIVAL + useId + ".bin";
		try {
			// Returned unchanged only when the file has a stream header and no object.
			resuiltInfoItem = new ArrayList<ResuiltInfoItem>();
			FileInputStream fis = getContext().openFileInput(fileNameReading);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				try {
					// reads until end of file; the last object read is kept
					while (true) {
						resuiltInfoItem = (ArrayList<ResuiltInfoItem>) ois.readObject();
					}
				} catch (EOFException eofex) {
					eofex.printStackTrace();
					ois.close();

					ois.close();
				}
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			resuiltInfoItem = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			resuiltInfoItem = null;
		}
		return resuiltInfoItem;
	}

	/**
	 * Same as readHomeEventFestivalData, but on the join file written by
	 * writeHomeEventFestivalDataJoin.
	 */
	@SuppressWarnings("resource")
	public ArrayList<ResuiltInfoItem> readJoinHomeEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItem = null;
		String useId = getLogedInUserId();
		String fileNameReading = FILE_NAME_HOME_EVENT_FESTIVAL_JOIN + useId + ".bin";
		try {
			resuiltInfoItem = new ArrayList<ResuiltInfoItem>();
			FileInputStream fis = getContext().openFileInput(fileNameReading);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				try {
					while (true) {
						resuiltInfoItem = (ArrayList<ResuiltInfoItem>) ois.readObject();
					}
				} catch (EOFException eofex) {
					eofex.printStackTrace();
					ois.close();

					ois.close();
				}
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
			resuiltInfoItem = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			resuiltInfoItem = null;
		}
		return resuiltInfoItem;
	}
}
