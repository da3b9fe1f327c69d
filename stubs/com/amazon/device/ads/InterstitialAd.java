// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): a full-screen ad in solid
// orange that loads at once.
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd implements Ad {
	private final Activity mActivity;
	private AdListener mListener;

	public InterstitialAd(Activity activity) {
		mActivity = activity;
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd() {
		// The listener hears before loadAd returns; in Amazon's SDK loading is asynchronous.
		mListener.onAdLoaded(this, new AdProperties(AdProperties.AdType.INTERSTITIAL));
		return true;
	}

	// Loads finish at once, so an ad is never still loading.
	public boolean isLoading() {
		return false;
	}

	public boolean showAd() {
		Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(mActivity);
		ad.setBackgroundColor(Color.rgb(255, 153, 0));
		dialog.setContentView(ad);
		dialog.show();
		return true;
	}
}
