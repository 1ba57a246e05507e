package com.drabedex.android.gulitveducation.gson;

import com.google.gson.Gson;

/**
 * The one Gson that the tasks share.
 */
public class GsonUtil {
	/**
	 * Gson instances are thread-safe, so tasks on background threads can share this one.
	 */
	private static final Gson gson = new Gson();

	public static Gson getInstance() {
		return gson;
	}
}
