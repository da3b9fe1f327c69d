// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): a banner of its size, filled
// with solid orange, that loads at once.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdLayout extends View implements Ad {
	private final AdSize mSize;
	private AdListener mListener;

	public AdLayout(Activity activity, AdSize size) {
		super(activity);
		mSize = size;
		setBackgroundColor(Color.rgb(255, 153, 0));
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd() {
		// The listener hears before loadAd returns; Amazon's SDK loads asynchronously.
		mListener.onAdLoaded(this, new AdProperties(AdProperties.AdType.IMAGE_BANNER));
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mSize.width * density), Math.round(mSize.height * density));
	}
}
