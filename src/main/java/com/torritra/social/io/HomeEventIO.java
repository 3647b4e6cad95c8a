/*
 * Caches one list of ResuiltInfoItem per logged-in user in home_festival_event plus the user id
 * plus ".bin". This is the same name HomeEventFestivalIO's plain writer and reader use, so data
 * written by either class is read by the other. The writer logs and swallows any exception. The
 * reader returns the last object in the file, an empty list for a header-only file, or null on a
 * missing file or a failed read or cast.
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

public class HomeEventIO extends GeneralHelper {

	private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";

	public HomeEventIO(Context context) {
		super(context);
	}

	public void writeHomeEventData(ArrayList<ResuiltInfoItem> homeEventFestivalData) {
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


	/**
	 * Closing fis in the finally also covers the case where the ObjectInputStream constructor
	 * throws before the inner try starts; that case and any read failure then return null.
	 */
	@SuppressWarnings("resource")
	public ArrayList<ResuiltInfoItem> readHomeEventData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItem = null;
		String useId = getLogedInUserId();
		String fileNameReading = FILE_NAME_HOME_EVENT_FESTIVAL + useId + ".bin";
		try {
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
}
