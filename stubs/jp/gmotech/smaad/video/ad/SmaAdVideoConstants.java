// Stand-in for the SmaAd video SDK (an ad network, not rebuilt): play states and errors.
package jp.gmotech.smaad.video.ad;

public class SmaAdVideoConstants {
	public enum SmaAdVideoPlayStatus {
		PLAY, PAUSE, STOP
	}

	public enum SmaAdVideoPlayError {
	}
}
