package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One industry of the industry list (also used for the country list, which sets only the name).
 * Serializable for the IndustryIo cache and Parcelable for the picked entry that the selection
 * screen returns in its result Intent.
 */
public class IndustryInfo implements Serializable, Parcelable {

	private String industryId;
	private String industrName;
	private boolean selected = false;

	public IndustryInfo() {

	}

	/**
	 * Reads industryId, industrName and selected in the order writeToParcel writes them.
	 */
	public IndustryInfo(Parcel in) {
		industryId = in.readString();
		industrName = in.readString();
		selected = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(industryId);
		dest.writeString(industrName);
		dest.writeInt(selected ? 1 : 0);
	}

	public static final Parcelable.Creator<IndustryInfo> CREATOR = new Parcelable.Creator<IndustryInfo>() {

		@Override
		public IndustryInfo createFromParcel(Parcel in) {
			return new IndustryInfo(in);
		}

		@Override
		public IndustryInfo[] newArray(int size) {
			return new IndustryInfo[size];
		}
	};

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustrName() {
		return industrName;
	}

	public void setIndustrName(String industrName) {
		this.industrName = industrName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
