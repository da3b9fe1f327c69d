// Stand-in for the GoodAd SDK (an ad network, not rebuilt): takes the app's listener; a solid red
// interstitial has no movie or no-ad event to tell it of.
package com.revolabinc.goodad;

public class GoodAdEventNotify {
	public void setListener(GoodAdListener listener) {
	}
}
