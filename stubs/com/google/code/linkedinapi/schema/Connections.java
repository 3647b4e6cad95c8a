// Stand-in for com.google.code.linkedinapi.schema.Connections of linkedin-j (not the real library): {_total, values:[Person…]}.
package com.google.code.linkedinapi.schema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Connections {

	private final List<Person> personList = new ArrayList<Person>();

	public Connections(JSONObject json) {
		JSONArray values = json.optJSONArray("values");
		for (int i = 0; values != null && i < values.length(); i++) {
			personList.add(new Person(values.optJSONObject(i)));
		}
	}

	public List<Person> getPersonList() {
		return personList;
	}
}
