// Stand-in for com.google.code.linkedinapi.schema.Address of linkedin-j (not the real library): {street1, city, state, postalCode}.
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Address {

	private final JSONObject json;

	public Address(JSONObject json) {
		this.json = json;
	}

	public String getState() {
		return Person.text(json, "state");
	}

	/** The given parts joined with ", ". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (String name : new String[] { "street1", "city", "state", "postalCode" }) {
			String part = Person.text(json, name);
			if (part != null && !part.isEmpty()) {
				text.append(text.length() == 0 ? "" : ", ").append(part);
			}
		}
		return text.toString();
	}
}
