// Stand-in for the GoodAd SDK (an ad network, not rebuilt): called when an interstitial closes.
package com.revolabinc.goodad;

import android.app.Activity;

public interface SimpleCallBack {
	void execute(Activity activity);
}
