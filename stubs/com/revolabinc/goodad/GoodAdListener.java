// Stand-in for the GoodAd SDK (an ad network, not rebuilt): what its movies report.
package com.revolabinc.goodad;

public interface GoodAdListener {
	void onReturnNoAd();

	void onEndedGoodAdMovie();

	void onPlayGoodAdMovie();
}
