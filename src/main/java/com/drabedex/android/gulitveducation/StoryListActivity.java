/*
 * Shows a gallery of songs loaded by GetSongsTask. onCreate stores the screen size in
 * MyApplication, binds the adapter to songList and starts the task, and updateViews copies the
 * result into songList and MyApplication.zeroToTwoList or shows a toast for each failure. Clicking
 * an item opens VideoPlayerALiYun with that entity and pauses the shared background player, which
 * this activity also starts and pauses with its own lifecycle. D-pad up and down change the music
 * volume, menu opens the About screen, and back must be pressed twice within two seconds to exit.
 */
package com.drabedex.android.gulitveducation;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.android.gulitveducation.adapter.ListAdapter;
import com.drabedex.android.gulitveducation.model.SongEntity;
import com.drabedex.android.gulitveducation.task.AsyncUpdate;
import com.drabedex.android.gulitveducation.task.AsyncUpdateType;
import com.drabedex.android.gulitveducation.task.GetSongsTask;
import com.drabedex.android.gulitveducation.util.Tools;

import io.vov.vitamio.LibsChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StoryListActivity extends AbsCommonActivity implements
		AsyncUpdate {
	Context mContext;
	Gallery gallery1;
	ListAdapter adapter;
	private List<SongEntity> songList = new ArrayList<SongEntity>();
	private AudioManager mAudioManager = null;
	// 退出标识
	private static Boolean isExit = false;
	Timer tExit = new Timer();
	GetSongsTask getSongTask;
	TextView title_tv;
	ImageView iv_logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_list);
		// When the Vitamio library check fails, nothing below runs: no views are found and no song
		// fetch starts.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		mContext = StoryListActivity.this;
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		MyApplication.getInstance().addActivity(StoryListActivity.this);
		// Kept as static fields so the size is reachable app-wide without this activity.
		MyApplication.width = width;
		MyApplication.height = height;
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		gallery1 = (Gallery) findViewById(R.id.gallery1);
		// The adapter is given songList itself, so updateViews refills that same list in place and
		// calls notifyDataSetChanged instead of making a new adapter.
		adapter = new ListAdapter(StoryListActivity.this, songList);
		gallery1.setAdapter(adapter);
		final String release = Build.VERSION.RELEASE;
		gallery1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println(release.contains("4.3") + "---------------------"+release);
					SongEntity model = (SongEntity) parent
							.getItemAtPosition(position);
					Intent intent = new Intent(mContext, VideoPlayerALiYun.class);
					intent.putExtra("songEntity", model);
					startActivity(intent);
					MyApplication.mediaPlayer.pause();
			}
		});
		getSongTask();

	}

	/**
	 * 获取歌曲列表
	 */
	private void getSongTask() {
		// The task is kept in a field because updateViews reads its list back through getList; the
		// activity serves as both the context and the AsyncUpdate callback.
		getSongTask = new GetSongsTask(this, this, AsyncUpdateType.DOWN_1_TASK);
		getSongTask.setShowProgressDialog(true);
		getSongTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("--onResume--");
		// Restarts the shared background music each time this screen returns to the front, for
		// example after the video player closes.
		if (!MyApplication.mediaPlayer.isPlaying()) {
			MyApplication.mediaPlayer.start();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("--onPause--");
		MyApplication.mediaPlayer.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:// 方向键上：音量升
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:// 方向键下：音量降
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_MENU:
			Intent intent = new Intent(mContext, AboutActivity.class);
			startActivity(intent);

			break;
		default:
			break;
		}
		// Back is handled outside the switch. The first press sets isExit, shows a hint and
		// schedules a reset after 2000 ms. A second press before that reset stops the music and
		// exits through MyApplication. Returning true skips the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isExit == false) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// A TimerTask can be scheduled only once, so each first press schedules a new one.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);
			} else {
				MyApplication.mediaPlayer.stop();
				MyApplication.getInstance().exit();
			}
			return true;
		} else {
			// Keys other than back, including the volume and menu keys handled above, still reach
			// the superclass, and its result is returned.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer drops any pending reset. isExit is static and outlives this
		// instance, so it is cleared here; otherwise a later instance could exit on a single back
		// press.
		tExit.cancel();
		isExit = false;
		super.onDestroy();
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// On success with a null or empty list, the old songList and zeroToTwoList stay as they
		// were, but the adapter is still refreshed.
		if (result == AsyncUpdate.SUCCESS) {
			List<SongEntity> uList = getSongTask.getList();
			int size = uList != null ? uList.size() : 0;
			if (uList != null && size > 0) {
				songList.clear();
				songList.addAll(uList);
				MyApplication.zeroToTwoList.clear();
				MyApplication.zeroToTwoList.addAll(uList);
			}
			adapter.notifyDataSetChanged();
			System.out.println("-----" + songList.size());
		} else if (result == AsyncUpdate.ERROR) {
			// Each failure result shows its toast and leaves the list untouched; a result matching
			// none of these branches does nothing.
			Tools.showToast(mContext, "连接错误，请返回重新进入...");
			return;
		} else if (result == AsyncUpdate.NO_MESSAGE) {
			Tools.showToast(mContext, "没有相关信息");
			return;
		} else if (result == AsyncUpdate.NO_NETWORK) {
			Tools.showToast(mContext, "没有网络...");
			return;
		} else if (result == AsyncUpdate.FAIL) {
			Tools.showToast(mContext, "服务器错误，请返回重新进入...");
			return;
		}

	}
}
