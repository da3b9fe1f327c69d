// Stand-in for the GoodAd SDK (an ad network, not rebuilt): holds the app's listener.
package com.revolabinc.goodad;

public class GoodAdEventNotify {
	GoodAdListener listener;

	public void setListener(GoodAdListener listener) {
		this.listener = listener;
	}
}
