package com.torritra.social.baselocation;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to hold place autocomplete geolocation api response.
 */
public class PlaceGeoInfo implements Parcelable {
	/** The creator. */
	public static final Parcelable.Creator<PlaceGeoInfo> CREATOR = new Parcelable.Creator<PlaceGeoInfo>() {
        public PlaceGeoInfo createFromParcel(Parcel in) {
            return new PlaceGeoInfo(in);
        }

        public PlaceGeoInfo[] newArray(int size) {
            return new PlaceGeoInfo[size];
        }
    };
    
    /** The description. */
    private String description = null;
    
    /** The id. */
    private String id = null;
    
    /** The place_id. */
    private String place_id = null;
    
    /** The offset1. */
    private String offset1 = null;
    
    /** The offset2. */
    private String offset2 = null;
    
    /** The offset3. */
    private String offset3 = null;
    
    /** The offset4. */
    private String offset4 = null;
    
    /** The total offset count. */
    private int totalOffcet = 1;
    
	/** The description. */
	private final String DESCRIPTION = "description";

	/** The id. */
	private final String ID = "id";

	/** The place id. */
	private final String PLACE_ID = "place_id";

	/** The terms. */
	private final String TERMS = "terms";

	/** The value. */
	private final String VALUE = "value";

	public int getTotalOffcet() {
		return totalOffcet;
	}

	public void setTotalOffcet(int totalOffcet) {
		this.totalOffcet = totalOffcet;
	}

	/**
	 * Instantiates a new place geo info.
	 */
	public PlaceGeoInfo() {

	}

	/**
	 * Instantiates a new place geo info.
	 *
	 * @param in the in
	 */
	public PlaceGeoInfo(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them. Moving a line on either
		// side shifts every later value into the wrong field.
		description = in.readString();
		id = in.readString();
		place_id = in.readString();
		offset1 = in.readString();
		offset2 = in.readString();
		offset3 = in.readString();
		offset4 = in.readString();
		// The count is written after the seven strings, so it must also be read last.
		totalOffcet = in.readInt();
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gets the place_id.
	 *
	 * @return the place_id
	 */
	public String getPlace_id() {
		return place_id;
	}

	/**
	 * Sets the place_id.
	 *
	 * @param place_id the new place_id
	 */
	public void setPlace_id(String place_id) {
		this.place_id = place_id;
	}

	/**
	 * Gets the offset1.
	 *
	 * @return the offset1
	 */
	public String getOffset1() {
		return offset1;
	}

	/**
	 * Sets the offset1.
	 *
	 * @param offset1 the new offset1
	 */
	public void setOffset1(String offset1) {
		this.offset1 = offset1;
	}

	/**
	 * Gets the offset2.
	 *
	 * @return the offset2
	 */
	public String getOffset2() {
		return offset2;
	}

	/**
	 * Sets the offset2.
	 *
	 * @param offset2 the new offset2
	 */
	public void setOffset2(String offset2) {
		this.offset2 = offset2;
	}

	/**
	 * Gets the offset3.
	 *
	 * @return the offset3
	 */
	public String getOffset3() {
		return offset3;
	}

	/**
	 * Sets the offset3.
	 *
	 * @param offset3 the new offset3
	 */
	public void setOffset3(String offset3) {
		this.offset3 = offset3;
	}

	/**
	 * Gets the offset4.
	 *
	 * @return the offset4
	 */
	public String getOffset4() {
		return offset4;
	}

	/**
	 * Sets the offset4.
	 *
	 * @param offset4 the new offset4
	 */
	public void setOffset4(String offset4) {
		this.offset4 = offset4;
	}

	/**
	 * Parses a place autocomplete geolocation json object.
	 *
	 * @param jsonPlaceInfo the json place info
	 * @return the parsed place geo info, or null if parsing failed
	 */
	public PlaceGeoInfo getAndParcePlaceAutoCompGioLocation(
			JSONObject jsonPlaceInfo) {
		// This result becomes null only when the catch below runs. Otherwise a new object is
		// always returned, even if the JSON has none of the expected keys.
		PlaceGeoInfo placeGeoInfo = null;

		// Any exception discards the whole result, so callers get null rather than a partly filled
		// object. That includes a null argument, a "terms" value that is not an array, or a term
		// that is not an object.
		try {
			// The parse fills a new instance and never touches this one, so any instance can serve
			// as the parser.
			placeGeoInfo = new PlaceGeoInfo();
			if (jsonPlaceInfo.has(DESCRIPTION)) {
				placeGeoInfo
						.setDescription(jsonPlaceInfo.getString(DESCRIPTION));
				System.out.println("Place info ====> "
						+ placeGeoInfo.getDescription());
			}

			if (jsonPlaceInfo.has(ID)) {
				placeGeoInfo.setId(jsonPlaceInfo.getString(ID));
			}
			if (jsonPlaceInfo.has(PLACE_ID)) {
				placeGeoInfo
						.setPlace_id(jsonPlaceInfo.getString(PLACE_ID));
			}
			if (jsonPlaceInfo.has(TERMS)) {
				JSONArray jArrayOffcet = jsonPlaceInfo
						.getJSONArray(TERMS);
				if (jArrayOffcet != null) {
					// Only the first four terms are kept; later entries are ignored. The count
					// becomes index + 1 of the last of those four that has a "value". For example,
					// values at 0 and 2 give a count of 3 with offset2 left null. An empty array
					// leaves the count at its default of 1.
					for (int i = 0; i < jArrayOffcet.length(); i++) {
						JSONObject offset = jArrayOffcet.getJSONObject(i);
						if (offset != null) {
							if (offset.has(VALUE)) {
								if (i == 0) {
									placeGeoInfo.setOffset1(offset.getString(VALUE));
									placeGeoInfo.setTotalOffcet(1);
								} else if (i == 1) {
									placeGeoInfo.setOffset2(offset.getString(VALUE));
									placeGeoInfo.setTotalOffcet(2);
								} else if (i == 2) {
									placeGeoInfo.setOffset3(offset.getString(VALUE));
									placeGeoInfo.setTotalOffcet(3);
								} else if (i == 3) {
									placeGeoInfo.setOffset4(offset.getString(VALUE));
									placeGeoInfo.setTotalOffcet(4);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			placeGeoInfo = null;
		}
		return placeGeoInfo;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Holds only strings and an int, so there are no special contents to report.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the PlaceGeoInfo(Parcel) constructor, with totalOffcet last.
		dest.writeString(description);
		dest.writeString(id);
		dest.writeString(place_id);
		dest.writeString(offset1);
		dest.writeString(offset2);
		dest.writeString(offset3);
		dest.writeString(offset4);
		dest.writeInt(totalOffcet);
	}

}
