// Stand-in for the Adfurikun video SDK (an ad network, not rebuilt): what a video reports.
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
	void onPrepareSuccess();

	void onStartPlaying(MovieRewardData data);

	void onFinishedPlaying(MovieRewardData data);

	void onFailedPlaying(MovieRewardData data);

	void onAdClose(MovieRewardData data);
}
