package com.obteria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galridex.ojisancatch.R;
import com.google.android.gms.games.Games;

/**
 * init must run first with an Activity, because onStart casts _context back to Activity.
 */
public class MyPlayServices implements GameHelper.GameHelperListener {
	
	private GameHelper _gameHelper;
	private Context _context = null;
	/**
	 * RC_UNUSED tags the leaderboard and achievement screens; their results arrive through
	 * onActivityResult.
	 */
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	// Called when startup
	public void init( Activity pActivity ) {

		this._context = pActivity;

		this._gameHelper = new GameHelper(pActivity, 1);
		this._gameHelper.setup(this);
	}

	// Set debug mode.
	public void setDebug(Boolean enable) {

		this._gameHelper.enableDebugLog(enable);
	}

	// Called when onStart on activity
	public void onStart() {

		this._gameHelper.onStart((Activity)this._context);
	}

	// Called when onStop on activity
	public void onStop() {

		this._gameHelper.onStop();
	}

	// Called when onActivityResult on activity
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		this._gameHelper.onActivityResult(requestCode, resultCode, data);
	}

	// Check if we're signed into Google Play Games.
	public boolean isSignedIn() {

		return this._gameHelper.isSignedIn();
	}

	// Sign-in into Google Play Games.
	public void signIn() {
		this._gameHelper.beginUserInitiatedSignIn();
	}

	public void signOut() {
		this._gameHelper.signOut();
	}

	/**
	 * Shows classic leaderboards for the game.
	 * 
	 * Queries and shows a list of all leaderboard available 
	 * for the given game or lets you sign in if not already.
	 */
	public void showLeaderboard(final Activity activity) {

		// Posted to the UI thread so game-thread callers can use it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Offline shows a dialog. Online but signed out starts sign-in instead of opening
				// the board.
				if ( !checkNetworkConnection() ) {	
					_gameHelper.makeSimpleDialog(activity.getString(R.string.leaderboards_no_connection));
				}
				else {
					if ( isSignedIn() ) {

						activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_gameHelper.getApiClient()), RC_UNUSED);
					}
					else {
						signIn();
					}
				}
			}
		});
	}

	/**
	 * Submits a new score to the leaderboard.
	 * 
	 * A score will be submitted to the named leaderboard, if the user is signed in.
	 */
	public void sendRanking(final Activity activity, final String leaderboardId, final int score) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Scores sent while signed out are dropped, not queued.
				if ( isSignedIn() ) {

					Games.Leaderboards.submitScore(_gameHelper.getApiClient(), leaderboardId, score);
				}
			}
		});
	}

	/**
	 * Shows all achievement unlocked.
	 * 
	 * This data can only be shown if the user is signed in and connected.
	 */
	public void showAchievements(final Activity activity) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Unlike showLeaderboard, a signed-out user gets a dialog rather than a sign-in
				// prompt.
				if ( !checkNetworkConnection() ) {	
					_gameHelper.makeSimpleDialog(activity.getString(R.string.achievements_no_connection));
				} else if ( isSignedIn() ) {

					activity.startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), RC_UNUSED);
				} else {

					_gameHelper.makeSimpleDialog(activity.getString(R.string.achievements_not_available));
				}
			}
		});
	}

	/**
	 * Submit an achievement to Google Play Games.
	 * 
	 * The achievement will be submitted, if the user is signed in.
	 */
	public void sendAchievement(final Activity activity, final String achievementId, final int percentage) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// -1 unlocks outright. Any other value is passed unchanged as the step count.
				if ( isSignedIn() ) {

					//達成率
					if( percentage == -1 ){
						// 100%
						Games.Achievements.unlock(_gameHelper.getApiClient(), achievementId);
					}else{
						// 実績の達成率設定
						Games.Achievements.setSteps(_gameHelper.getApiClient(), achievementId, percentage);
					}
				}
			}
		});
	}

	/**
	 * Checks network is active or not.
	 *
	 * @return 稼働：true、休止：false
	 */
	private boolean checkNetworkConnection() {

		ConnectivityManager cm = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as offline.
		return (cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isConnectedOrConnecting());
	}

	/**
	 * Sign-in results trigger nothing; callers query isSignedIn instead.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
