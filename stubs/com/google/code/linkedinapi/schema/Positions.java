// Stand-in for com.google.code.linkedinapi.schema.Positions of linkedin-j (not the real library): {values:[Position…]}.
package com.google.code.linkedinapi.schema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Positions {

	private final List<Position> positionList = new ArrayList<Position>();

	/** json may be null: no positions. */
	public Positions(JSONObject json) {
		JSONArray values = json == null ? null : json.optJSONArray("values");
		for (int i = 0; values != null && i < values.length(); i++) {
			positionList.add(new Position(values.optJSONObject(i)));
		}
	}

	public List<Position> getPositionList() {
		return positionList;
	}
}
