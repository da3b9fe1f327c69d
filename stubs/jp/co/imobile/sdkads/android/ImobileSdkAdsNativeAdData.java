// Stand-in for the i-mobile SDK (an ad network, not rebuilt): a blank native ad, titled with its spot.
package jp.co.imobile.sdkads.android;

import android.view.View;

public class ImobileSdkAdsNativeAdData {
	private final String mTitle;

	ImobileSdkAdsNativeAdData(String title) {
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setClickEvent(View view) {
		view.setClickable(true);
	}
}
