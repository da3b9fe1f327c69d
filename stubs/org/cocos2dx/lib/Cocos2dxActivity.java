// Stand-in for the Cocos2d-x engine's activity (the engine itself is not part of this project):
// it shows a blank game view and records the package name for Cocos2dxHelper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		// Cocos2d-x shows a GL surface view here, not a blank layout.
		FrameLayout gameView = new FrameLayout(this);
		gameView.setBackgroundColor(Color.BLACK);
		setContentView(gameView);
	}
}
