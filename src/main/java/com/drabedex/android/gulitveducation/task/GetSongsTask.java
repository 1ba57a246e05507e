/*
 * Posts an empty body to a fixed songs endpoint, URL-decodes the reply and parses it as
 * GuLiResult. It keeps the songs of the one category whose title matches a fixed string. Callers
 * read those songs with getList after a SUCCESS code, and a missing category gives FAIL.
 */
package com.drabedex.android.gulitveducation.task;

import android.content.Context;

import com.drabedex.android.gulitveducation.gson.GsonUtil;
import com.drabedex.android.gulitveducation.gson.GuLiResult;
import com.drabedex.android.gulitveducation.model.AgeEntity;
import com.drabedex.android.gulitveducation.model.SongEntity;
import com.drabedex.android.gulitveducation.util.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class GetSongsTask extends AbsCommonTask {

	List<SongEntity> list = new ArrayList<SongEntity>();

	String http = "http://www.songs-service.example/app/api/106/api.json";

	public GetSongsTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int result = AsyncUpdate.SUCCESS;
		if (Tools.checkConnection(mContext)) {
			try {
				String paramsStr = "";
				String json = client.httpPost(http, paramsStr);
				System.out.println("--GetMainTask--" + json);
				// The one-argument decode uses the platform default charset and turns each plus
				// sign into a space; a malformed percent escape throws and is reported as ERROR.
				json = URLDecoder.decode(json);
				GuLiResult categoryResult = GsonUtil.getInstance().fromJson(
						json, GuLiResult.class);
				// pick the category whose title matches this app's section
				AgeEntity ageEntity = Tools.getAgeEntityForTitle(categoryResult.getContents(), "幼儿性教育TV版");
				if(ageEntity!=null){
					// A null song list in the matched category throws inside addAll and becomes
					// ERROR.
					list.addAll(ageEntity.getCat_contents());
				}else{
					result=AsyncUpdate.FAIL;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = AsyncUpdate.ERROR;
			}
		} else {
			result = AsyncUpdate.NO_NETWORK;
		}
		return result;
	}

	public List<SongEntity> getList() {
		return list;
	}

	public void setList(List<SongEntity> list) {
		this.list = list;
	}

}
