// Stand-in for the PlayHaven SDK (an ad network, not rebuilt): the full-screen activity that shows
// a placement's ad in solid cyan.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class FullScreen extends Activity {
	public static final String EXTRA_PLACEMENT = "placement";

	public static Intent createIntent(Context context, String placement) {
		return new Intent(context, FullScreen.class).putExtra(EXTRA_PLACEMENT, placement);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View ad = new View(this);
		ad.setBackgroundColor(Color.CYAN);
		setContentView(ad);
	}
}
