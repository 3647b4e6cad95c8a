// Stand-in for com.google.code.linkedinapi.schema.Country of linkedin-j (not the real library): {code} (ISO 3166 two-letter code).
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Country {

	private final String code;

	public Country(JSONObject json) {
		code = Person.text(json, "code");
	}

	public String getCode() {
		return code;
	}
}
