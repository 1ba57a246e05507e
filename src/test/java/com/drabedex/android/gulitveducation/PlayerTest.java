/*
 * Runs both video players through the same checks, each opened from an intent the list screen
 * produced: which song and neighbours show, key handling, pause and resume, loop modes, errors,
 * buffering, the five-second bar timeout, and leaving and returning. Helpers read the VideoView's
 * shadow for the URL and listeners, and drive the main looper's clock for timed behaviour.
 */
package com.drabedex.android.gulitveducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import contentserver.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Both players, opened as the list screen opens them: the list loads the sample catalog, a tile is
 * chosen, and its intent starts the player. The player's own events are the host's part and are
 * sent through the listeners that the screen gave its VideoView.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Each test that loops over this list repeats its checks for both player classes.
	 */
	private static final List<Class<? extends Activity>> PLAYERS = Arrays.asList(VideoPlayerALiYun.class,
			VideoPlayerNew.class);
	/**
	 * The sample catalog's song titles in order; their play URLs end in 101, 102 and 103.mp4.
	 */
	private static final String[] TITLES = { "认识我的身体", "保护自己", "我从哪里来" };
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CatalogServer server;

	@Before
	public void serveSample() throws Exception {
		// Every test starts from the sample catalog; a test that changes catalogs replaces this
		// field so the @After stops the running server.
		server = Host.serve(new File("stubs/catalog"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Loads the list, chooses the tile, and gives the intent that it starts, aimed at the player. */
	private static Intent choose(int tile, Class<? extends Activity> player) throws Exception {
		StoryListActivity list = Host.startList().get();
		((Gallery) list.findViewById(R.id.gallery1)).performItemClick(null, tile, tile);
		// The intent is retargeted at the wanted player, so the same chosen song can be opened in
		// either class.
		return shadowOf(list).getNextStartedActivity().setClass(list, player);
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> player, int tile) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(player, choose(tile, player)).setup();
		// The ALiYun player needs a buffering-end info before it counts as loaded; without it keys
		// are ignored, as the key test shows.
		if (player == VideoPlayerALiYun.class) {
			info(controller.get(), MediaPlayer.MEDIA_INFO_BUFFERING_END);
		}
		return controller;
	}

	private static VideoView video(Activity player) {
		return player.findViewById(R.id.video_player_vv);
	}

	private static ShadowVideoView host(Activity player) {
		return shadowOf(video(player));
	}

	private static void info(Activity player, int what) {
		// The info listener is taken from the VideoView's field by reflection and called directly.
		MediaPlayer.OnInfoListener listener = ReflectionHelpers.getField(video(player), "mOnInfoListener");
		listener.onInfo(null, what, 0);
	}

	private static String url(Activity player) {
		ShadowVideoView host = host(player);
		// The two players hand the video over differently, VideoPlayerNew by path and the other by
		// URI, so the shadow is read to match.
		return player instanceof VideoPlayerNew ? host.getVideoPath() : host.getVideoURIString();
	}

	private static String text(Activity player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static int shown(Activity player, int id) {
		return player.findViewById(id).getVisibility();
	}

	private static int icon(Activity player, int id) {
		// Identifies the image by the resource id it was created from.
		return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void key(Activity player, int keyCode) {
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * Advances the main looper's virtual clock by millis, running posted work that falls due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Neighbours wrap around three songs: at index 2, next is (2+1)%3 = 0 and previous is (2+2)%3
	 * = 1, and the URL is 101 + 2 = 103.
	 */
	private static void assertSong(Activity player, int current) {
		assertEquals(TITLES[current], text(player, R.id.current_song_tv));
		assertEquals(TITLES[(current + 1) % 3], text(player, R.id.next_song_tv));
		assertEquals(TITLES[(current + 2) % 3], text(player, R.id.pre_song_tv));
		assertEquals("http://www.songs-service.example/video/" + (101 + current) + ".mp4", url(player));
	}

	@Test
	public void opensWithTheChosenSongAndItsNeighbours() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			assertSong(open(type, 0).get(), 0);
			Activity player = open(type, 2).get();
			assertSong(player, 2);
			assertTrue(video(player).isPlaying());
			assertEquals(View.VISIBLE, shown(player, R.id.pre_title_tv));
		}
		// A one-song catalog follows: with no neighbours, the titles and songs of both the
		// previous and next rows are hidden.
		File catalog = folder.newFolder();
		Host.answer(catalog, "app/api/106/api.json", "{\"contents\":[{\"title\":\"幼儿性教育TV版\",\"cat_contents\":"
				+ "[{\"conid\":7,\"title\":\"一首\",\"playurl\":\"http://www.songs-service.example/video/7.mp4\"}]}]}");
		// The sample server stops and the proxy then points at one serving the new folder.
		server.stop();
		server = Host.serve(catalog);
		for (Class<? extends Activity> type : PLAYERS) {
			Activity player = open(type, 0).get();
			assertEquals("一首", text(player, R.id.current_song_tv));
			for (int id : new int[] { R.id.pre_title_tv, R.id.pre_song_tv, R.id.next_title_tv, R.id.next_song_tv }) {
				assertEquals(View.GONE, shown(player, id));
			}
		}
	}

	@Test
	public void aliyunIgnoresKeysUntilLoadedThenMovesAtMostOnceASecond() throws Exception {
		// Opened without the buffering-end info, so the player is still loading and the right key
		// and enter below change nothing.
		Activity player = Robolectric.buildActivity(VideoPlayerALiYun.class,
				choose(0, VideoPlayerALiYun.class)).setup().get();
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(player, KeyEvent.KEYCODE_ENTER);
		assertSong(player, 0);
		assertTrue(video(player).isPlaying());
		player = open(VideoPlayerALiYun.class, 0).get();
		assertEquals(View.GONE, shown(player, R.id.video_loading1));
		// Left from index 0 wraps to 2; the right key straight after is dropped, and only after a
		// second of idle does right move to 0.
		key(player, KeyEvent.KEYCODE_DPAD_LEFT);
		assertSong(player, 2);
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSong(player, 2);
		idle(1000);
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSong(player, 0);
	}

	@Test
	public void newPlayerMovesAtOnceWithWrapAround() throws Exception {
		Activity player = open(VideoPlayerNew.class, 0).get();
		// Here each key moves at once: left from 0 to 2, then two rights to 0 and 1.
		key(player, KeyEvent.KEYCODE_DPAD_LEFT);
		assertSong(player, 2);
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSong(player, 1);
		assertTrue(video(player).isPlaying());
	}

	@Test
	public void enterPausesAndResumesAtTheSavedPosition() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			Activity player = open(type, 1).get();
			// Seeking to 0 after pausing shows that the resume returns to the position saved at
			// pause, 3000, not to wherever the video stands.
			video(player).seekTo(3000);
			key(player, KeyEvent.KEYCODE_ENTER);
			assertFalse(video(player).isPlaying());
			assertEquals(R.drawable.bf_bf, icon(player, R.id.iv_play));
			video(player).seekTo(0);
			key(player, KeyEvent.KEYCODE_ENTER);
			assertTrue(video(player).isPlaying());
			assertEquals(3000, video(player).getCurrentPosition());
			assertEquals(R.drawable.bf_zt, icon(player, R.id.iv_play));
		}
	}

	@Test
	public void menuTogglesTheLoopThatCompletionFollows() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			Activity player = open(type, 1).get();
			// In list loop, each completion advances to the next song: 1 to 2, then 2 wrapping to
			// 0.
			host(player).getOnCompletionListener().onCompletion(null);
			assertSong(player, 2);
			host(player).getOnCompletionListener().onCompletion(null);
			assertSong(player, 0);
			key(player, KeyEvent.KEYCODE_MENU);
			assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.bf_2, icon(player, R.id.iv_loop));
			// After menu switches to single loop, a completion from 5000 replays the same song
			// from 0.
			video(player).seekTo(5000);
			host(player).getOnCompletionListener().onCompletion(null);
			assertSong(player, 0);
			assertEquals(0, video(player).getCurrentPosition());
			assertTrue(video(player).isPlaying());
			key(player, KeyEvent.KEYCODE_MENU);
			assertEquals("列表循环", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.bf_1, icon(player, R.id.iv_loop));
		}
	}

	@Test
	public void anErrorReloadsTheSongAndAnEmptyListCloses() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			Activity player = open(type, 1).get();
			// An error is consumed (true) and reloads the current song with the loading view
			// shown.
			assertTrue(host(player).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
			assertSong(player, 1);
			assertTrue(video(player).isPlaying());
			assertEquals(View.VISIBLE, shown(player, R.id.video_loading));
			Intent intent = choose(0, type);
			// Emptying the shared song list before opening leaves nothing to reload, so the next
			// error closes the player.
			MyApplication.zeroToTwoList.clear();
			player = Robolectric.buildActivity(type, intent).setup().get();
			host(player).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			assertTrue(player.isFinishing());
		}
	}

	@Test
	public void aliyunBufferingPausesAndShowsLoadingAfterTheFirstTime() throws Exception {
		Activity player = open(VideoPlayerALiYun.class, 0).get();
		// The first buffering start only pauses; the loading view appears from the second one on.
		info(player, MediaPlayer.MEDIA_INFO_BUFFERING_START);
		assertFalse(video(player).isPlaying());
		assertEquals(View.GONE, shown(player, R.id.video_loading));
		info(player, MediaPlayer.MEDIA_INFO_BUFFERING_END);
		assertTrue(video(player).isPlaying());
		info(player, MediaPlayer.MEDIA_INFO_BUFFERING_START);
		assertFalse(video(player).isPlaying());
		assertEquals(View.VISIBLE, shown(player, R.id.video_loading));
		info(player, MediaPlayer.MEDIA_INFO_BUFFERING_END);
		assertTrue(video(player).isPlaying());
		assertEquals(View.GONE, shown(player, R.id.video_loading));
	}

	@Test
	public void newPlayerShowsLoadingWhileThePositionStandsStill() throws Exception {
		Activity player = open(VideoPlayerNew.class, 0).get();
		// Positions are polled: unchanged after 500 ms still shows nothing, after 1000 ms loading
		// shows, and a moved position hides it again.
		video(player).seekTo(500);
		idle(500);
		assertEquals(View.GONE, shown(player, R.id.video_loading));
		idle(500);
		assertEquals(View.VISIBLE, shown(player, R.id.video_loading));
		video(player).seekTo(1000);
		idle(500);
		assertEquals(View.GONE, shown(player, R.id.video_loading));
	}

	@Test
	public void newPlayerStopsPollingThePositionWhenClosed() throws Exception {
		ActivityController<VideoPlayerNew> controller = open(VideoPlayerNew.class, 0);
		VideoPlayerNew player = controller.get();
		// Prepared starts the position polling through PROGRESS_CHANGED messages on myHandler;
		// after destroy none are left pending.
		host(player).getOnPreparedListener().onPrepared(null);
		int progress = ReflectionHelpers.getStaticField(VideoPlayerNew.class, "PROGRESS_CHANGED");
		idle(100);
		assertTrue(player.myHandler.hasMessages(progress));
		controller.pause().stop().destroy();
		assertFalse(player.myHandler.hasMessages(progress));
	}

	@Test
	public void barsHideFiveSecondsAfterTheLastKeyOrTap() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			Activity player = open(type, 0).get();
			// Bars hide after 5000 ms without input; a key at 6000 shows them again, and they hide
			// exactly 5000 ms later, not at 4900.
			idle(5000);
			assertEquals(View.GONE, shown(player, R.id.head));
			assertEquals(View.GONE, shown(player, R.id.bottom_layout));
			idle(1000);
			key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
			assertEquals(View.VISIBLE, shown(player, R.id.head));
			idle(4900);
			assertEquals(View.VISIBLE, shown(player, R.id.bottom_layout));
			idle(100);
			assertEquals(View.GONE, shown(player, R.id.bottom_layout));
			long now = SystemClock.uptimeMillis();
			// A tap, down then up 50 ms later, also shows both bars again.
			player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
			player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
			idle(400);
			assertEquals(View.VISIBLE, shown(player, R.id.head));
			assertEquals(View.VISIBLE, shown(player, R.id.bottom_layout));
		}
	}

	@Test
	public void leavingSavesThePositionAndComingBackPlaysOnUnlessPaused() throws Exception {
		for (Class<? extends Activity> type : PLAYERS) {
			ActivityController<? extends Activity> controller = open(type, 0);
			Activity player = controller.get();
			// Pause saves 4000 and resume seeks back to it; after enter pauses playback, leaving
			// and returning keeps it paused.
			video(player).seekTo(4000);
			controller.pause();
			assertFalse(video(player).isPlaying());
			video(player).seekTo(0);
			controller.resume();
			assertTrue(video(player).isPlaying());
			assertEquals(4000, video(player).getCurrentPosition());
			key(player, KeyEvent.KEYCODE_ENTER);
			controller.pause().resume();
			assertFalse(video(player).isPlaying());
		}
	}
}
