/*
 * Shows one Adstir 300x250 MRAID banner in a full-screen horizontal LinearLayout laid over the
 * activity's content and centred at its top or bottom. initAdstir must run first, because it
 * stores the static activity that removeAdstirAds, showAds and isTablet read, and every view
 * change is posted with runOnUiThread. The margin is an offset on a 640x960 reference screen, and
 * large screens scale the banner to a fixed share of the display height.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ad_stir.webview.AdstirMraidView;

//Adstir
@SuppressLint("NewApi")
public class AdstirWideBanner {
	// myActivity
	private static Activity myActivity;
	// myLayout
	public static LinearLayout myLayout;
	// Adstir MRAID view
	AdstirMraidView myAdstirView;
	// whether the banner view has been created
	private boolean myInitflag = false;
	/**
	 * Set once the overlay is added. removeAdstirAds leaves it set, so a later initAdstir reuses
	 * the same layout.
	 */
	private boolean mySetupView = false;

	public void initAdstir(final String adstirID, final String adstirNo,
			Activity act, final String gravity, final int offsetY) {
		myActivity = act;

		myActivity.runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				// Further calls do nothing until removeAdstirAds clears this flag.
				if (!myInitflag) {

					setupView(gravity);

					// Stays 0 when adstirNo is not a decimal integer; the error is only printed.
					int myNum = 0;

					try {
						myNum = Integer.parseInt(adstirNo);
					} catch (NumberFormatException nfe) {
						System.out.println("Could not parse " + nfe);
					}

					((WindowManager) myActivity
							.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

					DisplayMetrics metrics = new DisplayMetrics();
					myActivity.getWindowManager().getDefaultDisplay()
							.getMetrics(metrics);

					float orgHeight = metrics.heightPixels;
					float orgWidth = metrics.widthPixels;

					float dpi = myActivity.getApplicationContext()
							.getResources().getDisplayMetrics().density;				
										
					// Create an ad.
					myAdstirView = new AdstirMraidView(myActivity,
							adstirID, myNum,
							AdstirMraidView.AdSize.Size300x250, 30L);

					myAdstirView.setVisibility(View.VISIBLE);
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// At density 2 the unscaled banner is 500 pixels high and 600 wide.
					float bannerHeight = dpi * 250;
					float bannerWidth = dpi * 300;
					// Phones scale by width and tablets by height: 1080/640 = 1.6875 on a
					// 1080-wide phone, and 1920/960 = 2 on a 1920-high tablet.
					float useScale = 0.0f;

					// offsets are given for a 640x960 reference screen
					if (!isTablet()) {
						useScale = orgWidth / 640.0f;
					} else {
						useScale = orgHeight / 960.0f;
					}

					Log.v("adstir", "phone version:" + android.os.Build.VERSION.SDK_INT);

					float allowBannerHeight = 0;
					float scaleFactor = 1;

					// The scaling calls need Honeycomb (API 11); elsewhere scaleFactor stays 1 and
					// params keep WRAP_CONTENT.
					if (isTablet()
							&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

						// The banner is made 500 reference pixels high. With a height of 1920 and
						// density 2: allow = 1000 and scaleFactor = 2, so params are 1200 by 1000,
						// x is (1200 - 600) / 2 * 2 = 600 and y is (1000 - 500) / 2 * 2 = 500.
						allowBannerHeight = 500 * orgHeight / 960.0f;

						scaleFactor = allowBannerHeight / bannerHeight;
						
						params.width = (int) (bannerWidth * scaleFactor);
						params.height = (int) (bannerHeight * scaleFactor);

						
						myAdstirView.setScaleX(scaleFactor);
						myAdstirView.setScaleY(scaleFactor);							

						myAdstirView.setX((params.width - bannerWidth) / 2.0f * scaleFactor);
						myAdstirView.setY((params.height - bannerHeight) / 2.0f * scaleFactor);
					}					
					
					// Only the exact string "top" selects the top margin. The full scaled offset
					// is used here, so offsetY 100 at useScale 2 gives 200.
					if (gravity.compareTo("top") == 0){
						params.topMargin = (int) (offsetY * useScale);
					} else {
						params.bottomMargin = (int) (offsetY * useScale);
					}

					myLayout.addView(myAdstirView, params);
					myInitflag = true;
				}
			}
		});
	}

	private void setupView(String gravity) {
		if (!mySetupView) {
			mySetupView = true;

			myLayout = new LinearLayout(myActivity.getApplicationContext());
			myLayout.setOrientation(LinearLayout.HORIZONTAL);	
			
			if (gravity.compareTo("top") == 0){
				myLayout.setGravity(Gravity.TOP | Gravity.CENTER);	
			} else {
				myLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);	
			}				
			
			myActivity.addContentView(myLayout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
	}

	/**
	 * Empties the banner and the overlay and resets myInitflag, so the next initAdstir creates a
	 * new banner in the same layout. Does nothing if no banner exists.
	 */
	public void removeAdstirAds() {
		myActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (myAdstirView != null) {
					myAdstirView.removeAllViews();
					myLayout.removeAllViews();
					myInitflag = false;
				}
			}
		});
	}

	/**
	 * INVISIBLE keeps the banner's layout space. Showing it again requests a layout pass.
	 */
	public void showAds(final boolean flag) {
		myActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (myAdstirView != null) {
					if (flag) {
						myAdstirView.setVisibility(View.VISIBLE);
						myAdstirView.requestLayout();
					} else {
						myAdstirView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Large and xlarge size buckets count as tablets. It reads the static activity set by
	 * initAdstir.
	 */
	private static boolean isTablet() {
		Context myContext = myActivity.getApplicationContext();
		return (myContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
