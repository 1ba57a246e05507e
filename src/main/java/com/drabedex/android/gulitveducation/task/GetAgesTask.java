/*
 * Posts an empty body to a fixed ages endpoint, parses the reply as AgesResult and adds its
 * AgeEntity items to a list that getList returns. Once the task reports SUCCESS that list holds
 * the items. The status code tells apart no connection, a return code other than 1, and any thrown
 * failure.
 */
package com.drabedex.android.gulitveducation.task;

import android.content.Context;

import com.drabedex.android.gulitveducation.gson.AgesResult;
import com.drabedex.android.gulitveducation.gson.GsonUtil;
import com.drabedex.android.gulitveducation.model.AgeEntity;
import com.drabedex.android.gulitveducation.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class GetAgesTask extends AbsCommonTask{

	List<AgeEntity> list = new ArrayList<AgeEntity>();
	
	String http = "http://www.ages-service.example/app/17/age.php";
	
	public GetAgesTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		super(asyncUpdate, mContext, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int result = AsyncUpdate.SUCCESS;
        if (Tools.checkConnection(mContext)) {
            try{
            	String paramsStr = "";
            	String json = client.httpPost(http, paramsStr);
            	System.out.println("--GetAgesTask--"+json);
            	AgesResult categoryResult = GsonUtil.getInstance().fromJson(json, AgesResult.class);
            	// A null parse result or a null ages list throws here and ends as ERROR, not FAIL;
            	// each successful run appends, so running one instance twice duplicates entries.
            	if("1".equals(categoryResult.getReturnCode())){
                	list.addAll(categoryResult.getAges());
            	}else{
            		result = AsyncUpdate.FAIL;
            	}
            }catch(Exception e){
            	e.printStackTrace();
            	result = AsyncUpdate.ERROR;
            }
        } else {
            result = AsyncUpdate.NO_NETWORK;
        }        
        return result;
	}
	
	public List<AgeEntity> getList() {
		return list;
	}

	public void setList(List<AgeEntity> list) {
		this.list = list;
	}
	
}
