/*
 * Base for background requests: an optional progress dialog opens before the work, subclasses
 * compute an Integer result code in doInBackground, and on the main thread the dialog is closed
 * before that code and this task's type go to the shared callback.
 */
package com.drabedex.android.gulitveducation.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.drabedex.android.gulitveducation.util.HttpClient;

/**
 * Runs a request in the background and hands its result code (an AsyncUpdate constant) to
 * AsyncUpdate.updateViews together with the task's type.
 */
public abstract class AbsCommonTask extends AsyncTask<Object, Void, Integer> {

	protected Context mContext;
	protected HttpClient client = new HttpClient();
	private AsyncUpdate asyncUpdate;
	private int asyncUpdateType;
	private boolean showProgressDialog;
	private ProgressDialog progressDialog;

	public AbsCommonTask(AsyncUpdate asyncUpdate, Context mContext,
			int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = mContext;
		this.asyncUpdateType = asyncUpdateType;
	}

	/**
	 * Must be called before execute, since onPreExecute reads it only once at the start.
	 */
	public void setShowProgressDialog(boolean showProgressDialog) {
		this.showProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		if (showProgressDialog) {
			progressDialog = ProgressDialog.show(mContext, null, "加载中...");
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		asyncUpdate.updateViews(asyncUpdateType, result);
	}
}
