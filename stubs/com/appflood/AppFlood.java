// Stand-in for the AppFlood SDK (an ad network, not rebuilt): once initialised, a full-screen ad
// is a full-screen dialog in solid magenta.
package com.appflood;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AppFlood {
	private static boolean sInitialized;

	public static void initialize(Context context, String appKey, String secretKey, int adType) {
		sInitialized = true;
	}

	public static void showFullScreen(Activity activity) {
		if (!sInitialized) {
			return;
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(activity);
		ad.setBackgroundColor(Color.MAGENTA);
		dialog.setContentView(ad);
		dialog.show();
	}
}
