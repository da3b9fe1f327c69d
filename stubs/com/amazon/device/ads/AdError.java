// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): why an ad failed to load.
package com.amazon.device.ads;

public class AdError {
	private final String mCode;
	private final String mMessage;

	AdError(String code, String message) {
		mCode = code;
		mMessage = message;
	}

	public String getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
