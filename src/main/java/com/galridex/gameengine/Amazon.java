package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

//Amazon
public class Amazon {
	// LOG_TAG
	private static final String LOG_TAG = "AmazonAds";
	// myActivity
	private static Activity activity;
	// 広告ビュー. For Banner View.
	public static AdLayout adView;
	// 広告ビュー. For Interstitial
	private static InterstitialAd dialogAd;
	// フラグメントレイアウト Fagment layout.
	public static LinearLayout fLayout;

	// Construct Initialize Ads
	public void init(final String AN_APP_KEY, final Activity act, final boolean debug) {
		// myActivity
		activity = act;
		
		// Every init call adds another full-screen container and new ad objects, because nothing
		// here guards against repeats. The container is always bottom-aligned.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				
				// フラグメントをアプリケーションのルートビューに追加します。
				setupView(Gravity.BOTTOM);

				// 広告レイアウトを生成します。 Create the ad.
				adView = new AdLayout(act, AdSize.SIZE_320x50);
				// Both ads share this listener class; only the interstitial's load shows it.
				adView.setListener(new SampleAdListener());
				
				// インタースティシャル広告を生成します。 Create the interstitial.
				dialogAd = new InterstitialAd(act);
				dialogAd.setListener(new SampleAdListener());

				try {
					/*
					 *  デバッグモード
					 *  
					 *  For debug.
					 */
					AdRegistration.enableLogging(debug);
					AdRegistration.enableTesting(debug);					

					/*
					 *  アプリキーを指定します。
					 *  Specify your apps APP_KEY.
					 */
					AdRegistration.setAppKey(AN_APP_KEY);

				} catch (Exception e) {
					Log.e(LOG_TAG, "Exception thrown: " + e.toString());
					// On failure the banner is never attached or loaded, but adView and dialogAd
					// stay set.
					return;
				}
								
				/*
				 * フラグメントにadViewを追加します。Add adView for Fagment.
				 */ 
				adView.setVisibility(View.INVISIBLE);
				fLayout.addView(adView,new android.view.ViewGroup.LayoutParams(
								LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));								
								
				// The banner loads hidden and appears only after showBanner.
				adView.loadAd();
			}
		});
	}
	
	// Show Banner;
	public void showBanner() {		
		// Does nothing before init has set activity.
		if(activity != null) {
		activity.runOnUiThread(new Runnable() {
			 public void run() {
				 
				/*
				 *  新しい広告をリクエスト.
				 *  Request a new ad unless the ad view is already activated.
				 */				
					
				if (!adView.isActivated()) {
						adView.loadAd();
				} else {
					// runOnUiThread runs at once when already on the UI thread. The hide therefore
					// happens immediately, and the next line makes the view visible again.
					hideBanner();
				}
						
				//広告を表示
				//Display ad.
				adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}
		
	// Hide Banner
	public void hideBanner() {		
		if(activity != null) {
		activity.runOnUiThread(new Runnable() {				
			public void run() {					
				//広告を非表示
				//Hide ad.
				if (adView == null){
					// Tolerates a call before init created the banner.
					return;
				}			
				
				adView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	public void showDialog() {		
		if(activity != null) {
		activity.runOnUiThread(new Runnable() {				
			public void run() {					
			/*
			 *  Load the interstitial; it is shown by the listener once loaded.
			 */
			dialogAd.loadAd();
					
				}
			});
		}
	}
	
	// 広告用フラグメントを追加します。Add Fragment for AmazonAD.
	private void setupView(int pGravity) {
		// Vertical container filling the activity. Only Gravity.TOP selects top; anything else
		// aligns to the bottom.
		fLayout = new LinearLayout(activity.getApplicationContext());
		fLayout.setOrientation(LinearLayout.VERTICAL);
		if (pGravity == Gravity.TOP) {
			fLayout.setGravity(Gravity.TOP | Gravity.CENTER);
		} else {
			fLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		}
		activity.addContentView(fLayout, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}
	
	// 広告リスナー. AmazonAD DefaultAdListener
	class SampleAdListener extends DefaultAdListener {

		// Call back;
		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			Log.i(LOG_TAG, adProperties.getAdType().toString()
					+ " ad loaded successfully.");
		
			/*
			 * Display Interstitial when it is no longer loading.
			 */
			if (ad == dialogAd && !dialogAd.isLoading()) {
			dialogAd.showAd();
			}
		}

		// Call back;
		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			Log.w(LOG_TAG, "Ad failed to load. Code: " + error.getCode()
					+ ", Message: " + error.getMessage());
		}

		// Call back;
		@Override
		public void onAdExpanded(Ad ad) {
			Log.i(LOG_TAG, "Ad expanded.");
		}

		// Call back;
		@Override
		public void onAdCollapsed(Ad ad) {
			Log.i(LOG_TAG, "Ad collapsed.");
		}
	}


	}
