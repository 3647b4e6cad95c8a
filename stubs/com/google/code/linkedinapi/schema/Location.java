// Stand-in for com.google.code.linkedinapi.schema.Location of linkedin-j (not the real library): {name, address{…}, country{code}}.
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Location {

	private final JSONObject json;

	public Location(JSONObject json) {
		this.json = json;
	}

	public String getName() {
		return Person.text(json, "name");
	}

	public Address getAddress() {
		return json.has("address") ? new Address(json.optJSONObject("address")) : null;
	}

	public Country getCountry() {
		return json.has("country") ? new Country(json.optJSONObject("country")) : null;
	}

	@Override
	public String toString() {
		return getName();
	}
}
