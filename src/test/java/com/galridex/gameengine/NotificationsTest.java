/*
 * Checks the device facts and the local notification scheduling that CommonFunction offers the
 * game, using Robolectric's alarm manager, notification manager and default shared preferences.
 * Each scheduled notification consists of an alarm whose intent targets NotificationCenter and a
 * key,id: entry in the saved NotifList. The tests follow both as alarms are set, cancelled and
 * fired.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.galridex.ojisancatch.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	private AppActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private String saved() {
		// Returns the run of key,id: pairs stored under NotifList, or null if nothing was ever
		// saved.
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifList", null);
	}

	@Test
	public void deviceFactsComeFromTheRunningAppAndDevice() {
		ShadowBuild.setModel("A very long model name that goes on");
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		shadowOf(activity.getPackageManager()).installPackage(twitter);

		assertEquals("1.0", CommonFunction.getPackageVersion());
		// The model name is cut to its first 25 characters.
		assertEquals("A very long model name th", CommonFunction.getModelName());
		assertEquals(ShadowSystem.currentTimeMillis() / 1000, CommonFunction.getCurrentTime());
		// Install checks must match the whole package name, so a prefix such as com.twitter does
		// not count.
		assertTrue(CommonFunction.isAppInstalled("com.twitter.android"));
		assertFalse(CommonFunction.isAppInstalled("com.twitter"));
		assertFalse(CommonFunction.isTablet());
	}

	@Test
	@Config(qualifiers = "large")
	public void aLargeScreenIsATablet() {
		assertTrue(CommonFunction.isTablet());
	}

	@Test
	public void scheduleSetsTheAlarmAndSavesTheList() {
		long now = ShadowSystem.currentTimeMillis();
		// Arguments 5 and 30 give a delay of 5 × 60 + 30 = 330 s, so the alarm fires at now +
		// 330000 ms. false means no rounding, and 0 means no repeat.
		CommonFunction.scheduleNotification("Come back!", "DAILY", 5, 30, false, 0);

		ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(now + 330000, alarm.triggerAtTime);
		assertEquals(0, alarm.interval);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationCenter.class.getName(), fired.getComponent().getClassName());
		assertEquals("0", fired.getStringExtra("NotifID"));
		assertEquals("Come back!", fired.getStringExtra("NotifMsg"));
		// A partial key such as DAIL still finds the DAILY entry.
		assertTrue(CommonFunction.isNotificationScheduled("DAIL"));
		assertFalse(CommonFunction.isNotificationScheduled("WEEKLY"));
		assertEquals("DAILY,0:", saved());
	}

	@Test
	public void roundedAndRepeatingAlarmsAndFreshIds() {
		long now = ShadowSystem.currentTimeMillis();
		// Rounding drops the seconds, so the 1 min 30 s delay fires at the start of that minute.
		// The last argument is the repeat interval in minutes: 90 gives 5400000 ms and 30 gives
		// 1800000 ms.
		CommonFunction.scheduleNotification("a", "ONE", 1, 30, true, 90);
		CommonFunction.scheduleNotification("b", "TWO", 1, 0, false, 30);

		ScheduledAlarm rounded = alarms().get(0);
		assertEquals((now + 90000) / 60000 * 60, rounded.triggerAtTime / 1000);
		assertEquals(5400000, rounded.interval);
		assertEquals(1800000, alarms().get(1).interval);
		// Ids are handed out from 0 in order, and getScheduledNotifications lists one key and id
		// per line.
		assertEquals("ONE 0\nTWO 1\n", CommonFunction.getScheduledNotifications());
	}

	@Test
	public void cancelAndCancelAllFollowTheSavedList() {
		CommonFunction.scheduleNotification("a", "DAILY", 1, 0, false, 0);
		CommonFunction.scheduleNotification("b", "ABSOLUTE_EVENT", 2, 0, false, 0);
		CommonFunction.scheduleNotification("c", "WEEKLY", 3, 0, false, 0);

		CommonFunction.cancelNotification("DAILY");
		assertEquals(2, alarms().size());
		assertEquals("ABSOLUTE_EVENT,1:WEEKLY,2:", saved());

		CommonFunction.cancelAllNotifications();
		// cancelAllNotifications leaves ABSOLUTE_EVENT both scheduled and saved.
		assertEquals(1, alarms().size());
		assertEquals("ABSOLUTE_EVENT,1:", saved());

		// A new activity reloads the list from preferences, and the list still matches.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("ABSOLUTE_EVENT 1\n", CommonFunction.getScheduledNotifications());
	}

	@Test
	public void afterCancelAllANewIdSkipsEverySurvivingId() {
		CommonFunction.scheduleNotification("a", "DAILY", 1, 0, false, 0);
		CommonFunction.scheduleNotification("b", "ABSOLUTE_A", 2, 0, false, 0);
		CommonFunction.cancelAllNotifications();
		CommonFunction.scheduleNotification("c", "ABSOLUTE_B", 3, 0, false, 0);
		CommonFunction.cancelAllNotifications();
		CommonFunction.scheduleNotification("d", "WEEKLY", 4, 0, false, 0);

		assertEquals(3, alarms().size());
		// ABSOLUTE_A keeps id 1, so ABSOLUTE_B takes the free id 0. WEEKLY then finds 0 and 1 both
		// in use and gets 2.
		assertEquals("ABSOLUTE_A,1:ABSOLUTE_B,0:WEEKLY,2:", saved());
	}

	@Test
	public void anArrivingAlarmPostsTheNotificationAndDropsItsEntry() {
		CommonFunction.scheduleNotification("Come back!", "DAILY", 5, 0, false, 0);
		CommonFunction.scheduleNotification("Event", "WEEKLY", 9, 0, false, 0);

		// The receiver is called directly with the intent carried by the first alarm, which holds
		// id 0 for DAILY.
		new NotificationCenter().onReceive(activity, shadowOf(alarms().get(0).operation).getSavedIntent());

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under the same id 0 that the alarm carried.
		Notification posted = shadowOf(manager).getNotification(0);
		assertEquals("Ojisan Catch", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back!", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(AppActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("WEEKLY 1\n", CommonFunction.getScheduledNotifications());
		assertEquals("WEEKLY,1:", saved());
	}

	@Test
	public void whenTheGameIsNotRunningTheSavedEntryIsDropped() {
		CommonFunction.scheduleNotification("Event", "WEEKLY", 9, 0, false, 0);
		Intent fired = shadowOf(alarms().get(0).operation).getSavedIntent();
		// Even with the in-memory list gone, the receiver still removes the entry from the saved
		// preferences.
		CommonFunction._notifList = null;

		new NotificationCenter().onReceive(activity, fired);

		assertEquals("", saved());
	}
}
