// Stand-in for the PlayHaven SDK (an ad network, not rebuilt): configuring needs a token and a secret.
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {
	public static void configure(Context context, String token, String secret) throws PlayHavenException {
		if (token == null || token.isEmpty() || secret == null || secret.isEmpty()) {
			throw new PlayHavenException("token and secret are needed");
		}
	}
}
