/*
 * Checks that starting AppActivity sets up CommonFunction: the package name becomes known, and the
 * NotifList saved in default preferences is read back into the scheduled list.
 */
package com.galridex.ojisancatch;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.galridex.gameengine.CommonFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startInitialisesCommonFunctionWithTheSavedNotifications() {
		// commit writes synchronously, so the entry is in place before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("NotifList", "DAILY,0:ABSOLUTE_EVENT,1:").commit();

		Robolectric.buildActivity(AppActivity.class).setup();

		assertEquals("com.galridex.ojisancatch", CommonFunction.getPackageName());
		assertEquals("DAILY 0\nABSOLUTE_EVENT 1\n", CommonFunction.getScheduledNotifications());
	}
}
