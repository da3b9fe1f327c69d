// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): a full-screen ad in solid
// orange that loads at once; it can be shown once it has loaded.
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd implements Ad {
	private final Activity mActivity;
	private AdListener mListener;
	private boolean mLoaded;
	private Dialog mDialog;

	public InterstitialAd(Activity activity) {
		mActivity = activity;
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd() {
		mLoaded = true;
		mListener.onAdLoaded(this, new AdProperties(AdProperties.AdType.INTERSTITIAL));
		return true;
	}

	// Loads finish at once, so an ad is never still loading.
	public boolean isLoading() {
		return false;
	}

	public boolean showAd() {
		if (!mLoaded) {
			return false;
		}
		mLoaded = false;
		mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(mActivity);
		ad.setBackgroundColor(Color.rgb(255, 153, 0));
		mDialog.setContentView(ad);
		mDialog.show();
		return true;
	}

	public boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}
}
