// Stand-in for com.google.code.linkedinapi.schema.Position of linkedin-j (not the real library): {isCurrent, title, company{name}}.
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Position {

	private final JSONObject json;

	public Position(JSONObject json) {
		this.json = json;
	}

	public Boolean isIsCurrent() {
		return json.optBoolean("isCurrent");
	}

	public String getTitle() {
		return Person.text(json, "title");
	}

	public Company getCompany() {
		return new Company(json.optJSONObject("company"));
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
