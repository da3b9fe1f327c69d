/*
 * Shows a banner in a full-screen vertical LinearLayout laid over the activity. initSmartMad
 * stores the activity, builds the container according to the static Gravity value, configures
 * SMAdManager and adds a hidden banner. ShowSmartMadAds and hideAds only toggle the banner's
 * visibility. All state is static and so shared by every instance, and Gravity must be set before
 * initSmartMad runs.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdInterstitial;
import cn.smartmad.ads.android.SMAdManager;

public class Smart_Mad {
	
	
	
	public static LinearLayout fLayout;
	
	/**
	 * Only the exact value "top" selects the top edge; any other value, including null, means
	 * bottom.
	 */
	public static String Gravity = "bottom"; //top,bottom
	
	static SMAdBannerView smAdBannerView;
	static SMAdInterstitial smAdInterstitial;
	
	private static Activity activity = null;
	
	public void hideAds() {
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					if(smAdBannerView != null) smAdBannerView.setVisibility(View.INVISIBLE);
					
				}
			});
		}
	}

	public void ShowSmartMadAds() {
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					// Already on the UI thread, so the hide runs at once and the banner ends up
					// visible.
					hideAds();
					
					smAdBannerView.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	public void initSmartMad(final String SM_APP_ID,final String AdSpaceId,
			Activity act,final boolean debug) {
		
		activity = act;
		         
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				setupView(Gravity);
		        
		        // Required Settings
		        SMAdManager.setApplicationId(activity, SM_APP_ID);
		        
		        SMAdManager.setAdRefreshInterval(30);
		        
				if (debug) {
			        SMAdManager.setDebuMode(true);
				} else {
					
					SMAdManager.setDebuMode(false);
				}		        
		        SMAdManager.enableAdPrecache(activity, AdSpaceId, 1);
		        // The banner is created hidden; ShowSmartMadAds is what reveals it.
		        smAdBannerView = new SMAdBannerView(activity, AdSpaceId, 0);
		        smAdBannerView.setVisibility(View.INVISIBLE);
		        if ("top".equals(Gravity)) {//top,bottom
		        	smAdBannerView.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
		        }
		        else {
		        	smAdBannerView.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
		        }
	
		        
		        // The banner fills the width, and its own gravity keeps the content centered.
		        fLayout.addView(smAdBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		        

		    }
		});
		
	}

	private void setupView(String gravity) {
		// The container is built with the application context rather than the activity.
		fLayout = new LinearLayout(activity.getApplicationContext());
		fLayout.setOrientation(LinearLayout.VERTICAL);
		if ("top".equals(gravity)) {//top,bottom
			fLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
		}
		else {
			fLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
		}
		
		 activity.addContentView(fLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
