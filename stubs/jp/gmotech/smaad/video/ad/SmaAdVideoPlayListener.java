// Stand-in for the SmaAd video SDK (an ad network, not rebuilt): what a playing video reports.
package jp.gmotech.smaad.video.ad;

public interface SmaAdVideoPlayListener {
	void onPlayVideoStatus(SmaAdVideoConstants.SmaAdVideoPlayStatus playStatus);

	void onError(SmaAdVideoConstants.SmaAdVideoPlayError error);

	void onComplete();
}
