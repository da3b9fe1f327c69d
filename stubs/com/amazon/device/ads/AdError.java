// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): why an ad failed to load;
// a stand-in ad never fails, so there is nothing to tell.
package com.amazon.device.ads;

public class AdError {
	public String getCode() {
		return null;
	}

	public String getMessage() {
		return null;
	}
}
