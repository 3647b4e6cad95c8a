// Stand-in for com.google.code.linkedinapi.schema.Company of linkedin-j (not the real library): {name}.
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Company {

	private final String name;

	/** json may be null: no name. */
	public Company(JSONObject json) {
		name = Person.text(json, "name");
	}

	public String getName() {
		return name;
	}
}
