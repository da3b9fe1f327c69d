// Stand-in for the SmartMad SDK (an ad network, not rebuilt): its settings, which a stand-in
// network needs none of.
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
	public static void setApplicationId(Context context, String appId) {
	}

	public static void setAdRefreshInterval(int seconds) {
	}

	public static void setDebuMode(boolean debug) {
	}

	public static void enableAdPrecache(Context context, String adSpaceId, int count) {
	}
}
