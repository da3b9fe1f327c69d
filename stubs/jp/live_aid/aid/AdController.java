// Stand-in for the AID SDK (an ad network, not rebuilt): the exit dialog shows a blank ad with a
// button that closes it; preloading is only switched on and off.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {
	public enum DialogType {
		ON_EXIT
	}

	private final Activity mActivity;
	private AlertDialog mDialog;
	public boolean preloading;

	public AdController(String mediaCode, Activity activity) {
		mActivity = activity;
	}

	public boolean isDialogShown() {
		return mDialog != null && mDialog.isShowing();
	}

	public void showDialog(DialogType type) {
		mDialog = new AlertDialog.Builder(mActivity).setNegativeButton(android.R.string.cancel, null).show();
	}

	public void startPreloading() {
		preloading = true;
	}

	public void stopPreloading() {
		preloading = false;
	}
}
