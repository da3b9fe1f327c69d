// Stand-in for the PlayHaven SDK (an ad network, not rebuilt): its error.
package com.playhaven.android;

public class PlayHavenException extends Exception {
	public PlayHavenException(String message) {
		super(message);
	}
}
