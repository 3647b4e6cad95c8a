// Stand-in for com.google.code.linkedinapi.schema.DateOfBirth of linkedin-j (not the real library): {day, month, year}.
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class DateOfBirth {

	private final Long day;
	private final Long month;
	private final Long year;

	public DateOfBirth(JSONObject json) {
		day = json.has("day") ? json.optLong("day") : null;
		month = json.has("month") ? json.optLong("month") : null;
		year = json.has("year") ? json.optLong("year") : null;
	}

	public Long getDay() {
		return day;
	}

	public Long getMonth() {
		return month;
	}

	public Long getYear() {
		return year;
	}

	/** year-month-day */
	@Override
	public String toString() {
		return year + "-" + month + "-" + day;
	}
}
