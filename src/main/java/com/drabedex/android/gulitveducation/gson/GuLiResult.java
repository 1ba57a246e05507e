/*
 * Response of the songs request, holding app version data and the category list that GetSongsTask
 * searches by title; unlike AgesResult it has no return code.
 */
package com.drabedex.android.gulitveducation.gson;

import com.drabedex.android.gulitveducation.model.AgeEntity;

import java.util.List;

public class GuLiResult {
	
	ClientVersion app;
	

	List<AgeEntity> contents;

	public ClientVersion getApp() {
		return app;
	}

	public void setApp(ClientVersion app) {
		this.app = app;
	}

	public List<AgeEntity> getContents() {
		return contents;
	}

	public void setContents(List<AgeEntity> contents) {
		this.contents = contents;
	}
	
	
}
