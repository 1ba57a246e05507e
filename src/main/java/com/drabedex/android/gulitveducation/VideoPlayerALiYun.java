/*
 * Plays a playlist of SongEntity videos in a Vitamio VideoView. The list comes from
 * MyApplication.zeroToTwoList, and playback starts at the entry whose conid matches the SongEntity
 * passed in the intent. The titles of the previous, current and next entries are shown, wrapping
 * at both ends. Remote keys step through the list, switch between single and list loop, pause or
 * resume, and change the volume, while taps and double taps show or hide the top and bottom bars.
 * A Handler hides those bars hideTime ms after the latest interaction, and Vitamio buffering
 * events pause and resume playback and drive the loading views that gate key handling.
 */
package com.drabedex.android.gulitveducation;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.model.SongEntity;
import com.drabedex.android.gulitveducation.util.Tools;
import com.drabedex.android.gulitveducation.view.GifView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoPlayerALiYun extends AbsCommonActivity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnInfoListener, View.OnClickListener {

	/**
	 * Shared by every listener and click handler; all track changes go through setVideoURI on this
	 * view.
	 */
	private VideoView player_vv;
	// ----上一首 当前 下一首-----
	private TextView pre_tv;
	private TextView current_tv;
	private TextView next_tv;
	private TextView pre_title;
	private TextView next_title;

	private String video_path = "";
	/**
	 * Playback position in milliseconds, saved on pause and used as the seek target when playback
	 * resumes.
	 */
	private int positions = 0;

	// ---控制器---
	private RelativeLayout videoplayer_top_layout;
	private RelativeLayout videoplayer_bottom_layout;
	/**
	 * Shown while a track loads or buffers again; onInfo hides it when buffering ends.
	 */
	private View mLoadingView;// 进度对话框View
	/**
	 * Initial loading overlay; onKeyDown ignores keys until onInfo sets it to GONE.
	 */
	private View video_loading1;// 进度对话框View1
	// --- 进度条图片----
	GifView gif1;

	/**
	 * Lets onInfo keep the loading view hidden for the first buffering start and show it for later
	 * ones.
	 */
	private boolean bufferedOnce; // 首次缓冲时不显示加载视图
	/**
	 * Tracks the user's play/pause choice from clickEnter, so onResume restarts playback only if
	 * the user had not paused.
	 */
	private boolean isPlay = true; // 是否播放
	private boolean isFull = false; // 是否全屏
	/**
	 * clickMenu keeps isOneLoop, isAllLoop and isLoop in step, so exactly one loop mode is active
	 * at a time.
	 */
	private boolean isOneLoop = false; // 是否单曲循环
	private boolean isAllLoop = true; // 是否列表循环
	private boolean isLoop = false; // 是否进行循环
	private SongEntity songEntity;
	// --- 播放列表 ---
	private List<SongEntity> songList = new ArrayList<SongEntity>();
	/**
	 * Index into songList for the playing entry; every navigation path wraps it into 0..size-1
	 * before it is used.
	 */
	private int currentSong = 0;

	// 声音管理器
	private AudioManager mAudioManager = null;
	private int maxVolume = 0;
	private int currentVolume = 0;
	ImageView iv_loop;
	ImageView iv_play;
	Context mContext;
	TextView cs_txt;
	String cs = "";
	public static final String SONG_ENTITY_KEY = "songEntity";
	public static final String UPDATE_SLEEP_KEY = "UPDATE_SLEEP_KEY";
	public static final int UPDATE_SLEEP_VALUE = 5;
	public static final String UPDATE_SS_KEY = "UPDATE_SS_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the Vitamio libraries are not ready, the method returns before the layout and views
		// are set up.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		setContentView(R.layout.ac_videoplayer_aliyun);
		mContext = this;
		// 获取AudioManager
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(SONG_ENTITY_KEY)) {
					songEntity = (SongEntity) b.getSerializable(SONG_ENTITY_KEY);
					if (songEntity != null) {
						video_path = songEntity.getPlayurl();
					}
				}
			}
		}
		// init must run before setViews because setViews reads songList and currentSong, and
		// findViews must run before the view setup and listener methods that use the found views.
		init();
		findViews();
		setViews();
		setListeners();
		initVideo();
	}

	/**
	 * Copies the shared list without its null entries, then sets currentSong to the first entry
	 * with the same conid as the intent's entity; if there is no match, no entity or an empty
	 * list, currentSong stays 0. Example: a match at index 2 of three songs gives currentSong 2.
	 */
	private void init() {
		List<SongEntity> templist = new ArrayList<SongEntity>();
		templist.addAll(MyApplication.zeroToTwoList);
		for (int i = 0; i < templist.size(); i++) {
			SongEntity tempEntity = templist.get(i);
			if (tempEntity != null)
				songList.add(tempEntity);
		}
		if (songList == null || songList.isEmpty() || songEntity == null) {
			return;
		}
		for (int i = 0; i < songList.size(); i++) {
			SongEntity tempEntity = songList.get(i);
			System.out.println("--" + tempEntity.getTitle());
			if (songEntity.getConid() == tempEntity.getConid()) {
				currentSong = i;
				return;
			}
		}
	}

	@Override
	protected void findViews() {
		player_vv = (VideoView) findViewById(R.id.video_player_vv);
		player_vv.setVideoChroma(MediaPlayer.VIDEOCHROMA_RGB565); // 内存优化
		pre_tv = (TextView) findViewById(R.id.pre_song_tv);
		current_tv = (TextView) findViewById(R.id.current_song_tv);
		next_tv = (TextView) findViewById(R.id.next_song_tv);
		pre_title = (TextView) findViewById(R.id.pre_title_tv);
		next_title = (TextView) findViewById(R.id.next_title_tv);
		videoplayer_top_layout = (RelativeLayout) findViewById(R.id.head);
		videoplayer_bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
		mLoadingView = findViewById(R.id.video_loading);
		video_loading1 = findViewById(R.id.video_loading1);
		gif1 = (GifView) findViewById(R.id.iv);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_loop = (ImageView) findViewById(R.id.iv_loop);
	}

	/**
	 * The first video comes from the intent's play URL, not from songList; an empty path loads
	 * nothing but still applies the single-song layout.
	 */
	private void initVideo() {
		if (!video_path.equals("")) {
			player_vv.setVideoURI(Uri.parse(video_path));
			player_vv.requestFocus();
			cancleHideDelay();
			hideControlDelay();
		}
		setPlayStatu();
	}

	/**
	 * With exactly one song the previous and next views are hidden, because they would only repeat
	 * the current title; with more songs, or none, nothing is changed here.
	 */
	private void setPlayStatu() {
		if (songList != null && songList.size() > 1 && !songList.isEmpty()) {
			// 多首歌曲时保留上一首/下一首显示
		} else if (songList != null && songList.size() == 1 && !songList.isEmpty()) {
			pre_title.setVisibility(View.GONE);
			next_tv.setVisibility(View.GONE);
			pre_tv.setVisibility(View.GONE);
			next_title.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListeners() {
		player_vv.setOnInfoListener(this);
		player_vv
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(
							MediaPlayer mediaPlayer) {
						System.out.println("--onCompletion--");
						// Shown before the next track loads; onInfo hides it at buffering end.
						mLoadingView.setVisibility(View.VISIBLE);
						// Single loop replays the same track from 0; otherwise list loop moves to
						// the next entry and wraps. Example: count 3 and currentSong 2 give 3,
						// which wraps to 0, so next is 1 and previous is 2. An empty list closes
						// the activity.
						if (isOneLoop) {
							positions = 0;
							player_vv.seekTo(positions);
							player_vv.start();
						} else if (isAllLoop) {
							int count = songList.size();
							if (count > 0) {
								currentSong = currentSong + 1;
								if (currentSong < 0) {
									currentSong = count - 1;
								} else if (currentSong == count) {
									currentSong = 0;
								}
								int next_int = currentSong + 1;
								int pre_int = currentSong - 1;
								if (next_int == count) {
									next_int = 0;
								}
								if (pre_int < 0) {
									pre_int = count - 1;
								}
								current_tv.setText(songList.get(currentSong)
										.getTitle());
								next_tv.setText(songList.get(next_int)
										.getTitle());
								pre_tv.setText(songList.get(pre_int).getTitle());
								video_path = songList.get(currentSong)
										.getPlayurl();
								player_vv
										.setVideoURI(Uri.parse(video_path));
								player_vv.start();
							} else {
								finish();
							}
						}
					}
				});
		player_vv
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Restarts the hide timer so the bars disappear hideTime ms after the
						// track is ready.
						cancleHideDelay();
						hideControlDelay();
					}
				});
		player_vv
				.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(
							MediaPlayer mediaPlayer, int what,
							int extra) {
						player_vv.stopPlayback();
						mLoadingView.setVisibility(View.VISIBLE);
						player_vv.stopPlayback();
						// Shows the bars so the user sees which track is being retried.
						setNotFull();
						if (songList != null && !songList.isEmpty()
								&& songList.size() > 0) {

							// Clamps currentSong into range and reloads the same entry rather than
							// moving on, then refreshes the three titles with wraparound.
							// Returning true marks the error as handled.
							if (currentSong >= songList.size()) {
								currentSong = 0;
							} else if (currentSong < 0) {
								currentSong = songList.size() - 1;
							}
							int next_int = currentSong + 1;
							int pre_int = currentSong - 1;
							current_tv.setText(songList.get(currentSong)
									.getTitle());
							if (next_int < 0) {
								next_int = songList.size() - 1;
							} else if (next_int >= songList.size()) {
								next_int = 0;
							}
							if (pre_int < 0) {
								pre_int = songList.size() - 1;
							} else if (pre_int >= songList.size()) {
								pre_int = 0;
							}
							next_tv.setText(songList.get(next_int).getTitle());
							pre_tv.setText(songList.get(pre_int).getTitle());
							video_path = songList.get(currentSong).getPlayurl();
							player_vv.setVideoURI(Uri.parse(video_path));
							player_vv.start();
						} else {
							finish();
						}
						return true;
					}
				});
		gestureScanner = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					// A double tap toggles between bars hidden and bars shown; showing them also
					// restarts the hide timer.
					public boolean onDoubleTap(MotionEvent e) {
						if (isFull) {
							setNotFull();
							cancleHideDelay();
							hideControlDelay();
						} else {
							setFull();
						}
						return true;
					}
					public void onLongPress(MotionEvent e) {
					}
					// A single tap brings the bars back if hidden and restarts the hide timer in
					// both cases.
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (!isControlShow) {
							setNotFull();
							cancleHideDelay();
							hideControlDelay();
						} else {
							cancleHideDelay();
							hideControlDelay();
						}
						return true;
					}
				});
	}

	/**
	 * When isSilent is set, the music stream goes to 0 whatever index is given; flag 0 changes the
	 * volume without showing system UI.
	 */
	private void setVolume(int index) {
		if (isSilent) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		}
	}

	@Override
	protected void setViews() {
		// Wraps the neighbours of the current entry. Example: with one song and currentSong 0,
		// next 1 wraps to 0 and previous -1 wraps to 0, so all three views show the same title.
		if (songList != null && !songList.isEmpty()) {
			int next_int = currentSong + 1;
			int pre_int = currentSong - 1;
			current_tv.setText(songList.get(currentSong).getTitle());
			if (next_int == songList.size()) {
				next_int = 0;
			}
			if (pre_int < 0) {
				pre_int = songList.size() - 1;
			}
			next_tv.setText(songList.get(next_int).getTitle());
			pre_tv.setText(songList.get(pre_int).getTitle());
		}
		gif1.setMovieResource(R.drawable.loadgif);
	}

	@Override
	protected void onDestroy() {
		if (isPlay) {
			try {
				player_vv.stopPlayback();
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Converts the position to an int through its string form before pausing, so onResume can
		// seek back to it.
		positions = Integer.parseInt(String
				.valueOf(player_vv.getCurrentPosition()));
		stopPlayer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A track the user paused stays paused when the activity comes back.
		if (isPlay) {
			player_vv.seekTo(positions);
			player_vv.start();
			cancleHideDelay();
			hideControlDelay();
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Steps to the previous entry with wraparound. Example: count 4 and currentSong 0 give -1,
	 * which wraps to 3, so next is 0 and previous is 2. Titles and the URI change only if all
	 * three entries are non-null.
	 */
	void clickLeft() {
		mLoadingView.setVisibility(View.VISIBLE);
		setNotFull();
		cancleHideDelay();
		hideControlDelay();
		int count = songList.size();
		if (count > 0) {
			currentSong--;
			if (currentSong < 0) {
				currentSong = songList.size() - 1;
			} else if (currentSong == songList.size()) {
				currentSong = 0;
			}
			int next_int = currentSong + 1;
			int pre_int = currentSong - 1;
			if (next_int < 0) {
				next_int = songList.size() - 1;
			} else if (next_int >= songList.size()) {
				next_int = 0;
			}
			if (pre_int < 0) {
				pre_int = songList.size() - 1;
			} else if (pre_int >= songList.size()) {
				pre_int = 0;
			}
			SongEntity nextEntity = songList.get(next_int);
			SongEntity preEntity = songList.get(pre_int);
			SongEntity currentEntity = songList.get(currentSong);
			if (nextEntity != null && preEntity != null && currentEntity != null) {
				next_tv.setText(nextEntity.getTitle());
				pre_tv.setText(preEntity.getTitle());
				current_tv.setText(currentEntity.getTitle());
				video_path = currentEntity.getPlayurl();
				player_vv.setVideoURI(Uri.parse(video_path));
				// Playback is started only if it has stopped, so a track that is already playing
				// is not started twice.
				if (!isPlaying()) {
					startPlayer();
				}
			}
		}
	}

	/**
	 * Steps to the next entry with wraparound. Example: count 4 and currentSong 3 give 4, which
	 * wraps to 0, so next is 1 and previous is 3.
	 */
	void clickRight() {
		mLoadingView.setVisibility(View.VISIBLE);
		setNotFull();
		cancleHideDelay();
		hideControlDelay();
		int count = songList.size();
		if (count > 0) {
			currentSong++;
			if (currentSong < 0) {
				currentSong = songList.size() - 1;
			} else if (currentSong >= songList.size()) {
				currentSong = 0;
			}
			int next_int1 = currentSong + 1;
			int pre_int1 = currentSong - 1;
			if (next_int1 < 0) {
				next_int1 = songList.size() - 1;
			} else if (next_int1 >= songList.size()) {
				next_int1 = 0;
			}
			if (pre_int1 < 0) {
				pre_int1 = songList.size() - 1;
			} else if (pre_int1 >= songList.size()) {
				pre_int1 = 0;
			}
			SongEntity nextEntity = songList.get(next_int1);
			SongEntity preEntity = songList.get(pre_int1);
			SongEntity currentEntity = songList.get(currentSong);
			if (nextEntity != null && preEntity != null && currentEntity != null) {
				next_tv.setText(nextEntity.getTitle());
				pre_tv.setText(preEntity.getTitle());
				current_tv.setText(currentEntity.getTitle());
				video_path = currentEntity.getPlayurl();
				if(player_vv!=null){
					player_vv.setVideoURI(Uri.parse(video_path));
					if (!isPlaying()) {
						startPlayer();
					}
				}
			}
		}
	}

	/**
	 * Toggles between single loop (icon bf_2) and list loop (icon bf_1); the completion listener
	 * reads these flags when a track ends.
	 */
	void clickMenu() {
		if (!isLoop) {
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			iv_loop.setImageResource(R.drawable.bf_2);
			Tools.showToast(mContext, "单曲循环");
			isAllLoop = false;
			isOneLoop = true;
			isLoop = true;
		} else {
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			Tools.showToast(mContext, "列表循环");
			iv_loop.setImageResource(R.drawable.bf_1);
			isOneLoop = false;
			isAllLoop = true;
			isLoop = false;
		}
	}

	/**
	 * Resumes from the saved position when paused; when playing, records the position, pauses, and
	 * swaps the play icon.
	 */
	void clickEnter() {
		if (!isPlay) {
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			player_vv.seekTo(positions);
			player_vv.start();
			isPlay = true;
			iv_play.setImageResource(R.drawable.bf_zt);
		} else {
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			positions = Integer.parseInt(String
					.valueOf(player_vv.getCurrentPosition()));
			player_vv.pause();
			isPlay = false;
			iv_play.setImageResource(R.drawable.bf_bf);
		}
	}

	/**
	 * isFirst blocks onKeyDown's dispatch while it is true; FIRST_CONTROL clears all three flags.
	 */
	boolean isFirst = false, isLeft = false, isRight = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored until the first buffering end hides video_loading1. While it shows
		// isFirst is kept false, so the first key press after loading is answered.
		if (video_loading1.getVisibility() == View.GONE) {
			// Only one key is dispatched while isFirst is false, and the block below sets the flag
			// again after the switch.
			if (!isFirst) {
				isFirst = true;
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					clickLeft();
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					System.out.println(new Date().toString()
							+ "==clickRight====================" + isFirst);
					clickRight();
					break;
				case KeyEvent.KEYCODE_MENU:
					clickMenu();
					break;
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					clickEnter();
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					mAudioManager.adjustStreamVolume(
							AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_RAISE,
							AudioManager.FLAG_SHOW_UI);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					mAudioManager.adjustStreamVolume(
							AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER,
							AudioManager.FLAG_SHOW_UI);
					break;
				}
			}

			// 左右键在1秒内只响应一次
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
					|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				isFirst = true;
				handler.removeMessages(FIRST_CONTROL);
				handler.sendEmptyMessageDelayed(FIRST_CONTROL, 1000);
			} else {
				isFirst = false;
			}
		} else {
			isFirst = false;
		}

		// The event is always passed on, so system handling of these keys still runs.
		return super.onKeyDown(keyCode, event);
	}

	private static final int HIDE_CONTROLER = 1;
	public static final int FIRST_CONTROL = 6;
	private static final int PROGRESS_CHANGED = 0;
	private boolean isSilent;

	private GestureDetector gestureScanner;

	public void updateViews(int asyncUpdateType, int result) {
	}

	public void onClick(View v) {
	}

	private final int SHOW_CONTROL = 3;
	private final int HIDE_CONTROL = 4;
	private boolean isControlShow = true;
	private int hideTime = 5000;
	/**
	 * Runs on the looper of the thread that created the activity; the message codes 3, 4 and 6 are
	 * told apart only by msg.what.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_CONTROL:
				setNotFull();
				break;
			case HIDE_CONTROL:
				setFull();
				break;
			// Clears the left/right lock set in onKeyDown.
			case FIRST_CONTROL:
				isFirst = false;
				isLeft = false;
				isRight = false;
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * Used together with hideControlDelay so that only one HIDE_CONTROL is pending and the bars
	 * hide hideTime ms after the latest call.
	 */
	private void cancleHideDelay() {
		handler.removeMessages(HIDE_CONTROL);
	}

	private void hideControlDelay() {
		handler.sendEmptyMessageDelayed(HIDE_CONTROL, hideTime);
	}

	/**
	 * Hides both bars; isControlShow tells the single-tap handler whether to bring them back.
	 */
	private void setFull() {
		videoplayer_bottom_layout.setVisibility(View.GONE);
		videoplayer_top_layout.setVisibility(View.GONE);
		isFull = true;
		isControlShow = false;
	}

	/**
	 * Calls setPlayStatu first, so the single-song layout hides the previous and next views again
	 * each time the bars are shown.
	 */
	private void setNotFull() {
		setPlayStatu();
		videoplayer_bottom_layout.setVisibility(View.VISIBLE);
		videoplayer_top_layout.setVisibility(View.VISIBLE);
		isFull = false;
		isControlShow = true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Gives the gesture detector the event first and falls back to the default handling only when
	 * it did not consume the event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = gestureScanner
				.onTouchEvent(event);
		if (!result) {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	public void setViewFocusable(View view) {
		view.setFocusable(true);
		view.requestFocus();
	}

	private void stopPlayer() {
		if (player_vv != null) {
			player_vv.pause();
		}
	}

	private void startPlayer() {
		if (player_vv != null) {
			player_vv.start();
		}
	}

	private boolean isPlaying() {
		return player_vv != null && player_vv.isPlaying();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		// Pauses during buffering. The first buffering start keeps the loading view hidden, and
		// later ones show it.
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isPlaying()) {
				stopPlayer();
				if (!bufferedOnce) {
					mLoadingView.setVisibility(View.GONE);
					bufferedOnce = true;
				} else {
					mLoadingView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			// Starts playback whenever it is not playing, then hides both loading views. Hiding
			// video_loading1 is what lets onKeyDown start answering keys.
			if (!isPlaying()) {
				startPlayer();
			}
			video_loading1.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			Log.e("VideoPlayerActivity", "download rate:" + extra);
			break;
		}
		// Returns true for every info code, including the unhandled ones.
		return true;
	}

}
