// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): the app's key and modes.
package com.amazon.device.ads;

public class AdRegistration {
	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}

	public static void setAppKey(String appKey) {
	}
}
