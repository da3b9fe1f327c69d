// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): what kind of ad loaded.
package com.amazon.device.ads;

public class AdProperties {
	public enum AdType {
		IMAGE_BANNER, INTERSTITIAL
	}

	private final AdType mAdType;

	AdProperties(AdType adType) {
		mAdType = adType;
	}

	public AdType getAdType() {
		return mAdType;
	}
}
