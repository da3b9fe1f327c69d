// Stand-in for the AdStir SDK (an ad network, not rebuilt): what an ad view reports.
package com.ad_stir.ad;

public interface AdListener {
	void onReceived(BaseAdView adBase);

	void onFailed(BaseAdView adBase);

	void onError(BaseAdView adBase, AdErrorCode error);
}
