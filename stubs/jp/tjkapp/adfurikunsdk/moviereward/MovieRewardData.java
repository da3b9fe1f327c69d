// Stand-in for the Adfurikun video SDK (an ad network, not rebuilt): which network played a video.
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
	public final String adnetworkKey;
	public final String adnetworkName;

	MovieRewardData(String adnetworkKey, String adnetworkName) {
		this.adnetworkKey = adnetworkKey;
		this.adnetworkName = adnetworkName;
	}
}
