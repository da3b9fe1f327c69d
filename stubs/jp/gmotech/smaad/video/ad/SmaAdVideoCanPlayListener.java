// Stand-in for the SmaAd video SDK (an ad network, not rebuilt): whether a video is ready.
package jp.gmotech.smaad.video.ad;

public interface SmaAdVideoCanPlayListener {
	void onResult(boolean canPlay, String userPay, String pay);
}
