/*
 * Base activity that hides the title bar and keeps the screen awake only while it is in front: a
 * full wake lock made in onCreate is acquired in onResume and released in onPause, and both
 * callbacks also report to Umeng analytics.
 */
package com.drabedex.android.gulitveducation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

public class AbsCommonActivity extends Activity {
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, so subclasses call super.onCreate before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My Lock");
	}

	protected void findViews() {
	}

	protected void setViews() {
	}

	protected void setListeners() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		MobclickAgent.onResume(this);
	}

}
