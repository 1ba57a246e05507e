package com.drabedex.android.gulitveducation;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;

import com.drabedex.android.gulitveducation.model.SongEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the screens share: the registered screens, the screen size, the looping background
 * music and the song list that the list screen loaded.
 */
public class MyApplication extends Application {
	/**
	 * Set in onCreate; null until the application has been created.
	 */
	private static MyApplication instance;
	private List<Activity> activityList = new ArrayList<Activity>();
	public static int width;
	public static int height;
	public static MediaPlayer mediaPlayer;
	/**
	 * Filled by the list screen's load in tile order; the players take their neighbours from it,
	 * and with it empty a player closes on its first error.
	 */
	public static List<SongEntity> zeroToTwoList = new ArrayList<SongEntity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mediaPlayer = MediaPlayer.create(this, R.raw.background_music);
		// Looping, so the music starts over by itself when it ends.
		mediaPlayer.setLooping(true);
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Closes every registered screen.
	 */
	public void exit() {
		// The list is cleared only after the loop, so it is not changed while it is walked.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
