/*
 * Places a strip of Adstir icon ads in a full-screen horizontal LinearLayout laid over the
 * activity's content and centred at its top or bottom. initAdstirIcon must run first, because it
 * stores the static activity that removeAdstirAds, showAds and isTablet read. All view work is
 * posted with runOnUiThread. Margins are offsets given on a 640x960 reference screen, and on large
 * screens the icons are scaled to a fixed share of the display height.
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

import com.ad_stir.icon.IconView;

//Adstir

@SuppressLint("NewApi")
public class AdstirIcon {
	// myActivity
	private static Activity myActivity;
	// myLayout
	public static LinearLayout myLayout;
	// Adstir icon view
	IconView myAdstirView;
	// whether the icon view has been created
	private boolean myInitflag = false;
	/**
	 * Set once the overlay has been added. removeAdstirAds leaves it set, so a later
	 * initAdstirIcon reuses the same layout instead of adding another.
	 */
	private boolean mySetupView = false;

	public void initAdstirIcon(final String adstirID, final String adstirNo,
			Activity act, final String gravity, final int iconCount, final int offsetX,
			final int offsetY) {
		myActivity = act;

		myActivity.runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				// Further calls do nothing until removeAdstirAds clears this flag.
				if (!myInitflag) {

					setupView(gravity);

					// Stays 0 when adstirNo is not a decimal integer; the parse error is only
					// printed.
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
					myAdstirView = new IconView(myActivity, adstirID,
							myNum, iconCount);

					myAdstirView.setVisibility(View.VISIBLE);
					myAdstirView.setInterval(30);
					myAdstirView.setCenter(true);
					myAdstirView.setListener(new com.ad_stir.ad.AdListener() {
						@Override
						public void onReceived(
								com.ad_stir.ad.BaseAdView adBase) {
							// re-layout once an ad arrives
							myAdstirView.requestLayout();
						}

						@Override
						public void onFailed(com.ad_stir.ad.BaseAdView adBase) {
						}

						@Override
						public void onError(com.ad_stir.ad.BaseAdView adBase,
								com.ad_stir.ad.AdErrorCode error) {

						}
					});

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					
					// Each icon is 75 dp square, so density 2 with four icons gives a 150 by 600
					// pixel strip.
					float bannerHeight = dpi * 75;
					float bannerWidth = dpi * 75 * iconCount;
					// Phones scale the reference offset by width and tablets by height: a
					// 1080-wide phone gives 1080/640 = 1.6875, and a 1920-high tablet gives 2.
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

					// setScaleX, setX and setY need Honeycomb (API 11). Everywhere else
					// scaleFactor stays 1 and params keep WRAP_CONTENT.
					if (isTablet()
							&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

						// The strip is made 150 reference pixels high. With a height of 1920 and
						// density 2: allow = 300, scaleFactor = 300/150 = 2, and params become
						// 1200 by 300.
						allowBannerHeight = 150 * orgHeight / 960.0f;

						scaleFactor = allowBannerHeight / bannerHeight;
						
						params.width = (int) (bannerWidth * scaleFactor);
						params.height = (int) (bannerHeight * scaleFactor);

						
						myAdstirView.setScaleX(scaleFactor);
						myAdstirView.setScaleY(scaleFactor);							
						
						// Continuing that example, x is (1200 - 600) / 2 * 2 = 600 and y is (300 -
						// 150) / 2 * 2 = 150.
						myAdstirView.setX((params.width - bannerWidth) / 2.0f * scaleFactor);
						myAdstirView.setY((params.height - bannerHeight) / 2.0f * scaleFactor);
					}					
					
					
					// Only the exact string "top" selects the top margin; any other value uses the
					// bottom margin, matching setupView. Half the scaled strip height is
					// subtracted: offsetY 100, useScale 2 and the tablet example give 200 - 150 =
					// 50.
					if (gravity.compareTo("top") == 0){
						params.topMargin = (int) (offsetY * useScale - bannerHeight
								* scaleFactor / 2);
					} else {
						params.bottomMargin = (int) (offsetY * useScale - bannerHeight
								* scaleFactor / 2);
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
	 * Empties the icon view and the overlay and resets myInitflag but keeps the overlay, so the
	 * next initAdstirIcon builds a new icon view inside it. Does nothing if no view was ever
	 * created.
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
	 * INVISIBLE hides the icons but keeps their layout space; showing them again also requests a
	 * layout pass.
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
	 * Counts the large and xlarge screen-size buckets as tablets. It reads the static activity, so
	 * it needs initAdstirIcon to have run.
	 */
	private static boolean isTablet() {
		Context myContext = myActivity.getApplicationContext();
		return (myContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
