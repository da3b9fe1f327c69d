/*
 * Exercises CommonFunction's Play Games calls through AppActivity: the sign-in state, the
 * leaderboard and achievement screens, and score and achievement submissions, which are read back
 * from Games.Leaderboards and Games.Achievements. Sign-out is followed through a restart and
 * through the sign-in screen's result, and going offline replaces the screens with dialogs.
 */
package com.galridex.ojisancatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galridex.gameengine.CommonFunction;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void startGameAndSignIn() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// initGameCenter signs the player in, so each test starts connected.
		CommonFunction.initGameCenter();
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void goOffline() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void aSignedInPlayerSeesTheScreensAndKeepsScores() {
		assertTrue(CommonFunction.isSignedInGooglePlayServices());

		CommonFunction.showLeaderboard("board");
		IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.intent.getAction());
		// Leaderboard screens are started for a result with request code 5001.
		assertEquals(5001, leaderboards.requestCode);
		CommonFunction.showAchievements();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		CommonFunction.sendLeaderboard("board", 1234);
		// An amount of −1 unlocks the achievement outright.
		CommonFunction.sendAchievement("first catch", -1);
		CommonFunction.sendAchievement("hundred catches", 99.9f);
		assertEquals(Long.valueOf(1234), Games.Leaderboards.scores.get("board"));
		assertTrue(Games.Achievements.unlocked.contains("first catch"));
		// Fractional progress is cut to whole steps, so 99.9 is recorded as 99.
		assertEquals(Integer.valueOf(99), Games.Achievements.steps.get("hundred catches"));
	}

	@Test
	public void signOutLastsOverARestartUntilSignIn() {
		CommonFunction.signOutGooglePlayServices();
		// A full stop and restart cycle runs onStart again, and after signOut that start does not
		// reconnect.
		controller.pause().stop().restart().start().resume();
		assertFalse(CommonFunction.isSignedInGooglePlayServices());

		CommonFunction.sendLeaderboard("signed out board", 5);
		CommonFunction.sendAchievement("signed out", -1);
		// Submissions made while signed out are dropped.
		assertNull(Games.Leaderboards.scores.get("signed out board"));
		assertFalse(Games.Achievements.unlocked.contains("signed out"));

		CommonFunction.showAchievements();
		assertEquals(activity.getString(R.string.achievements_not_available), dialogMessage());
		CommonFunction.showLeaderboard("board");
		// Asking for the leaderboard while signed out starts a sign-in, which succeeds here.
		assertTrue(CommonFunction.isSignedInGooglePlayServices());

		CommonFunction.signOutGooglePlayServices();
		CommonFunction.signInGooglePlayServices();
		assertTrue(CommonFunction.isSignedInGooglePlayServices());
	}

	@Test
	public void offlineScreensShowADialogInstead() {
		goOffline();

		CommonFunction.showLeaderboard("board");
		assertEquals(activity.getString(R.string.leaderboards_no_connection), dialogMessage());
		CommonFunction.showAchievements();
		assertEquals(activity.getString(R.string.achievements_no_connection), dialogMessage());
		// While offline, no screen is started.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void theSignInScreensResultSignsInOnlyWhenOk() {
		CommonFunction.signOutGooglePlayServices();
		// 9001 is GameHelper.RC_RESOLVE. A cancelled result leaves the player signed out, and an
		// OK result connects.
		shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertFalse(CommonFunction.isSignedInGooglePlayServices());

		shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(CommonFunction.isSignedInGooglePlayServices());
	}
}
