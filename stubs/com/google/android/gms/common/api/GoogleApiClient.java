// Stand-in for Google Play services' client (a sign-in service, not rebuilt): connecting signs
// the player in at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean mConnected;

	public GoogleApiClient(Context context) {
	}

	public void connect() {
		// Connects at once here; in Play services connecting is asynchronous.
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
