// Stand-in for the SmaAd video SDK (an ad network, not rebuilt): initialize loads a blank video;
// a video that is played plays through at once and is used up, and asking for one while none is
// loaded answers no and starts loading the next.
package jp.gmotech.smaad.video.ad;

import android.app.Activity;

public class SmaAdVideo {
	private static boolean sInitialized;
	private static boolean sLoaded;

	public static void initialize(Activity activity, String mediaId, String userId, SmaAdVideoInitListener listener) {
		sInitialized = true;
		sLoaded = true;
		listener.onSmaAdVideoInitSuccess();
	}

	public static void canPlayVideo(SmaAdVideoCanPlayListener listener) {
		boolean canPlay = sLoaded;
		sLoaded = sInitialized;
		listener.onResult(canPlay, "0", "0");
	}

	public static void playVideo(Activity activity, SmaAdVideoPlayListener listener) {
		sLoaded = false;
		listener.onPlayVideoStatus(SmaAdVideoConstants.SmaAdVideoPlayStatus.PLAY);
		listener.onComplete();
	}
}
