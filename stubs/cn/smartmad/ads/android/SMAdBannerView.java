// Stand-in for the SmartMad SDK (an ad network, not rebuilt): a 320x50dp banner filled with
// solid green.
package cn.smartmad.ads.android;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

public class SMAdBannerView extends LinearLayout {

	public SMAdBannerView(Activity activity, String adSpaceId, int adType) {
		super(activity);
		setBackgroundColor(Color.GREEN);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
	}
}
