/*
 * Plays a playlist of videos in a VideoView. It starts at the entry passed in the launching Intent
 * and moves through a copy of MyApplication.zeroToTwoList. Key presses, completion and errors all
 * move the shared currentSong index, then refresh the three title labels and load that entry's
 * play URL. The top and bottom bars are hidden by a HIDE_CONTROL message posted on `handler` after
 * hideTime ms, and each user action cancels and re-arms it. A second handler polls the playback
 * position every 500 ms to decide whether the loading view is shown.
 */
package com.drabedex.android.gulitveducation;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabedex.android.gulitveducation.model.SongEntity;
import com.drabedex.android.gulitveducation.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerNew extends AbsCommonActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
	private static final int PROGRESS_CHANGED = 0;
	private static final int HIDE_CONTROLER = 1;
	private String video_path = "";
	/**
	 * Playback position in milliseconds, saved on pause and in onPause and restored with seekTo;
	 * single-song loop resets it to 0.
	 */
	private int positions = 0;
	/**
	 * Tracks the user's pause state, not the player's; it starts true so onResume restarts
	 * playback after a lifecycle pause.
	 */
	private boolean isPlay = true;
	private boolean isFull = false;
	/**
	 * The menu key keeps isOneLoop and isAllLoop opposite, and isLoop mirrors isOneLoop so the key
	 * knows which way to toggle.
	 */
	private boolean isOneLoop = false;
	private boolean isAllLoop = true;
	private boolean isLoop = false;
	private boolean needResume;
	private List<SongEntity> songList = new ArrayList<SongEntity>();
	private View mLoadingView;
	private TextView pre_tv;
	private TextView current_tv;
	private TextView next_tv;
	private TextView pre_title;
	private TextView next_title;
	private VideoView player_vv;
	private RelativeLayout videoplayer_top_layout;
	private RelativeLayout videoplayer_bottom_layout;
	private GestureDetector gestureScanner;
	/**
	 * Index into songList, kept in [0, size) by the wrap-around in every handler that moves it.
	 */
	private int currentSong = 0;
	private AudioManager mAudioManager = null;
	private int maxVolume = 0;
	private int currentVolume = 0;
	private boolean isSilent = false;
	private final int SHOW_CONTROL = 3;
	private final int HIDE_CONTROL = 4;
	private SongEntity songEntity;
	private boolean isControlShow = true;
	private int hideTime = 5000;
	private View video_loading1;
	/**
	 * Returning false lets the message also reach Handler.handleMessage, which a plain Handler
	 * leaves empty.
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
			}
			return false;
		}
	});
	public static final String UPDATE_SS_KEY = "UPDATE_SS_KEY";
	public static final String UPDATE_SLEEP_KEY = "UPDATE_SLEEP_KEY";
	public static final int UPDATE_SLEEP_VALUE = 5;

	public static final String SONG_ENTITY_KEY = "songEntity";
	ImageView iv_play;
	ImageView iv_loop;
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_videoplayer_new);
		mContext = this;
		//取得音频服务  
		          mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);  
		          //最大音量  
		          maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
		          //当前音量  
		          currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
		// When no SongEntity is passed, video_path stays empty, so initVideo loads nothing and
		// init leaves currentSong at 0.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.containsKey(SONG_ENTITY_KEY)) {
				songEntity = (SongEntity) bundle.getSerializable(SONG_ENTITY_KEY);
				if (songEntity != null) {
					video_path = songEntity.getPlayurl();
				}
			}
		}

		// The order matters: init fills songList and currentSong before setViews reads them,
		// findViews runs before any view is touched, and setListeners runs before initVideo so the
		// prepared and error listeners are in place when the path is set.
		init();
		findViews();
		setViews();
		setListeners();
		initVideo();
		// Starts the 500 ms loading poll at once; it keeps reposting until onDestroy removes it.
		handlerShow.postDelayed(runnable, 0);
	}

	/**
	 * Copies the list without its null entries, then picks the first entry whose conid equals the
	 * passed one; for example a match at the third entry gives currentSong 2, and no match leaves
	 * 0.
	 */
	private void init() {
		List<SongEntity> templist = new ArrayList<SongEntity>();
		templist.addAll(MyApplication.zeroToTwoList);
		for (int i = 0; i < templist.size(); i++) {
			SongEntity tempEntity = templist.get(i);
			if (tempEntity != null) {
				songList.add(tempEntity);
			}
		}
		if (songList == null || songList.isEmpty() || songEntity == null) {
			return;
		}
		for (int i = 0; i < songList.size(); i++) {
			SongEntity tempEntity = songList.get(i);
			System.out.println("--" + tempEntity.getTitle());
			if (songEntity.getConid() == tempEntity.getConid()) {
				currentSong = i;
				break;
			}
		}
	}

	@Override
	protected void findViews() {
		player_vv = (VideoView) findViewById(R.id.video_player_vv);
		pre_tv = (TextView) findViewById(R.id.pre_song_tv);
		current_tv = (TextView) findViewById(R.id.current_song_tv);
		next_tv = (TextView) findViewById(R.id.next_song_tv);
		pre_title = (TextView) findViewById(R.id.pre_title_tv);
		next_title = (TextView) findViewById(R.id.next_title_tv);
		videoplayer_top_layout = (RelativeLayout) findViewById(R.id.head);
		videoplayer_bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
		mLoadingView = findViewById(R.id.video_loading);
		video_loading1 = findViewById(R.id.video_loading1);
		iv_play = (ImageView)findViewById(R.id.iv_play);
		iv_loop = (ImageView)findViewById(R.id.iv_loop);
	}
	/**
	 * Only arms the hide timer when there is something to play; the label visibility check runs
	 * either way.
	 */
	private void initVideo() {
		if (!video_path.equals("")) {
			player_vv.setVideoPath(video_path);
			cancleHideDelay();
			hideControlDelay();
		}
		
		setPlayStatu();
	}
	// With only one song, the previous/next labels are hidden
	private void setPlayStatu(){
		// With two or more songs the labels keep their visibility; an empty list also hides
		// nothing.
		if ((songList != null && songList.size() > 1 && !songList.isEmpty())) {

		} else if (songList != null && songList.size() == 1 && !songList.isEmpty()) {
			pre_title.setVisibility(View.GONE);
			next_tv.setVisibility(View.GONE);
			pre_tv.setVisibility(View.GONE);
			next_title.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void setListeners() {
		// Registered on the VideoView itself, so this is the completion path that runs.
		player_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				System.out.println("--onCompletion--");
				// The loading view stays up until the 500 ms poll sees the position move and hides
				// it.
				mLoadingView.setVisibility(View.VISIBLE);

				if (isOneLoop) {// 单曲循环
					positions = 0;
					player_vv.seekTo(positions);
					player_vv.start();
				} else if (isAllLoop) {// 列表循环
					// List loop with wrap: with 3 songs and currentSong 2, the index becomes 3 and
					// then 0, so next is 1 and previous is 2.
					currentSong++;
					if (currentSong < 0) {
						currentSong = songList.size() - 1;
					} else if (currentSong == songList.size()) {
						currentSong = 0;
					}
					// With a single song, next 1 wraps to 0 and previous -1 wraps to 0, so all
					// three labels show the same title.
					int next_int = currentSong + 1;
					int pre_int = currentSong - 1;
					if (next_int == songList.size()) {
						next_int = 0;
					}	
					if (pre_int < 0) {
						pre_int = songList.size() - 1;
					}	
					
					
					current_tv.setText(songList.get(currentSong).getTitle());
					next_tv.setText(songList.get(next_int).getTitle());
					pre_tv.setText(songList.get(pre_int).getTitle());
					video_path = songList.get(currentSong).getPlayurl();
					player_vv.setVideoPath(video_path);
					player_vv.start();

				}
			}
		});

		// Removing before sending keeps a single 100 ms progress chain even when several videos
		// are prepared in turn.
		player_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				myHandler.removeMessages(PROGRESS_CHANGED);
				myHandler.sendEmptyMessage(PROGRESS_CHANGED);
				cancleHideDelay();
				hideControlDelay();
			}
		});
		// Reloads and restarts the entry at currentSong rather than advancing. Returning true
		// tells the VideoView the error was handled, so it shows no error dialog of its own.
		player_vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				player_vv.stopPlayback();
				mLoadingView.setVisibility(View.VISIBLE);
				player_vv.stopPlayback();
				setNotFull();
				// With no playlist there is nothing to fall back to, so the activity closes.
				if (songList != null && !songList.isEmpty()) {


					if (currentSong >= songList.size()) {
						currentSong = 0;
					}
					if (currentSong < 0) {
						currentSong = songList.size() - 1;
					}
					int next_int = currentSong +  1;
					int pre_int = currentSong -  1;
					
					current_tv.setText(songList.get(currentSong).getTitle());
					if(next_int < 0){
						next_int = songList.size()-1;
					}else if(next_int >= songList.size() ){
						next_int = 0;
					}
					if(pre_int < 0){
						pre_int = songList.size()-1;
					}else if(pre_int >= songList.size() ){
						pre_int = 0;
					}
					next_tv.setText(songList.get(next_int).getTitle());
					pre_tv.setText(songList.get(pre_int).getTitle());
					
					video_path = songList.get(currentSong).getPlayurl();
					player_vv.setVideoPath(video_path);
					player_vv.start();
				} else {
					finish();
				}
				return true;
			}
		});

		// Double tap toggles the bars. Single tap, confirmed only once a double tap is ruled out,
		// shows the bars if hidden and always restarts the hide countdown.
		gestureScanner = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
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

			public void onLongPress(MotionEvent e) {

			}
		});



	}
	/**
	 * 
	 * @MethodDesc :设置 音量
	 */
	private void setVolume(int index) {
		// isSilent overrides index and forces the music stream to 0; flags 0 means no system
		// volume panel is shown.
		if (isSilent) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		}
	}
	@Override
	protected void setViews() {
		// Uses the same neighbour wrap as completion: with 4 songs and currentSong 0, previous is
		// 3 and next is 1.
		if ((songList != null && !songList.isEmpty())) {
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
	}

	@Override
	protected void onDestroy() {
		// Removing the poll and progress callbacks stops them from touching the player after the
		// activity is gone.
		if (isPlay) {
			player_vv.stopPlayback();
		}
		handlerShow.removeCallbacks(runnable);
		myHandler.removeMessages(PROGRESS_CHANGED);
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// The position is read before pausing, so onResume can seek back to the same spot.
		positions = player_vv.getCurrentPosition();
		stopPlayer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A user-paused video stays paused; positions then still holds the spot the center key
		// resumes from.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mLoadingView.setVisibility(View.VISIBLE);
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			// Previous with wrap: with 4 songs and currentSong 0, the index becomes -1 and then 3,
			// so next is 0 and previous is 2.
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
			}else if (next_int >=songList.size()) {
				next_int = 0;
			}
			if (pre_int < 0) {
				pre_int = songList.size() - 1;
			}else if (pre_int >=songList.size()){
				pre_int = 0;
			}	
	
			next_tv.setText(songList.get(next_int).getTitle());
			pre_tv.setText(songList.get(pre_int).getTitle());
			current_tv.setText(songList.get(currentSong).getTitle());
			video_path = songList.get(currentSong).getPlayurl();
			player_vv.setVideoPath(video_path);

			player_vv.start();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mLoadingView.setVisibility(View.VISIBLE);
			setNotFull();
			cancleHideDelay();
			hideControlDelay();
			// Next with wrap: with 4 songs and currentSong 3, the index becomes 4 and then 0, so
			// next is 1 and previous is 3.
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
			}else if (next_int1 >= songList.size()) {
				next_int1 = 0;
			}		
			
			if (pre_int1 < 0) {
				pre_int1 = songList.size() - 1;
			}else if (pre_int1 >= songList.size()) {
				pre_int1 = 0;
			}
			
			next_tv.setText(songList.get(next_int1).getTitle());
			pre_tv.setText(songList.get(pre_int1).getTitle());
			current_tv.setText(songList.get(currentSong).getTitle());
			video_path = songList.get(currentSong).getPlayurl();
			player_vv.setVideoPath(video_path);
			player_vv.start();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:// 音量加
			// FLAG_SHOW_UI makes the system volume panel appear on each step.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);  

			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:// 音量减
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);  
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Toggles pause and playback. The position is saved on pause so resuming seeks back to
			// it, and the icon swaps between the two drawables.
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
				positions = player_vv.getCurrentPosition();
				player_vv.pause();
				isPlay = false;
				iv_play.setImageResource(R.drawable.bf_bf);
			}
			break;
		// Toggles between single-song loop and list loop. It returns early so the activity's
		// default menu handling does not run.
		case KeyEvent.KEYCODE_MENU:
			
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
			return handled;
		default:
			break;
		}
		// Every key except menu, including the d-pad keys handled above, also goes to the
		// superclass, and its result is returned.
		handled = super.onKeyDown(keyCode, event);
		return handled;

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Callers pair this with hideControlDelay so only one hide is pending and the countdown
	 * restarts from the full hideTime.
	 */
	private void cancleHideDelay() {
		handler.removeMessages(HIDE_CONTROL);
	}

	private void hideControlDelay() {
		handler.sendEmptyMessageDelayed(HIDE_CONTROL, hideTime);
	}

	/**
	 * isFull and isControlShow are always set as an opposite pair here and in setNotFull.
	 */
	private void setFull() {
		videoplayer_bottom_layout.setVisibility(View.GONE);
		videoplayer_top_layout.setVisibility(View.GONE);
		isFull = true;
		isControlShow = false;
	}

	private void setNotFull() {
		// Re-applies the single-song label hiding each time the bars are shown.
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets the event first, and the superclass sees it only when no
		// gesture consumed it.
		boolean result = gestureScanner.onTouchEvent(event);

		if (!result) {
			if (event.getAction() == MotionEvent.ACTION_UP) {

			}
			result = super.onTouchEvent(event);
		}

		return result;
	}

	public void updateViews(int asyncUpdateType, int result) {

	}

	/**
	 * Handles the PROGRESS_CHANGED chain started in onPrepared.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				// Reposts itself every 100 ms once started from onPrepared. Each onPrepared
				// restarts the one chain, and onDestroy removes it.
				int i = player_vv.getCurrentPosition();
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Focus is requested only after the view is made focusable, since requestFocus does nothing on
	 * a non-focusable view.
	 */
	public void setViewFocusable(View view) {
		view.setFocusable(true);
		view.requestFocus();
	}

	/**
	 * Pauses rather than stops, so the VideoView keeps its source and can resume from positions.
	 */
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
		return ((player_vv != null) && player_vv.isPlaying());
	}

	/**
	 * Position seen on the previous poll; it starts at 0, so the first poll compares against 0.
	 */
	int old_position;

	// Every 500 ms: shows the loading view while the position stands still during playback
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Example: if the last poll read 12000 and this one reads 12000 while isPlaying is
			// true, the loading view is shown.
			int position = player_vv.getCurrentPosition();
			// If the position has not moved in 500 ms while reported as playing, the stream is
			// treated as buffering. Once that has happened, stalledOnce stays true and
			// video_loading1 is never shown again.
			if (old_position == position && player_vv.isPlaying()) {
				mLoadingView.setVisibility(View.VISIBLE);
				video_loading1.setVisibility(View.GONE);
				System.out.println("--1--");
				stalledOnce = true;
			} else {
				mLoadingView.setVisibility(View.GONE);
				System.out.println("--2--");
				if (!stalledOnce) {
					video_loading1.setVisibility(View.VISIBLE);
				}
			}
			old_position = position;
			// Reposts itself every 500 ms; onDestroy removes it.
			handlerShow.postDelayed(runnable, 500);
		}
	};
	private boolean stalledOnce;
	/**
	 * Created during construction on the main thread, so the poll runs on the UI thread and may
	 * touch views.
	 */
	Handler handlerShow = new Handler();
	int k = 0;

}
