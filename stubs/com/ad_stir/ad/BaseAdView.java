// Stand-in for the AdStir SDK (an ad network, not rebuilt): an ad view of a fixed size in dp,
// filled with solid blue.
package com.ad_stir.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ad_stir.common.Dip;

public class BaseAdView extends FrameLayout {
	private final int mWidthDp;
	private final int mHeightDp;

	public BaseAdView(Context context, int widthDp, int heightDp) {
		super(context);
		mWidthDp = widthDp;
		mHeightDp = heightDp;
		setBackgroundColor(Color.BLUE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(Dip.dipToPx(getContext(), mWidthDp), Dip.dipToPx(getContext(), mHeightDp));
	}
}
