package com.drabedex.android.gulitveducation.model;

import java.util.List;

/**
 * One category of the server's answer, with its songs.
 */
public class AgeEntity {

	String title;
	/**
	 * Named as the JSON key so that Gson fills it; null when the answer has none.
	 */
	List<SongEntity> cat_contents;

	public String getTitle() {
		return title;
	}

	public List<SongEntity> getCat_contents() {
		return cat_contents;
	}
}
