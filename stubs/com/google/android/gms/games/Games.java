// Stand-in for Google Play Games services (not rebuilt): scores and achievements are kept in
// memory, and the leaderboard and achievement screens are Intents for the caller to start.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class LeaderboardsApi {
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Here a lower score replaces a higher one; Play Games keeps the best.
			scores.put(leaderboardId, score);
		}
	}

	public static final class AchievementsApi {
		public final Set<String> unlocked = new HashSet<String>();
		public final Map<String, Integer> steps = new HashMap<String, Integer>();

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public void setSteps(GoogleApiClient client, String id, int numSteps) {
			// Steps can drop here; Play Games never lowers them.
			steps.put(id, numSteps);
		}
	}
}
