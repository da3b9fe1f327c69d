// Stand-in for the GoodAd SDK (an ad network, not rebuilt): the interstitial is a
// full-screen dialog in solid red; closing it calls the given callback.
package com.revolabinc.goodad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class goodADSDK {
	private static Dialog sDialog;

	public static void setNotify(GoodAdEventNotify notify) {
	}

	public static void showInterstitialWithSimpleCallBackV2(final Activity activity, final SimpleCallBack callBack, boolean sound, boolean closeButton) {
		sDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(activity);
		ad.setBackgroundColor(Color.RED);
		sDialog.setContentView(ad);
		sDialog.setOnDismissListener(dialog -> callBack.execute(activity));
		sDialog.show();
	}

	public static boolean isShowing(Activity activity) {
		return sDialog != null && sDialog.isShowing();
	}
}
