/*
 * Drives the list screen against a local catalog server: it checks the tiles and the shared song
 * list that a load fills, the toast for each kind of failed load, that choosing a tile starts the
 * ALiYun player with that song while the background music pauses, the volume and menu keys, the
 * double back press that closes every registered screen, and the wake lock held only while in
 * front.
 */
package com.drabedex.android.gulitveducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.model.SongEntity;

import contentserver.CatalogServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryListActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CatalogServer server;

	/**
	 * Tests that fail before serving leave the field null, and one test never serves at all.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private ActivityController<StoryListActivity> startWithSample() throws Exception {
		server = Host.serve(new File("stubs/catalog"));
		return Host.startList();
	}

	private static boolean key(StoryListActivity list, int keyCode) {
		return list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startsWithGalleryAndMusicAndReportsAClosedServer() throws Exception {
		// Binding port 0 gets a free port, which closes again at the end of the block, so the
		// proxy then points at a port with nothing listening.
		try (ServerSocket closed = new ServerSocket(0)) {
			Host.proxyTo(closed.getLocalPort());
		}
		StoryListActivity list = Host.startList().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.gallery1).getVisibility());
		assertTrue(MyApplication.mediaPlayer.isPlaying());
		assertEquals("连接错误，请返回重新进入...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsOneTilePerSongOfTheSection() throws Exception {
		List<String> titles = Host.tileTitles(startWithSample().get());
		assertEquals(Arrays.asList("认识我的身体", "保护自己", "我从哪里来"), titles);
		List<String> shared = new ArrayList<String>();
		for (SongEntity song : MyApplication.zeroToTwoList) {
			shared.add(song.getTitle());
		}
		assertEquals(titles, shared);
		// the load's progress dialog was shown, and is gone once the list is in
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Serves a fresh folder holding only the given answer at app/api/106/api.json, or nothing when
	 * answer is null, and returns the last toast of one list start; the reset keeps a toast from
	 * an earlier call from counting.
	 */
	private String toastFor(String answer) throws Exception {
		File catalog = folder.newFolder();
		if (answer != null) {
			Host.answer(catalog, "app/api/106/api.json", answer);
		}
		server = Host.serve(catalog);
		ShadowToast.reset();
		Host.startList();
		server.stop();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void reportsEachLoadFailure() throws Exception {
		// A valid answer whose section has no songs counts as a server error, while unparsable
		// text and an absent file both count as connection errors.
		assertEquals("服务器错误，请返回重新进入...", toastFor("{\"contents\":[{\"title\":\"儿歌\",\"cat_contents\":[]}]}"));
		assertEquals("连接错误，请返回重新进入...", toastFor("<html>not json</html>"));
		assertEquals("连接错误，请返回重新进入...", toastFor(null));
		// With no active network the toast differs even though the server still runs.
		Host.cutNetwork();
		assertEquals("没有网络...", toastFor(null));
	}

	@Test
	public void choosingATileOpensThePlayerAndPausesTheMusic() throws Exception {
		ActivityController<StoryListActivity> controller = startWithSample();
		Gallery gallery = controller.get().findViewById(R.id.gallery1);
		gallery.performItemClick(null, 1, 1);
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(VideoPlayerALiYun.class.getName(), intent.getComponent().getClassName());
		// Tile 1 holds the sample's second song, whose conid is 102.
		assertEquals(102, ((SongEntity) intent.getSerializableExtra("songEntity")).getConid());
		assertFalse(MyApplication.mediaPlayer.isPlaying());
		// Coming back to the front starts the music again.
		controller.pause().resume();
		assertTrue(MyApplication.mediaPlayer.isPlaying());
	}

	@Test
	public void upAndDownSetTheVolumeAndMenuOpensAbout() throws Exception {
		StoryListActivity list = startWithSample().get();
		AudioManager audio = (AudioManager) list.getSystemService(Context.AUDIO_SERVICE);
		// From 5, one up gives 6 and two downs give 4, so each key moves the music stream by one
		// step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(list, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(list, KeyEvent.KEYCODE_DPAD_DOWN);
		key(list, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(list, KeyEvent.KEYCODE_MENU);
		Intent intent = shadowOf(list).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("幼儿教育TV 1.0", ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
	}

	@Test
	public void secondBackWithinTwoSecondsExits() throws Exception {
		StoryListActivity list = startWithSample().get();
		// A second registered screen shows that exit closes more than the list.
		Activity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
		MyApplication.getInstance().addActivity(other);
		// Three rounds of a single press, each spaced over two seconds apart, show that a lone
		// press only toasts.
		for (int round = 0; round < 3; round++) {
			if (round > 0) {
				// past the two seconds, a press counts as a first press again
				Thread.sleep(2300);
			}
			ShadowToast.reset();
			key(list, KeyEvent.KEYCODE_BACK);
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(list.isFinishing());
		}
		// Two presses in a row end the list, the other screen and the music.
		key(list, KeyEvent.KEYCODE_BACK);
		key(list, KeyEvent.KEYCODE_BACK);
		assertTrue(list.isFinishing());
		assertTrue(other.isFinishing());
		assertFalse(MyApplication.mediaPlayer.isPlaying());
	}

	@Test
	public void holdsTheWakeLockOnlyInFront() throws Exception {
		ActivityController<StoryListActivity> controller = startWithSample();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
