/*
 * Response of the ages request, holding the inherited return code and the AgeEntity list that
 * GetAgesTask copies on success.
 */
package com.drabedex.android.gulitveducation.gson;

import com.drabedex.android.gulitveducation.model.AgeEntity;

import java.util.List;

public class AgesResult extends Result {

	List<AgeEntity> ages;

	public List<AgeEntity> getAges() {
		return ages;
	}

	public void setAges(List<AgeEntity> ages) {
		this.ages = ages;
	}
	
	
}
