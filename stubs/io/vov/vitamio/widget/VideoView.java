/*
 * Stand-in for Vitamio's VideoView (Vitamio is not served): Android's own VideoView plays the
 * video, and its events are passed on to the Vitamio-typed listeners.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
	/**
	 * Listeners get this empty object, not the playing player as in Vitamio.
	 */
	private final MediaPlayer player = new MediaPlayer();

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Android's player picks its own pixel format. */
	public void setVideoChroma(int chroma) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(mp -> l.onPrepared(player));
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		super.setOnCompletionListener(mp -> l.onCompletion(player));
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		super.setOnErrorListener((mp, what, extra) -> l.onError(player, what, extra));
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		super.setOnInfoListener((mp, what, extra) -> l.onInfo(player, what, extra));
	}
}
