/*
 * Wraps the interstitial ad SDK. init stores the activity in a static field that every instance
 * shares and registers this object as the SDK's event listener, so it must run before showGoodAd
 * posts the interstitial to the UI thread or isShowingGoodAd queries it.
 */
package com.galridex.gameengine;

import android.app.Activity;

import com.revolabinc.goodad.GoodAdEventNotify;
import com.revolabinc.goodad.GoodAdListener;
import com.revolabinc.goodad.SimpleCallBack;
import com.revolabinc.goodad.goodADSDK;

public class GoodAd implements GoodAdListener {
static public Activity myActivity;
	
	public void init(Activity activity)
	{
		myActivity = activity;

		GoodAdEventNotify notify = new GoodAdEventNotify();
		notify.setListener(this);
		goodADSDK.setNotify(notify);
	}
	
	public void showGoodAd()
	{
		myActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				goodADSDK.showInterstitialWithSimpleCallBackV2(myActivity, new Sample(), true, true);
			}
		});
	}

	public boolean isShowingGoodAd()
	{
		return goodADSDK.isShowing(myActivity);
	}
	
	/**
	 * Passed to the SDK as its callback when an interstitial is shown. Its execute does nothing.
	 */
	public class Sample implements SimpleCallBack{
		@Override
		public void execute(Activity activity) {
		}
	}

	/**
	 * The listener callbacks are empty, so SDK events have no effect here.
	 */
	@Override
	public void onReturnNoAd() {
		
	}

	@Override
	public void onEndedGoodAdMovie() {
		
	}

	@Override
	public void onPlayGoodAdMovie() {
		
	}
}
