/*
 * Receives a scheduled broadcast and posts a local notification built from the NotifID, NotifMsg
 * and NotifTag extras, which opens AppActivity when tapped. It then drops the first pending entry
 * whose first field contains the tag and writes the rest to default SharedPreferences under
 * "NotifList". The entries come from the in-memory CommonFunction._notifList when it exists, and
 * otherwise from that stored string. Each entry is stored as "first,second:".
 */
package com.galridex.gameengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.galridex.ojisancatch.AppActivity;
import com.galridex.ojisancatch.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenter extends BroadcastReceiver {
	static int _notifID = 0;

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Log.d("NotificationCenter", "Received");

		NotificationManager notifMgr = (NotificationManager)pContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// The ID arrives as a string; a missing or non-numeric value makes Integer.valueOf throw.
		// The same ID is both the PendingIntent request code and the notification ID, so a
		// repeated ID replaces the earlier notification.
		_notifID = Integer.valueOf(pIntent.getStringExtra("NotifID"));
		Log.d("NotificationCenter", "NotifID " + _notifID);

		final String notifMsg = pIntent.getStringExtra("NotifMsg");
		Log.d("NotificationCenter", "NotifMsg " + notifMsg);

		final String notifTag = pIntent.getStringExtra("NotifTag");
		Log.d("NotificationCenter", "NotifTag " + notifTag);

		Intent intent = new Intent(pContext, AppActivity.class);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code before
		// creating this one.
		PendingIntent notifIntent = PendingIntent.getActivity(pContext, _notifID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification(R.mipmap.ic_launcher, notifMsg, System.currentTimeMillis());

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(pContext, pContext.getString(R.string.app_name), notifMsg, notifIntent);
		} else {
			notification = new Notification.Builder(pContext)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentTitle(pContext.getString(R.string.app_name))
					.setContentText(notifMsg)
					.setContentIntent(notifIntent)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.build();
		}

		notifMgr.notify(_notifID, notification);

		if (CommonFunction._notifList != null) {
			for (Pair<String, String> tmp : CommonFunction._notifList) {
				// The match uses contains, not equals, so the tag "a" also matches "ab". The break
				// is needed because removing during a for-each loop would throw
				// ConcurrentModificationException on the next step.
				if (tmp.first.contains(notifTag)) {
					CommonFunction._notifList.remove(tmp);
					break;
				}
			}

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(pContext);
			StringBuilder saveList = new StringBuilder();
			for (Pair<String, String> tmp : CommonFunction._notifList) {
				saveList.append(tmp.first);
				saveList.append(",");
				saveList.append(tmp.second);
				saveList.append(":");
			}

			sp.edit().putString("NotifList", saveList.toString()).apply();
		} else {
			List<Pair<String, String>> savedPair = new ArrayList<Pair<String, String>>();
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(pContext);
			String savedNotifList = sp.getString("NotifList", "");
			if (!savedNotifList.isEmpty()) {
				// For example, "t1,100:t2,200:" splits into "t1,100" and "t2,200", because split
				// drops the trailing empty piece. Each piece needs a comma, or notif[1] is out of
				// range.
				String[] notifPair = savedNotifList.split(":");
				for (String tmpPair : notifPair) {
					String[] notif = tmpPair.split(",");
					savedPair.add(new Pair<String, String>(notif[0], notif[1]));
				}
			}

			for(Pair<String, String> tmp : savedPair)
			{
				if (tmp.first.contains(notifTag))
				{
					savedPair.remove(tmp);
					break;
				}
			}
			StringBuilder saveList = new StringBuilder();
			for (Pair<String, String> tmp : savedPair) {
				saveList.append(tmp.first);
				saveList.append(",");
				saveList.append(tmp.second);
				saveList.append(":");
			}

			sp.edit().putString("NotifList", saveList.toString()).apply();
		}

	}
}
