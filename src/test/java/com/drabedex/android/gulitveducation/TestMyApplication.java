package com.drabedex.android.gulitveducation;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Created by Robolectric in place of MyApplication: the device's part, telling the host's media
 * player how long the background music is, so that it can play.
 */
public class TestMyApplication extends MyApplication {

	@Override
	public void onCreate() {
		// Must come before super.onCreate, which creates the music player; 60000 ms is the length
		// it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		super.onCreate();
	}
}
