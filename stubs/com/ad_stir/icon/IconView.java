// Stand-in for the AdStir SDK (an ad network, not rebuilt): a row of 75dp icons, one blue
// box, received once the row is attached to a window.
package com.ad_stir.icon;

import android.app.Activity;

import com.ad_stir.ad.AdListener;
import com.ad_stir.ad.BaseAdView;

public class IconView extends BaseAdView {
	private AdListener mListener;

	public IconView(Activity activity, String media, int spot, int iconCount) {
		super(activity, 75 * iconCount, 75);
	}

	public void setInterval(int seconds) {
	}

	public void setCenter(boolean center) {
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mListener != null) {
			mListener.onReceived(this);
		}
	}
}
