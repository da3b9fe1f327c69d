// Stand-in for the i-mobile SDK (an ad network, not rebuilt): what a spot reports; the app
// overrides what it needs.
package jp.co.imobile.sdkads.android;

import java.util.List;

public abstract class ImobileSdkAdListener {
	public void onAdReadyCompleted() {
	}

	public void onAdShowCompleted() {
	}

	public void onAdCliclkCompleted() {
	}

	public void onAdCloseCompleted() {
	}

	public void onFailed(FailNotificationReason reason) {
	}

	public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
	}
}
