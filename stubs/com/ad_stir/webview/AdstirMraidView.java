// Stand-in for the AdStir SDK (an ad network, not rebuilt): a blue banner of the size asked for.
package com.ad_stir.webview;

import android.app.Activity;
import android.content.Context;

import com.ad_stir.ad.BaseAdView;

public class AdstirMraidView extends BaseAdView {

	public enum AdSize {
		Size320x50(320, 50), Size320x100(320, 100), Size300x250(300, 250);

		private final int mWidth;
		private final int mHeight;

		AdSize(int width, int height) {
			mWidth = width;
			mHeight = height;
		}

		public int getWidth(Context context) {
			return mWidth;
		}

		public int getHeight(Context context) {
			return mHeight;
		}
	}

	public AdstirMraidView(Activity activity, String media, int spot, AdSize size, long interval) {
		super(activity, size.getWidth(activity), size.getHeight(activity));
	}
}
