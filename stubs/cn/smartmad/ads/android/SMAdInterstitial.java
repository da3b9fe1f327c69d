// Stand-in for the SmartMad SDK (an ad network, not rebuilt): its interstitial, which the app
// declares but does not use.
package cn.smartmad.ads.android;

public class SMAdInterstitial {
}
