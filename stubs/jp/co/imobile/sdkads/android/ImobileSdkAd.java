// Stand-in for the i-mobile SDK (an ad network, not rebuilt): a started spot becomes ready, and
// its native ad data arrives later on the main thread, as from the network.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {
	private static final Map<String, ImobileSdkAdListener> sListeners = new HashMap<String, ImobileSdkAdListener>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		sListeners.put(spotId, listener);
	}

	public static void start(String spotId) {
		ImobileSdkAdListener listener = sListeners.get(spotId);
		if (listener != null) {
			listener.onAdReadyCompleted();
		}
	}

	public static void getNativeAdData(Activity activity, final String spotId, final ImobileSdkAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeAdDataReciveCompleted(Collections.singletonList(new ImobileSdkAdsNativeAdData("Ad " + spotId)));
			}
		});
	}
}
