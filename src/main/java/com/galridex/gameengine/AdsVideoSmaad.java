/*
 * Wraps the SmaAD video SDK as a lazily created singleton for rewarded video ads, reporting start,
 * reward and close events to CommonFunction. initInstance must be called first: it stores the
 * activity, starts SDK initialization with a listener that only logs the outcome, and builds the
 * play listener that later calls of show reuse. show asks the SDK whether a video can play. If it
 * can, show arms a one-shot reward flag and plays the video; otherwise it shows a retry dialog on
 * the UI thread.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.galridex.ojisancatch.R;

import jp.gmotech.smaad.video.ad.SmaAdVideo;
import jp.gmotech.smaad.video.ad.SmaAdVideoCanPlayListener;
import jp.gmotech.smaad.video.ad.SmaAdVideoConstants;
import jp.gmotech.smaad.video.ad.SmaAdVideoInitListener;
import jp.gmotech.smaad.video.ad.SmaAdVideoPlayListener;

public class AdsVideoSmaad {
	private final static String TAG = "AdsVideoSmaad";

	private static AdsVideoSmaad _instance = null;
	
	private Activity _activity;
	
	private SmaAdVideoPlayListener _smaadVideoListener;
	
	private boolean _init = false;
	
	private boolean _reward;
	
	private AdsVideoSmaad() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static AdsVideoSmaad getInstance() {
		if (_instance == null) {
			_instance = new AdsVideoSmaad();
		}
		return _instance;
	}
	
	/**
	 * Only the first call takes effect. Later calls with a different mediaId or userId leave the
	 * existing setup unchanged.
	 */
	public void initInstance(final Activity activity, final String mediaId, final String userId) {
		if (!_init) {
			_activity = activity;
			
			SmaAdVideoInitListener initListener = new SmaAdVideoInitListener() {
				@Override
				public void onSmaAdVideoInitSuccess() {
					Log.d(TAG, "onSmaAdVideoInitSuccess");
				}
				@Override
				public void onSmaAdVideoInitFail() {
					Log.d(TAG, "onSmaAdVideoInitFail");
				}
			};						
			// The init listener only logs, so nothing here records whether initialization
			// succeeded. show relies on canPlayVideo to decide instead.
			SmaAdVideo.initialize(_activity, mediaId, userId, initListener);
			
			_smaadVideoListener = new SmaAdVideoPlayListener() {
				// プレイイベント
				@Override
				public void onPlayVideoStatus(SmaAdVideoConstants.SmaAdVideoPlayStatus playStatus) {
					// Only PLAY is reported to the game; PAUSE and STOP are just logged.
					if (playStatus == SmaAdVideoConstants.SmaAdVideoPlayStatus.PLAY) {
						Log.d(TAG, "Smaad PLAY");
						CommonFunction.adsVideoStarted();
					} else if (playStatus == SmaAdVideoConstants.SmaAdVideoPlayStatus.PAUSE) {
						Log.d(TAG, "Smaad PAUSE");
					} else if (playStatus == SmaAdVideoConstants.SmaAdVideoPlayStatus.STOP) {
						Log.d(TAG, "Smaad STOP");
					}
				}
				// エラーイベント
				@Override
				public void onError(SmaAdVideoConstants.SmaAdVideoPlayError error) {
				}
				// 終了イベント
				@Override
				public void onComplete() {
					Log.d(TAG, "Smaad onComplete");
					// On completion the reward is granted at most once per armed play, and the
					// close event is sent whether or not a reward was due.
					if (_reward) {
						_reward = false;
						CommonFunction.adsVideoReward();
					}
					CommonFunction.adsVideoClosed();
				}
			};
			
			_reward = false;
			_init = true;
		}
	}
	
	public void show() {
		Log.d(TAG, "show");
		// The decision is made in an asynchronous callback, so the reward flag is set only once
		// the SDK reports that a video can play.
		SmaAdVideo.canPlayVideo(new SmaAdVideoCanPlayListener() {
		    @Override
		    public void onResult(boolean canPlay, String userPay, String pay) {
		        if (canPlay) {
		        	_reward = true;
		            SmaAdVideo.playVideo(_activity, _smaadVideoListener);
		        } else {
		            showRetryDialog();
		        }
		    }
		});
	}
	
	/**
	 * Runs the dialog on the UI thread, since the canPlayVideo callback that calls this method may
	 * arrive on another thread. Without a stored activity, the method only logs.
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
