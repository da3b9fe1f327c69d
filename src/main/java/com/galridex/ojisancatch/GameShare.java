/*
 * Builds and launches Android share intents from one shared instance that holds a title, text,
 * link and optional image. Call initInstance with an activity first, then setInfo, then a show
 * method. showSheet opens the system chooser. The per-app methods use findAppsClient to find a
 * matching installed activity, or open a store page for the first package name. An image name is
 * copied out of the assets if possible, otherwise used as a file path, and is attached as a stream
 * URI.
 */
package com.galridex.ojisancatch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.galridex.gameengine.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GameShare {

	private static GameShare _instance = null;

	private static final String TAG = "GameShare";

	private Activity _activity;
	/**
	 * Set true when a share activity is launched and false when showIntent falls back to the
	 * store; it does not record whether the user finished sharing.
	 */
	private boolean _shared;
	private String _title;
	private String _desc;
	private String _url;
	private String _image;

	private boolean _init = false;

	private GameShare () {

	}

	public static synchronized GameShare getInstance() {

		if (null == _instance)
			_instance = new GameShare();

		return _instance;
	}

	/**
	 * Must run before any show method, because they all use this activity; it also clears the
	 * stored texts and the shared flag.
	 */
	public void initInstance(Activity activity) {

		this._activity = activity;
		this._shared = false;
		this._title = "";
		this._desc = "";
		this._url = "";
		this._image = "";
	}

	public void setInfo(String title, String desc, String url, String image) {

		this._title = title;
		this._desc = desc;
		this._url = url;
		this._image = image;
	}

	/**
	 * Share via the share sheet
	 */
	public void showSheet() {

		this._shared = true;
		String mimeType = "text/plain";
		File fileWithinMyDir = null;
		// Any non-blank name switches the type to images; a null or blank name sends text only.
		if (_image != null && !_image.trim().equals("") && !_image.isEmpty()) {
			mimeType = "image/*";
			fileWithinMyDir = getFileFromAssets(_image);

			// An asset that cannot be opened or copied comes back null, so the name is then
			// treated as a path on the device.
			if (fileWithinMyDir == null)
				fileWithinMyDir = new File(_image);
		}

		Intent Shareintent = new Intent(Intent.ACTION_SEND);
		Shareintent.setType(mimeType);
		Shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// A null description or link is concatenated as the word null.
		Shareintent.putExtra(Intent.EXTRA_TEXT, this._desc + " " + this._url);

		if (fileWithinMyDir != null) {
			Log.d(TAG, "shareImage " + fileWithinMyDir.toString());
			Uri url = FileProvider.getUriForFile(_activity, "com.galridex.ojisancatch.GameShare",
					fileWithinMyDir);
			Shareintent.putExtra(Intent.EXTRA_STREAM, url);
		}

		_activity.startActivity(Intent.createChooser(Shareintent, this._title));
	}

	public void showFacebook() {
		String[] apps = new String[1];
		apps[0] = "com.facebook.katana";

		showIntent(apps);
	}

	public void showLine() {
		String[] apps = new String[1];
		apps[0] = "jp.naver.line.android";

		showIntent(apps);
	}

	public void showMail() {
		String[] apps = new String[1];
		apps[0] = "android.gm";

		showIntent(apps);
	}

	public void showTwitter() {
		String[] apps = new String[4];
		apps[0] = "com.twitter.android";
		apps[1] = "com.twidroid";
		apps[2] = "com.handmark.tweetcaster";
		apps[3] = "com.thedeck.android";

		showIntent(apps);
	}

	private void showIntent(String[] apps) {

		try {

			String mimeType = "text/plain";
			File fileWithinMyDir = null;
			if (_image != null && !_image.trim().equals("") && !_image.isEmpty()) {
				mimeType = "image/*";
				fileWithinMyDir = getFileFromAssets(_image);

				if (fileWithinMyDir == null)
					fileWithinMyDir = new File(_image);
			}

			Intent shareIntent = findAppsClient(apps, mimeType);
			if (shareIntent == null) {
				// No installed package matched, so the store page for apps[0] opens instead and
				// the share does not count.
				this._shared = false;
				// apk not found, go to market
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + apps[0]));
				_activity.startActivity(i);
			}
			else {
				this._shared = true;

				shareIntent.putExtra(Intent.EXTRA_TEXT, this._desc + " " + this._url);
				if (fileWithinMyDir != null) {
					Log.d(TAG, "shareImage " + fileWithinMyDir.toString());
					Uri url = FileProvider.getUriForFile(_activity,
							"com.galridex.ojisancatch.GameShare", fileWithinMyDir);
					shareIntent.putExtra(Intent.EXTRA_STREAM, url);
				}	

				_activity.startActivity(shareIntent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private File getFileFromAssets(String fileName) {

        // The copy overwrites any earlier file of the same name in the files folder, so repeated
        // shares reuse one path.
        File file = new File(_activity.getFilesDir(), fileName);
        try (InputStream is = _activity.getAssets().open(fileName)) {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int readCount = 0;
                while ((readCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, readCount);
                }
            }
        } catch (IOException e) {
            return null;
        }

        return file;
    }

	private Intent findAppsClient(String[] names, String mimeType) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(mimeType);
		List<ResolveInfo> activityList = _activity.getPackageManager().queryIntentActivities(
	                                   shareIntent, 0);
		for(final ResolveInfo app : activityList)
		{
			for (int i = 0; i < names.length; i++) {
				// Matching is by substring of the package name, and the first resolved activity
				// that matches any name wins, in the order the package manager returned them.
				if ((app.activityInfo.packageName).contains(names[i])) {
					shareIntent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					return shareIntent;
				}
			}
		}		
		return null;
	}

	public boolean isShared() {

		return this._shared;
	}

	public void resetShared() {

		this._shared = false;
	}
}
