/*
 * Wraps a GoogleApiClient for Play Games sign-in and reports every connection attempt to a
 * GameHelperListener. setup must run before the lifecycle calls, because it creates the client and
 * stores the listener that connect, onStop and onActivityResult use. mConnectOnStart decides
 * whether onStart connects: signOut and a cancelled sign-in screen clear it, and
 * beginUserInitiatedSignIn sets it again.
 */
package com.obteria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the player signed in to Google Play Games with the activity's lifecycle: it connects on
 * start and disconnects on stop. After signOut it stays signed out on later starts until the
 * player signs in again.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";
	// Request code of the sign-in screen, whose result comes back through onActivityResult.
	static final int RC_RESOLVE = 9001;

	private Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	/**
	 * True by default, so the first onStart connects without a prompt.
	 */
	private boolean mConnectOnStart = true;
	private boolean mDebugLog = false;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient(mActivity);
		debugLog("setup");
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void onStart(Activity act) {
		// The activity is taken again on every start because makeSimpleDialog builds its dialog on
		// mActivity.
		mActivity = act;
		if (mConnectOnStart) {
			connect();
		}
	}

	public void onStop() {
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Results for any other request code are ignored here.
		if (requestCode != RC_RESOLVE) {
			return;
		}
		if (responseCode == Activity.RESULT_OK) {
			connect();
		} else {
			// A cancelled or failed sign-in screen stops automatic connecting until
			// beginUserInitiatedSignIn is called.
			mConnectOnStart = false;
			mListener.onSignInFailed();
		}
	}

	public boolean isSignedIn() {
		// The null check lets callers ask before setup without throwing.
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mConnectOnStart = true;
		connect();
	}

	public void signOut() {
		mConnectOnStart = false;
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	public void makeSimpleDialog(String text) {
		new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create().show();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	private void connect() {
		// Success is read from isConnected right after connect returns, and the listener hears
		// exactly one outcome for each attempt.
		mGoogleApiClient.connect();
		debugLog("connected " + mGoogleApiClient.isConnected());
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
