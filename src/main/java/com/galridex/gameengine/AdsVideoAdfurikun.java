/*
 * Wraps the Adfurikun movie-reward SDK as a lazily created singleton that plays rewarded videos
 * and reports start, reward and close events to CommonFunction. initInstance must run first: it
 * stores the activity and, on the UI thread, creates the SDK object, attaches a listener and
 * starts it, so that object stays null until that runnable runs. The lifecycle forwarders pass
 * activity events on to the SDK only once it exists. show plays a prepared video and arms a
 * one-shot reward flag, or shows a retry dialog when nothing is ready.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.galridex.ojisancatch.R;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class AdsVideoAdfurikun {
	private final static String TAG = "AdsVideoAdfurikun";

	private static AdsVideoAdfurikun _instance = null;
	
	private Activity _activity;
	
	private AdfurikunMovieReward _adfurikunVideo;
	
	private boolean _init = false;
	
	private boolean _reward;
	
	private AdsVideoAdfurikun() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static AdsVideoAdfurikun getInstance() {
		if (_instance == null) {
			_instance = new AdsVideoAdfurikun();
		}
		return _instance;
	}
	
	/**
	 * Only the first call takes effect, so the activity and appId from later calls are ignored.
	 */
	public void initInstance(final Activity activity, final String appId) {
		if (!_init) {
			_activity = activity;
			
			// The SDK object is created inside this runnable, so _adfurikunVideo can still be null
			// after initInstance returns, until the UI thread runs it.
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					_adfurikunVideo = new AdfurikunMovieReward(appId, _activity);
					AdfurikunMovieRewardListener listener = new AdfurikunMovieRewardListener() {
						@Override
						public void onPrepareSuccess() {
							Log.d(TAG, "動画広告の準備が完了しました。");
						}
		
						@Override
						public void onAdClose(MovieRewardData data) {
							Log.d(TAG, "動画広告を閉じました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							CommonFunction.adsVideoClosed();
						}
		
						@Override
						public void onFailedPlaying(MovieRewardData data) {
							Log.d(TAG, "動画広告の再生が中断しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
						}
		
						@Override
						public void onFinishedPlaying(MovieRewardData data) {
							Log.d(TAG, "動画広告の再生が完了しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							// The reward fires only for a play started by show and only once per
							// play, because the flag is cleared before the reward is reported.
							if (_reward) {
								_reward = false;
								CommonFunction.adsVideoReward();
							}
						}
		
						@Override
						public void onStartPlaying(MovieRewardData data) {
							Log.d(TAG, "動画広告の再生を開始しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							CommonFunction.adsVideoStarted();
						}
						
					};
					_adfurikunVideo.setAdfurikunMovieRewardListener(listener);
					_adfurikunVideo.onStart();
					_adfurikunVideo.onResume();
				}
			});
			
			_reward = false;
			_init = true;
		}
	}
	
	/**
	 * Each of these forwarders does nothing while the SDK object has not yet been created.
	 */
	public void onStart() {
		if (_adfurikunVideo != null) {
			_adfurikunVideo.onStart();
		}
	}
	
	public void onResume() {
		if (_adfurikunVideo != null) {
			_adfurikunVideo.onResume();
		}
	}
	
	public void onPause() {
		if (_adfurikunVideo != null) {
			_adfurikunVideo.onPause();
		}
	}

	public void onStop() {
		if (_adfurikunVideo != null) {
			_adfurikunVideo.onStop();
		}
	}
	
	public void onDestroy() {
		if (_adfurikunVideo != null) {
			_adfurikunVideo.onDestroy();
		}
	}

	/**
	 * A null SDK object means initInstance has not run or its UI-thread step has not finished yet.
	 * That case, like an unprepared video, shows the same retry dialog.
	 */
	public void show() {
		if (_adfurikunVideo == null) {
			Log.d(TAG, "show: _adfurikunVideo is null");
			showRetryDialog();
		}
		else {
			Log.d(TAG, "show");
			if (_adfurikunVideo.isPrepared()) {
				// The flag is set before play so that onFinishedPlaying can grant the reward for
				// this play.
				_reward = true;
				_adfurikunVideo.play();
			}
			else {
				showRetryDialog();
			}
		}
	}
	
	/**
	 * Builds the dialog on the UI thread because show may be called from another thread. Without
	 * an activity, the method only logs.
	 */
	private void showRetryDialog() {
		if (_activity == null) {
			Log.d(TAG, "showRetryDialog: _activity is null");
		}
		else {
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(_activity);
					alertBuilder.setTitle(R.string.notice);
					alertBuilder.setMessage(R.string.ads_video_loading);
			        alertBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.cancel();
			            }
			        });

			        AlertDialog alert = alertBuilder.create();
			        alert.show();
				}
			});
		}
	}
}
