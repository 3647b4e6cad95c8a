/*
 * Caches the industry and interest lists in two fixed files whose names carry no user id, so a
 * change of logged-in user still finds the same data. Writers pass the list to the inherited
 * writeToBinary. Readers open the same name with openFileInput, read serialized objects until end
 * of file and return the last one. A missing file or any read or cast failure returns null.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class IndustryIo extends GeneralHelper {

	/**
	 * Static, so shared by every instance; each writer and reader appends ".bin" to the same
	 * field.
	 */
	private static String INDUSTRY_INFO_ARRAY = "industry_info_array_data_final";
	private static String INTEREST_INFO_ARRAY = "interest_info_array_data_final";

	public IndustryIo(Context context) {
		super(context);
	}

	@SuppressWarnings({ "unchecked", "resource" })
	public void writeIndustryInfoArray(ArrayList<IndustryInfo> industryInfoArray) {
		String fileseNameSaving = INDUSTRY_INFO_ARRAY + ".bin";
		AppUtill.showLog("Write Industry info File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, industryInfoArray, false);
	}

	/**
	 * Returns null if the file is missing or its header can't be read, and an empty list if it has
	 * a header but no object. Otherwise it returns the last list in the file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<IndustryInfo> getIndustryInfoArrayList() {
		ArrayList<IndustryInfo> industryInfoArray = null;
		String fileseNameSaveing = INDUSTRY_INFO_ARRAY + ".bin";
		AppUtill.showLog("Read Industry info File Name===> " + fileseNameSaveing);
		try {
			industryInfoArray = new ArrayList<IndustryInfo>();
			FileInputStream fis = getContext().openFileInput(fileseNameSaveing);
			try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			try {
				// reads until end of file; the last object read is kept
				while (true) {
					// The cast checks only for ArrayList, because element types are erased; a list
					// of other elements fails later, where an element is used as IndustryInfo.
					industryInfoArray = (ArrayList<IndustryInfo>) ois.readObject();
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
			industryInfoArray = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			industryInfoArray = null;
		}
		return industryInfoArray;
	}

	@SuppressWarnings("unchecked")
	public void writeInterestInfoArray(ArrayList<InterestInfo> interestInfoArray) {
		String fileseNameSaving = INTEREST_INFO_ARRAY + ".bin";
		AppUtill.showLog("Write Interest info File Name===> " + fileseNameSaving);
		writeToBinary(fileseNameSaving, interestInfoArray, false);

	}

	/**
	 * Same read pattern and null and empty-list cases as getIndustryInfoArrayList, on the interest
	 * file.
	 */
	@SuppressWarnings({ "resource", "unchecked" })
	public ArrayList<InterestInfo> getInterestrInfoArrayList() {
		ArrayList<InterestInfo> interestInfoArray = null;
		String fileseNameSaveing = INTEREST_INFO_ARRAY + ".bin";
		AppUtill.showLog("Read Interest info File Name===> " + fileseNameSaveing);
		try {
			interestInfoArray = new ArrayList<InterestInfo>();
			FileInputStream fis = getContext().openFileInput(fileseNameSaveing);
			try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			try {
				while (true) {
					interestInfoArray = (ArrayList<InterestInfo>) ois.readObject();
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
			interestInfoArray = null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			interestInfoArray = null;
		}
		return interestInfoArray;
	}
}
