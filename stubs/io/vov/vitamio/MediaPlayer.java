/*
 * Stand-in for Vitamio's MediaPlayer (Vitamio is not served): the constants and listener types
 * that the player screen uses. The events come from Android's own player, passed on by
 * io.vov.vitamio.widget.VideoView.
 */
package io.vov.vitamio;

public class MediaPlayer {
	public static final int VIDEOCHROMA_RGB565 = 0;
	public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
	public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;
	/** Android's player has no such event and never sends it. */
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}
}
