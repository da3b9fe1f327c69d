// Stand-in for the AdStir SDK (an ad network, not rebuilt): dip to pixel conversion.
package com.ad_stir.common;

import android.content.Context;

public class Dip {
	public static int dipToPx(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
