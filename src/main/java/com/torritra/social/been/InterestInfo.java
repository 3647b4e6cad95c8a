package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One interest of the interest list. Serializable for the IndustryIo cache and Parcelable for the
 * picked list that the selection screen returns in its result Intent. image is a local drawable
 * resource id (the select screen builds one InterestInfo per drawable with the int constructor).
 */
public class InterestInfo implements Serializable, Parcelable {

	private String interestId;
	private String interestName;
	private int image;
	private boolean selected = false;

	public InterestInfo() {

	}

	public InterestInfo(int image) {
		this.image = image;
	}

	/**
	 * Reads interestId, interestName, image and selected in the order writeToParcel writes them.
	 */
	public InterestInfo(Parcel in) {
		interestId = in.readString();
		interestName = in.readString();
		image = in.readInt();
		selected = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(interestId);
		dest.writeString(interestName);
		dest.writeInt(image);
		dest.writeInt(selected ? 1 : 0);
	}

	public static final Parcelable.Creator<InterestInfo> CREATOR = new Parcelable.Creator<InterestInfo>() {

		@Override
		public InterestInfo createFromParcel(Parcel in) {
			return new InterestInfo(in);
		}

		@Override
		public InterestInfo[] newArray(int size) {
			return new InterestInfo[size];
		}
	};

	public String getInterestId() {
		return interestId;
	}

	public void setInterestId(String interestId) {
		this.interestId = interestId;
	}

	public String getInterestName() {
		return interestName;
	}

	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}

	public int getImage() {
		return image;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
