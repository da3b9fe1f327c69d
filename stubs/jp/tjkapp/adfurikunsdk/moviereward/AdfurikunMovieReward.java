// Stand-in for the Adfurikun video SDK (an ad network, not rebuilt): a blank video is loaded
// each time the activity resumes; a video that is played plays through at once and is used up.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;

public class AdfurikunMovieReward {
	private final String mAppId;
	private AdfurikunMovieRewardListener mListener;
	private boolean mPrepared;

	public AdfurikunMovieReward(String appId, Activity activity) {
		mAppId = appId;
	}

	public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
		mListener = listener;
	}

	public void onStart() {
	}

	public void onResume() {
		if (!mPrepared) {
			mPrepared = true;
			if (mListener != null) {
				mListener.onPrepareSuccess();
			}
		}
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public boolean isPrepared() {
		return mPrepared;
	}

	public void play() {
		if (!mPrepared) {
			return;
		}
		mPrepared = false;
		MovieRewardData data = new MovieRewardData(mAppId, "blank");
		mListener.onStartPlaying(data);
		mListener.onFinishedPlaying(data);
		mListener.onAdClose(data);
	}
}
