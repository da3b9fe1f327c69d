// Stand-in for the nend SDK (an ad network, not rebuilt): a spot's interstitial loads at once
// and shows as a full-screen dialog in solid yellow.
package net.nend.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdInterstitial {
	public enum NendAdInterstitialShowResult {
		AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE
	}

	private static boolean sLoaded;

	public static void loadAd(Context context, String apiKey, int spotId) {
		sLoaded = true;
	}

	public static NendAdInterstitialShowResult showAd(Activity activity) {
		if (!sLoaded) {
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(activity);
		ad.setBackgroundColor(Color.YELLOW);
		dialog.setContentView(ad);
		dialog.show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
