package com.drabedex.android.gulitveducation.gson;

/**
 * The return-code fields that every answer of the server shares.
 */
public class Result {

	/**
	 * Filled by Gson from the JSON field of that name; null when the answer has none.
	 */
	String returnCode;

	public String getReturnCode() {
		return returnCode;
	}
}
