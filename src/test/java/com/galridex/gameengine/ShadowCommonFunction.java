/*
 * Under Robolectric, replaces CommonFunction's three video callbacks with methods that append a
 * word to the static calls list. Tests that register this shadow with Config compare that list and
 * clear it before each run.
 */
package com.galridex.gameengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the game's C++ side: records the native video callbacks in the order they come. */
@Implements(CommonFunction.class)
public class ShadowCommonFunction {
	static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void adsVideoStarted() {
		calls.add("started");
	}

	@Implementation
	protected static void adsVideoReward() {
		calls.add("reward");
	}

	@Implementation
	protected static void adsVideoClosed() {
		calls.add("closed");
	}
}
