// Stand-in for com.hintdesk.core.util.StringUtil (not the real library): the one method the twitter tasks call.
package com.hintdesk.core.util;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isNullOrWhitespace(String value) {
		return value == null || value.trim().isEmpty();
	}
}
