// Stand-in for the SmaAd video SDK (an ad network, not rebuilt): the result of initialize.
package jp.gmotech.smaad.video.ad;

public interface SmaAdVideoInitListener {
	void onSmaAdVideoInitSuccess();

	void onSmaAdVideoInitFail();
}
