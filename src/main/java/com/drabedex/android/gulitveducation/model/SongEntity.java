package com.drabedex.android.gulitveducation.model;

import java.io.Serializable;

/**
 * One video of a section, as the content server gives it.
 */
public class SongEntity implements Serializable {

	/**
	 * Serializable so that a song can travel as an intent extra, as the chosen tile's song does.
	 */
	int conid;
	String title;
	String pic_s;
	String playurl;

	public int getConid() {
		return conid;
	}

	public String getTitle() {
		return title;
	}

	public String getPic_s() {
		return pic_s;
	}

	public String getPlayurl() {
		return playurl;
	}
}
