/*
 * Static helpers for platform services: they keep the activity given to init, persist local
 * notification alarms, and forward sharing, sign-in, leaderboard, achievement and ad calls to
 * their helper objects. init must run first, because most methods dereference the stored activity
 * or the notification list. Scheduled notifications live in a list of (tag, ID) pairs that is
 * mirrored to default shared preferences under "NotifList" as "tag,ID:" entries, and each schedule
 * or cancel rewrites that string. Most ad and sign-in work is posted to the UI thread, so those
 * calls can return before it takes effect. Lifecycle methods forward to the game-services wrapper,
 * once it exists, and to the video ad singleton.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.WindowManager;

import com.appflood.AppFlood;
import com.galridex.ojisancatch.GameShare;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.FullScreen;
import com.obteria.MyPlayServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.live_aid.aid.AdController;

import net.nend.android.NendAdInterstitial;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction
{
	private static final String TAG = "CommonFunction";
	/**
	 * Set by init. Methods that touch the system or the UI read it, so calling them before init
	 * throws NullPointerException.
	 */
	private static Activity _activity;

	// For all local notifications
	static List<Pair<String, String> > _notifList; // tag, ID
	/**
	 * Next candidate request code for a notification alarm. scheduleNotification moves it past
	 * every ID in the list, and cancelAllNotifications resets it to 0.
	 */
	static int _notifID;

	// for gamecenter / google play
	private static MyPlayServices _playServices;

	// for AdsBannerAdstir
	private static List<AdsBannerAdstir> _adstirViews;

	// for AIDSDK
	private static AdController _aidSdkController;

	/**
	 * Must be the first call. It restores the notification list from preferences and clears the
	 * game-services and AID references, so calling it again drops any existing wrappers.
	 */
	public static void init(Activity a)
	{
		_activity = a;

		_notifList = new ArrayList<Pair<String, String> >();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_activity);
		String savedNotifList = sp.getString("NotifList", "");
		if (!savedNotifList.isEmpty()) {
			// The stored form is "tag,ID:tag,ID:". split drops the trailing empty piece, so
			// "A,0:B,3:" yields (A,0) and (B,3). Every piece must hold a comma, or p[1] throws.
			// The format assumes tags contain no comma or colon.
			String savedNotif[] = savedNotifList.split(":");
			for (String s : savedNotif) {
				String p[] = s.split(",");
				_notifList.add(new Pair<String, String>(p[0], p[1])); // tag, ID
			}
		}
		// Starts at 0 on every launch. Clashes with restored IDs are avoided at schedule time
		// rather than here.
		_notifID = 0;
		_playServices = null;
		_aidSdkController = null;
		
		_adstirViews = new ArrayList<AdsBannerAdstir>();

		Log.d("Google", "init");
	}

	public static void onCreate(Bundle savedInstanceState)
	{
	}

	public static void onStart()
	{
		onStartGooglePlayServices();
		AdsVideoAdfurikun.getInstance().onStart();
	}

	public static void onResume()
	{
		AdsVideoAdfurikun.getInstance().onResume();
	}

	public static void onPause()
	{
		AdsVideoAdfurikun.getInstance().onPause();
	}

	public static void onStop()
	{
		onStopGooglePlayServices();
		AdsVideoAdfurikun.getInstance().onStop();
	}

	public static void onDestroy()
	{
		AdsVideoAdfurikun.getInstance().onDestroy();
	}

	/**
	 * Results reach the game-services wrapper only after initGameCenter has created it. Otherwise
	 * they are ignored.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (_playServices != null) {
			_playServices.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onSaveInstanceState(Bundle onSaveInstanceState)
	{
	}

	public static String getPackageName(){
		return Cocos2dxHelper.getCocos2dxPackageName();
	}
	
	public static String getPackageVersion()
	{
		// A single space is returned when the package lookup fails.
		String version = " ";
		try {
			PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(), 0);
			version = pInfo.versionName;
		} catch (Exception e) {
			e.getMessage();
			//do nothing
		}

		return version;
	}

	public static String getOSVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getModelName()
	{
		String tmp;
		// Caps the model name at 25 characters. A 30-character model string comes back as its
		// first 25 characters.
		int len = android.os.Build.MODEL.length();
		if(len >= 25){
			tmp = android.os.Build.MODEL.substring(0, 25);
		} else {
			tmp = android.os.Build.MODEL;
		}
		return tmp;
	}

	public static long getCurrentTime()
	{
		// Whole seconds since the epoch, truncated from milliseconds.
		return System.currentTimeMillis() / 1000;
	}

	public static boolean isAppInstalled(String appName)
	{
		boolean installed = false;

		// Linear scan that needs an exact package-name match. A prefix or a different case does
		// not count.
		List<PackageInfo> packs = _activity.getPackageManager().getInstalledPackages(0);
        for(PackageInfo p : packs) {
            if (p.packageName.compareTo(appName) == 0) {
                installed = true;
                break;
            }
        }

		return installed;
	}

	public static boolean isTablet()
	{
		// True for the large and xlarge size buckets, which compare at or above
		// SCREENLAYOUT_SIZE_LARGE.
		return (_activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// For local notifications
	public static void scheduleNotification(String pMessage, String pTag, int pTimeMins, int pTimeSecs, boolean pRoundSec, int pRepeatTimeMins)
	{
		Calendar calendarInst = Calendar.getInstance();
		Log.d("Notifications","scheduleNotification now time " + System.currentTimeMillis());
		// Fire time is now plus both offsets. At 10:00:40 with 1 minute and 30 seconds, the alarm
		// is set for 10:02:10.
		calendarInst.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(pTimeMins) + TimeUnit.SECONDS.toMillis(pTimeSecs));
		Log.d("Notifications","scheduleNotification set time " + calendarInst.getTime());
		if (pRoundSec) {
			// Zeroes only the seconds field and leaves milliseconds as they were. In the example
			// above, 10:02:10 becomes 10:02:00.
			calendarInst.set(calendarInst.get(Calendar.YEAR), calendarInst.get(Calendar.MONTH), calendarInst.get(Calendar.DATE), calendarInst.get(Calendar.HOUR_OF_DAY), calendarInst.get(Calendar.MINUTE), 0);
			Log.d("Notifications","scheduleNotification set round sec time " + calendarInst.getTime());
		}

		// increment global notifID. This guarantees a unique intent which contains the unique ID.
		for (int i = 0; i < _notifList.size(); i++) {
			// Each bump starts the scan again, so the ID ends free of every stored ID in any order.
			if (Integer.parseInt(_notifList.get(i).second) == _notifID) { _notifID++; i = -1; }
		}

		// By this point _notifID differs from every stored ID. With stored IDs 1 and 0 and a start
		// of 0, the scan bumps it 0→1→2 and it ends at 2.
		Intent intent = new Intent(_activity, NotificationCenter.class);
		intent.putExtra("NotifID", Integer.toString(_notifID));
		intent.putExtra("NotifMsg", pMessage);
		intent.putExtra("NotifTag", pTag);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Pass down the notifID for cancel purposes
		NotificationCenter._notifID = _notifID;
		// Intent matching ignores extras, so the request code alone tells these alarms apart.
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent that has the same code.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_activity, _notifID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);

		// The interval is computed in long arithmetic, so large minute counts do not overflow int:
		// 90 minutes gives 5,400,000 ms. Zero or a negative value schedules a single alarm.
		if (pRepeatTimeMins > 0) { // if repeating, the interval is the given minutes
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), pRepeatTimeMins * 1000L * 60, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), pendingIntent);
		}

		// Put this notification in the list
		_notifList.add(new Pair<String, String>(pTag, Integer.toString(_notifID)));

		// For persistence, encode and store the list of Notifications to preferences
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_activity);
		// The whole list is re-encoded each time. [(DAILY,0),(ABSOLUTE_X,1)] becomes
		// "DAILY,0:ABSOLUTE_X,1:", which is the form init parses.
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);  // tag
			saveList.append(",");
			saveList.append(tmp.second); // ID
			saveList.append(":");
		}

		// apply writes asynchronously. The in-memory list is already current.
		sp.edit().putString("NotifList", saveList.toString()).apply();

		Log.d("Notifications","Schedule " + pTag + " " + intent.getStringExtra("NotifMsg"));
		Log.d("Notifications","saveList " + saveList.toString());
	}

	public static boolean isNotificationScheduled(String pTag)
	{
		boolean retVal = false;
		for (Pair<String, String> tmp : _notifList) {
			// Matches by substring and checks only the first hit, so "DAILY" also matches a stored
			// "DAILY_2". FLAG_NO_CREATE returns null rather than creating an intent when no alarm
			// with that request code exists, which is how the result is false.
			if (tmp.first.contains(pTag)) {

				Log.d("Notifications",pTag + " is on the list");

				// Check if this alarm is registered in the alarmManager
				Intent intent = new Intent(_activity, NotificationCenter.class);

				// construct based on ID so we know which alarm to look up
				retVal = (PendingIntent.getBroadcast(_activity, Integer.valueOf(tmp.second), intent, PendingIntent.FLAG_NO_CREATE) != null);
				break;
			}
		}
		return retVal;
	}

	public static String getScheduledNotifications()
	{
		String allNotifStr = "";
		// Each entry becomes "tag ID" plus a newline. An empty list returns an empty string.
		for (Pair<String, String> tmp : _notifList) {
			allNotifStr += tmp.first + " " + tmp.second + "\n";
		}

		Log.d("Notifications","All notifications: \n" + allNotifStr);

		return allNotifStr;
	}

	public static void cancelNotification(String pTag)
	{
		// search for this tag
		for (Pair<String, String> tmp : _notifList) {
			// Only the first entry whose tag contains pTag is cancelled. The break right after the
			// removal stops the for-each before it can throw ConcurrentModificationException.
			if (tmp.first.contains(pTag)) {

				// construct based on ID so we know which alarm to cancel
				Intent intent = new Intent(_activity, NotificationCenter.class);
				AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
				
				// The intent carries no extras, but it still matches the scheduled one, since
				// matching uses the component and the request code.
				PendingIntent pt = PendingIntent.getBroadcast(_activity, Integer.valueOf(tmp.second), intent, 0);

				alarmManager.cancel(pt);

				// Remove from list
				_notifList.remove(tmp);

				Log.d("Notifications","Cancel " + tmp.first + " " + tmp.second);
				break;
			}
		}

		// Save the current list
		// For persistence, encode and store the list of Notifications to preferences
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_activity);
		// Re-saved even when nothing matched, so preferences always mirror the list.
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);  // tag
			saveList.append(",");
			saveList.append(tmp.second); // ID
			saveList.append(":");
		}

		sp.edit().putString("NotifList", saveList.toString()).apply();

		Log.d("Notifications","saveList " + saveList.toString());
	}

	public static void cancelAllNotifications()
	{
		// go through whole list, remove those not containing "ABSOLUTE"
		List<Pair<String, String> > listToRemove = new ArrayList<Pair<String, String> >();
		for (Pair<String, String> tmp : _notifList) {
			// Entries whose tag contains "ABSOLUTE" survive and keep their alarms. All others are
			// cancelled.
			if (!tmp.first.contains("ABSOLUTE")) {
				// construct based on ID so we know which alarm to cancel
				Intent intent = new Intent(_activity, NotificationCenter.class);
				AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
				PendingIntent pt = PendingIntent.getBroadcast(_activity, Integer.valueOf(tmp.second), intent, 0);

				Log.d("Notifications","Cancel all... " + pt.toString());
				alarmManager.cancel(pt);
				listToRemove.add(tmp);
			}
		}

		// Removal waits until after the scan, because removing inside the for-each over _notifList
		// would throw ConcurrentModificationException.
		for (Pair<String, String> tmp : listToRemove) {
			_notifList.remove(tmp);
		}
		listToRemove.clear();

		// Save the current list
		// For persistence, encode and store the list of Notifications to preferences
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_activity);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);  // tag
			saveList.append(",");
			saveList.append(tmp.second); // ID
			saveList.append(":");
		}

		sp.edit().putString("NotifList", saveList.toString()).apply();

		// Restarting from 0 is possible because scheduleNotification steps past any ID still held
		// by a kept ABSOLUTE entry.
		_notifID = 0; // Reset after everything has been cancelled

		Log.d("Notifications","Cancel all notifications");
		Log.d("Notifications","saveList " + saveList.toString());
	}

	////////////////////////////////////////////
	// For GameShare! Social Integration
	////////////////////////////////////////////
	public static void initGameShare()
	{
		// social network sharing
		GameShare.getInstance().initInstance(_activity);
	}

	public static void setGameShareInfo(String title, String desc, String url, String image)
	{
		GameShare.getInstance().setInfo(title, desc, url, image);
	}

	public static void showGameShare()
	{
		GameShare.getInstance().showSheet();
	}

	public static void showGameShareMail()
	{
		GameShare.getInstance().showMail();
	}

	public static void showGameShareTwitter()
	{
		GameShare.getInstance().showTwitter();
	}

	public static void showGameShareFacebook()
	{
		GameShare.getInstance().showFacebook();
	}

	public static void showGameShareLine()
	{
		GameShare.getInstance().showLine();
	}

	public static boolean isGameShared()
	{
		return GameShare.getInstance().isShared();
	}

	public static void resetGameShared()
	{
		GameShare.getInstance().resetShared();
	}


	////////////////////////////////////////////
	// For Google Play Game Service!
	////////////////////////////////////////////
	public static void initGameCenter()
	{
		// The field is set at once, while init and the first onStart run later on the UI thread.
		_playServices = new MyPlayServices();
		_activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				 _playServices.init(_activity);
				 _playServices.onStart();
			}
			
		});
		Log.d("Google", "init Google Play");
	}

	private static void onStartGooglePlayServices()
	{
		if (_playServices != null) {
			_playServices.onStart();
		}
	}

	private static void onStopGooglePlayServices()
	{
		if (_playServices != null) {
			_playServices.onStop();
		}
	}

	public static void signInGooglePlayServices()
	{
		if (_playServices != null) {
			_playServices.signIn();
		}
	}

	public static void signOutGooglePlayServices()
	{
		if (_playServices != null) {
			_playServices.signOut();
		}
	}

	public static boolean isSignedInGooglePlayServices()
	{
		// False until initGameCenter has created the wrapper.
		return _playServices == null ? false : _playServices.isSignedIn();
	}

	public static void showLeaderboard(String leaderboardId)
	{
		if (_playServices != null) {
			_playServices.showLeaderboard(_activity);
			Log.d("Google", "show leaderboard");
		}
	}

	public static void sendLeaderboard(String leaderboardId, int score)
	{
		if (_playServices != null) {
			_playServices.sendRanking(_activity, leaderboardId, score);
		}
	}

	public static void showAchievements()
	{
		if (_playServices != null) {
			_playServices.showAchievements(_activity);
		}
	}

	public static void sendAchievement(String achievementId, float percentage)
	{
		if (_playServices != null) {
			// The cast truncates toward zero, so 99.9 is sent as 99.
			_playServices.sendAchievement(_activity, achievementId, (int)percentage);
		}
	}


	////////////////////////////////////////////
	// For Amazon.co.jp banner ad!
	////////////////////////////////////////////
	static public Amazon myAmazon;
	public static void initAmazon(String AN_APP_KEY, boolean debug)
	{
		// Each call builds a new instance and replaces the previous reference.
		myAmazon = new Amazon();
		myAmazon.init(AN_APP_KEY, _activity, debug);
	}

	public static void showAmazon()
	{
		if(myAmazon != null) myAmazon.showBanner();
	}

	public static void hideAmazon()
	{
		if(myAmazon != null) myAmazon.hideBanner();
	}

	public static void showAmazonDialog()
	{
		if(myAmazon != null) myAmazon.showDialog();
	}

	public static void showDialogAds(final String title, final String desc, final String cancelBtnText, final String installBtnText, final String link)
	{
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(_activity);
				alertBuilder.setMessage(desc);
				alertBuilder.setTitle(title);

				alertBuilder.setPositiveButton(installBtnText,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse("http://" + link));
								_activity.startActivity(i);
							}

						});

				alertBuilder.setNegativeButton(cancelBtnText,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});

				AlertDialog alert = alertBuilder.create();
				alert.show();
			}
		});
	}

	/**
	 * Only registers the banner under its frame number. Nothing appears until showAdstir is called
	 * with that frame.
	 */
	public static void initAdstir(String key, int frame, float x, float y, float width, float height, float refWidth, float refHeight)
	{
		AdsBannerAdstir adstirView = new AdsBannerAdstir(_activity,key,frame,x,y,width,height,refWidth,refHeight);
		_adstirViews.add(adstirView);
	}

	public static void showAdstir(int frame)
	{
		// Acts on every registered banner with this frame, and does nothing when none matches.
		for (AdsBannerAdstir tmp : _adstirViews) {
			if (tmp.getFrame() == frame) {
				final AdsBannerAdstir adstir = tmp;
				final Activity act = _activity;
				_activity.runOnUiThread(new Runnable() {
					public void run() {

						WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
						float screenWidth  =  act.getResources().getDisplayMetrics().widthPixels;
						float screenHeight =  act.getResources().getDisplayMetrics().heightPixels;

						int cocosWidth  = adstir.getRefWidth();
						int cocosHeight = adstir.getRefHeight();

						float scaleFactor = 1.0f;
						// Tall screens fit to the reference width, others to the reference height.
						// On 1080×1920 (ratio about 1.78) with reference width 640, the scale is
						// 1080/640 = 1.6875.
						if (screenHeight / screenWidth >= 1.5f)
							scaleFactor = screenWidth / cocosWidth;
						else
							scaleFactor = screenHeight / cocosHeight;

						// Position is shifted by half the reference width (integer division) and
						// then scaled. With position x 320 and reference width 640, x is 0.
						mLayoutParams.x = (int)((adstir.getPositionX() - (cocosWidth)/2) * scaleFactor);
						// With BOTTOM gravity, y is an offset measured from the bottom edge, in
						// scaled pixels.
						mLayoutParams.y = (int)((adstir.getPositionY() - adstir.getHeight()) * scaleFactor);
						mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
						mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
						mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
						// The panel does not take key focus.
						mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
						mLayoutParams.gravity = Gravity.BOTTOM;
						mLayoutParams.format = PixelFormat.TRANSLUCENT;
						Log.d(TAG, "adstir.getView().getWidth() " + adstir.getView().getWidth() + " adstir.getView().getHeight() " + adstir.getView().getHeight() +  " mLayoutParams.x " + mLayoutParams.x +
							  " mLayoutParams.y " + mLayoutParams.y + " mLayoutParams.width " + mLayoutParams.width + " mLayoutParams.height " + mLayoutParams.height);
						WindowManager windowMgr = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
						windowMgr.addView(adstir.getView(), mLayoutParams);
					}
				});
			}
		}
	}

	public static void hideAdstir(int frame)
	{
		// Removes the view of every banner registered with this frame.
		for (AdsBannerAdstir tmp : _adstirViews) {
			if (tmp.getFrame() == frame) {
				final AdsBannerAdstir adstir = tmp;
				_activity.runOnUiThread(new Runnable() {
					public void run() {
						WindowManager windowMgr = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
						windowMgr.removeView(adstir.getView());
					}
				});
			}
		}

	}

	public static void initAID(final String mediaCode)
	{
		// The null check runs before posting, while the field is assigned later on the UI thread.
		// If construction throws, the field stays null and the other AID calls do nothing.
		if (_aidSdkController == null)
		{
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					try
					{
						_aidSdkController = new AdController(mediaCode , _activity);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static void showAIDDialog()
	{
		if(_aidSdkController != null)
		{
			_activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try
					{
						// Shows the exit-type dialog only when the controller reports that none is
						// already showing.
						if (!_aidSdkController.isDialogShown())
						{
							_aidSdkController.showDialog(AdController.DialogType.ON_EXIT);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static void startAIDLoading()
	{
		if(_aidSdkController != null)
		{
			_activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					_aidSdkController.startPreloading();
				}
			});
		}
	}

	public static void stopAIDLoading()
	{
		if(_aidSdkController != null)
		{
			_activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					_aidSdkController.stopPreloading();
				}
			});
		}
	}

	public static void initNendInterstitial(final String apiKey, final String spotId)
	{
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// spotId must be numeric. Otherwise parseInt throws NumberFormatException on the
				// UI thread.
				NendAdInterstitial.loadAd(_activity, apiKey, Integer.parseInt(spotId));
			}
		});
	}

	public static void showNendInterstitial()
	{
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd(_activity);
				Log.d("NEND = ", result.name());
			}
		});
	}

	public static void showPlayhavenInterstitial(String appToken, String secret, String placement)
	{
		try
		{
			// Configures the SDK on every call and then opens the placement as a full-screen
			// activity. Configuration errors are only printed.
			PlayHaven.configure(_activity, appToken, secret);
			_activity.startActivity(FullScreen.createIntent(_activity, placement));
		} catch (PlayHavenException e) {
			e.printStackTrace();
		}
	}

	public static void initAppFlood(final String key, final String secret)
	{
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppFlood.initialize(_activity, key, secret, 415);
			}
		});
	}

	public static void showAppFloodFullScreen()
	{
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppFlood.showFullScreen(_activity);
			}
		});
	}

	public static void initAdfurikunVideo(String appId)
	{
		AdsVideoAdfurikun.getInstance().initInstance(_activity, appId);        	
	}

	/**
	 * These are implemented in native code.
	 */
	public static native void adsVideoStarted();
	public static native void adsVideoClosed();
	public static native void adsVideoReward();

	public static void showAdfurikunVideo()
	{
		AdsVideoAdfurikun.getInstance().show();
	}

	public static void initSmaadVideo(String zoneId, String userId)
	{
		AdsVideoSmaad.getInstance().initInstance(_activity, zoneId, userId);        	
	}

	public static void showSmaadVideo()
	{
		AdsVideoSmaad.getInstance().show();
	}

	static public ImobileNativeAds myImobileNativeAds;
	public static void initImobileNativeAds(final String uid, final String mid,final String sid, final int offsetY)
	{
		// Each call builds a new instance anchored to the bottom and shifted by offsetY.
		myImobileNativeAds = new ImobileNativeAds();
		myImobileNativeAds.initImobileNative(uid, mid, sid, _activity, Gravity.BOTTOM, offsetY);
	}
	
	static public GoodAd myGoodAd;
	public static void initGoodAd()
	{
		myGoodAd  = new GoodAd();
		myGoodAd.init(_activity);
	}
	
	public static void showGoodAd()
	{
		if(myGoodAd != null)
		{
			myGoodAd.showGoodAd();
		}
	}
	
	public static boolean isGoodAdShowing()
	{
		// False before initGoodAd has run.
		return (myGoodAd == null ? false : myGoodAd.isShowingGoodAd());
	}
}
