/*
 * Runs the game's activity and forwards each lifecycle event, activity result and state save to
 * CommonFunction, always after the engine's own handling. CommonFunction.init receives the
 * activity before anything else is passed on.
 */
package com.galridex.ojisancatch;

import android.content.Intent;
import android.os.Bundle;

import com.galridex.gameengine.CommonFunction;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs the game, and every lifecycle step is handed on to
 * CommonFunction, which the game's native code calls.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands this activity to CommonFunction before the first lifecycle event is forwarded to
		// it.
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CommonFunction.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonFunction.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonFunction.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonFunction.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonFunction.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PlayGamesTest delivers the sign-in screen's request code 9001 through this method to
		// change the sign-in state.
		CommonFunction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonFunction.onSaveInstanceState(outState);
	}
}
