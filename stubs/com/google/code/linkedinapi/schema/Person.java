// Stand-in for com.google.code.linkedinapi.schema.Person of linkedin-j (not the real library): a profile read from the stub server's
// JSON {id, firstName, lastName, headline, industry, interests, mainAddress, pictureUrl, publicProfileUrl, emailAddress,
// numConnections, dateOfBirth{day,month,year}, location{name, address{street1,city,state,postalCode}, country{code}},
// positions{values:[{isCurrent,title,company{name}}]}, educations:[..], languages:[..], phoneNumbers:[..], skills:[..],
// connections{_total, values:[Person…]}}. Absent fields read as null; positions is never null.
package com.google.code.linkedinapi.schema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Person {

	private final JSONObject json;

	public Person(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return text(json, "id");
	}

	public String getFirstName() {
		return text(json, "firstName");
	}

	public String getLastName() {
		return text(json, "lastName");
	}

	public String getHeadline() {
		return text(json, "headline");
	}

	public String getIndustry() {
		return text(json, "industry");
	}

	public String getInterests() {
		return text(json, "interests");
	}

	public String getMainAddress() {
		return text(json, "mainAddress");
	}

	public String getPictureUrl() {
		return text(json, "pictureUrl");
	}

	public String getPublicProfileUrl() {
		return text(json, "publicProfileUrl");
	}

	public String getEmailAddress() {
		return text(json, "emailAddress");
	}

	public Long getNumConnections() {
		return json.has("numConnections") ? json.optLong("numConnections") : null;
	}

	public DateOfBirth getDateOfBirth() {
		return json.has("dateOfBirth") ? new DateOfBirth(json.optJSONObject("dateOfBirth")) : null;
	}

	public Location getLocation() {
		return json.has("location") ? new Location(json.optJSONObject("location")) : null;
	}

	public Positions getPositions() {
		return new Positions(json.optJSONObject("positions"));
	}

	public List<String> getEducations() {
		return texts(json.optJSONArray("educations"));
	}

	public List<String> getLanguages() {
		return texts(json.optJSONArray("languages"));
	}

	public List<String> getPhoneNumbers() {
		return texts(json.optJSONArray("phoneNumbers"));
	}

	public List<String> getSkills() {
		return texts(json.optJSONArray("skills"));
	}

	public Connections getConnections() {
		return json.has("connections") ? new Connections(json.optJSONObject("connections")) : null;
	}

	@Override
	public String toString() {
		return json.toString();
	}

	/** The string at name, or null when it is absent. */
	static String text(JSONObject json, String name) {
		return json == null || json.isNull(name) ? null : json.optString(name);
	}

	private static List<String> texts(JSONArray array) {
		if (array == null) {
			return null;
		}
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			texts.add(array.optString(i));
		}
		return texts;
	}
}
